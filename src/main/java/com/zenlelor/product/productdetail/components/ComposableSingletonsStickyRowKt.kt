/*
 * Keeps fixed icon content for a sticky row: an arrow drawn from a painter resource with the rtl
 * modifier, a share icon loaded as a vector resource, and an empty slot, each held once in a
 * singleton object.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import com.zenlelor.rtl
import com.zenlelor.features.common.R

internal object ComposableSingletonsStickyRowKt {
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                id = R.drawable.ic_sticky_arrow
            ),
            contentDescription = "",
            modifier = Modifier.rtl()
        )

    }
    /**
     * Unlike the arrow, this icon is loaded as an ImageVector and carries no rtl modifier.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.ic_sticky_share
            ),
            contentDescription = "",
        )
    }
    /**
     * Empty content for a slot that draws nothing.
     */
    internal val lambda_3: @Composable () -> Unit = {
    }
}
