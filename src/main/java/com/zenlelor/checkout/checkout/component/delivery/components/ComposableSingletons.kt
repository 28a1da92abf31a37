/*
 * Keeps a composable lambda in a singleton object, so every caller shares one instance. Its
 * RowScope receiver fits a Row-based slot such as a button's content.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Its single lambda fills the row width with centred white 14sp w500 text, whose label comes from
 * localRemote under a fixed key.
 */
internal object ComposableSingletons {
    // Content of the button that opens the pickup point search.
    val findPickupPointButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = localRemote("pickupPoint.find"),
            modifier = Modifier.fillMaxWidth(),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.white,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
