/*
 * Draws a full-width header with a back icon at the start edge, the title in the center and, only
 * when asked, a close icon at the end edge. All three sit in one Box, so they overlap freely and
 * the title is centered across the whole width, not between the icons. Taps go to caller-supplied
 * callbacks that do nothing by default.
 */
package com.zenlelor.product.productdetail.measurement.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun MeasurementHeader(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    showClose: Boolean = false,
    onCloseClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The back icon is always shown, unlike the close icon, and is pinned to the vertical
        // middle of the start edge.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_product_back),
            contentDescription = "Back",
            modifier = Modifier.rtl().align(Alignment.CenterStart).safeClickable {
                onBackClick()
            }
        )

        // Compose gives the explicit color argument priority over the style's color, so
        // Color.Black wins over the palette color here.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        // Since showClose defaults to false, onCloseClick is never reachable unless the caller
        // turns this on.
        if (showClose) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close_common),
                contentDescription = "Close",
                modifier = Modifier.align(Alignment.CenterEnd).safeClickable {
                    onCloseClick()
                }
            )
        }
    }
}
