/*
 * Provides label content for the empty-cart button: centered text fetched by a localized remote
 * key, drawn white at 12sp.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * The RowScope receiver lets this lambda fill slots that expect Row content, such as Material
 * button content.
 */
val emptyCartButtonLabel: @Composable RowScope.() -> Unit = {
    val titleText = localRemote("welcomescreen.shopping")

    val textStyle = DefactoTypography.current.w500.copy(
        color = localColorsPalette.current.white,
        fontSize = 12.sp,
    )

    Text(
        text = titleText,
        style = textStyle,
        textAlign = TextAlign.Center,
    )
}
