/*
 * Holds the apply button's label as one shared composable lambda with a RowScope receiver, built
 * once through composableLambdaInstance and exposed as lambda_1.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

internal object `ComposableSingletons$SubFilterScreenKt` {
    // Label of the apply button
    private val applyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = localRemote("apply"),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.white,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        )
    }

    /**
     * The cast makes the lambda callable with the RowScope receiver plus the Composer and Int that
     * composable calls pass along.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1738975263, false, applyButtonContent) as Function3<RowScope, Composer, Int, Unit>
}
