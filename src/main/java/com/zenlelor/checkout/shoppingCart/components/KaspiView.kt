/*
 * Draws a centred row with two label-and-icon pairs separated by a dashed vertical rule. KaspiView
 * takes two KaspiModel values and lays out each one's text, then an 18dp remote icon, with
 * DashedVerticalDivider drawn between the pairs. Icons load through Coil with network, disk and
 * memory caching all enabled. The divider is a Canvas whose width is the stroke thickness and
 * whose height is passed in. No state is held, and each composition rebuilds the image requests
 * from the models.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.model.KaspiModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun KaspiView(
    firstModule: KaspiModel, secondModule: KaspiModel
) {
    // The full-width Box centres the wrap-content Row, so the whole group sits in the middle while
    // Arrangement.Start keeps its items packed together.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp), contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = firstModule.text.safeGet(), style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The request is built during composition from the current Context. The white
            // placeholder shows until the icon arrives.
            val firstImageRequest =
                ImageRequest.Builder(LocalContext.current).data(firstModule.icon)
                    .networkCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED).build()
            // FillBounds stretches the image to the 18dp square, so an icon that is not square
            // gets distorted rather than letterboxed.
            AsyncImage(
                model = firstImageRequest,
                contentDescription = "First Kaspi Module Image",
                modifier = Modifier.size(18.dp),
                placeholder = ColorPainter(Color.White),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // dashLength and gapLength are raw pixels, not dp. For example, a 24dp height at
            // density 2 is 48px, which holds four 12px dash-gap cycles.
            DashedVerticalDivider(
                color = Color.Gray,
                thickness = 1.dp,
                dashLength = 4f,
                gapLength = 8f,
                height = 24.dp
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = secondModule.text.safeGet(), style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            val secondImageRequest =
                ImageRequest.Builder(LocalContext.current).data(secondModule.icon)
                    .networkCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED).build()
            AsyncImage(
                model = secondImageRequest,
                contentDescription = "Second Kaspi Module Image",
                modifier = Modifier.size(18.dp),
                placeholder = ColorPainter(Color.White),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}


/**
 * With its defaults it draws a 1dp-wide, 100dp-tall line of 10px dashes and 10px gaps.
 */
@Composable
fun DashedVerticalDivider(
    color: Color = Color.Gray,
    thickness: Dp = 1.dp,
    dashLength: Float = 10f,
    gapLength: Float = 10f,
    height: Dp = 100.dp
) {
    // The canvas width equals the stroke width, so a stroke centred on it exactly covers the
    // canvas horizontally.
    Canvas(
        modifier = Modifier
            .height(height)
            .width(thickness)
    ) {
        // Vertical dashed line through the horizontal center of the canvas
        val xCenter = size.width / 2
        // Phase 0 starts a full dash at the top. When the height is not a multiple of dash plus
        // gap, the last cycle is cut short at the bottom.
        drawLine(
            color = color,
            start = Offset(xCenter, 0f),
            end = Offset(xCenter, size.height),
            strokeWidth = thickness.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        )
    }
}
