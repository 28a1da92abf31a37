/*
 * Holds seven shared composable lambdas that each draw the same chevron-down drawable with a fixed
 * "Dropdown Icon" description. composableLambdaInstance builds each one once with its own integer
 * key, and the object keeps it, so callers get the same instance on every composition instead of a
 * new lambda. The bodies are the same and differ only in key.
 */
package com.zenlelor.profile.addressform.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

import com.zenlelor.features.common.R

/**
 * Casting each composableLambdaInstance result to Function2 of Composer and Int would otherwise
 * raise an unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsAddressPickerFieldKt {
    internal var lambda_1: Function2<Composer, Int, Unit> = (composableLambdaInstance(1937118612, false) @Composable {
        // painterResource loads the 17dp chevron from the common feature resources. The
        // description is a literal string and is not looked up through localRemote.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * Draws the same as lambda_1 but under a distinct key, so its composition group stays
     * separate.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = (composableLambdaInstance(-671673240, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = (composableLambdaInstance(1430628213, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = (composableLambdaInstance(720246217, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_5: Function2<Composer, Int, Unit> = (composableLambdaInstance(1238054026, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    internal var lambda_6: Function2<Composer, Int, Unit> = (composableLambdaInstance(1841108358, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>

    /**
     * This is the last of the seven instances, and it behaves the same as the others apart from
     * its key.
     */
    internal var lambda_7: Function2<Composer, Int, Unit> = (composableLambdaInstance(349904113, false) @Composable {
        Image(
            painter = painterResource(R.drawable.ic_chevron_down_common_17dp),
            contentDescription = "Dropdown Icon",
        )
    }) as Function2<Composer, Int, Unit>
}
