/*
 * Draws a flat 8 dp horizontal progress bar. An outer white track with a thin gray outline takes
 * the full available width. An inner black box fills a share of that width given by percent.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrdersProgressBar(
    percent: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(8.dp)
            .fillMaxWidth()
            .border(
                0.5.dp,
                LocalColorsPalette.current.ordersListColorGray
            )
            .background(Color.White)
    ) {
        // The inner fill takes the full track height and starts at the track's start edge, because
        // Box aligns children top-start by default.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(percent / 100f)
                .background(LocalColorsPalette.current.ordersListColorBlack)
        )
    }
}
