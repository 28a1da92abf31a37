/*
 * Holds one shared composable lambda that draws a right-aligned "0" in the input-label color,
 * using the w500 style at 14sp.
 */
package com.zenlelor.home.viewModel.corporateSales

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

internal object ComposableSingletonsAppCorporateSalesViewKt {
    /**
     * As a val inside an object, this lambda is created once, and every caller gets the same
     * instance.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "0",
            textAlign = TextAlign.End,
            style =
                DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.inputLabelColor,
                    fontSize = 14.sp,
                ),
        )
    }
}
