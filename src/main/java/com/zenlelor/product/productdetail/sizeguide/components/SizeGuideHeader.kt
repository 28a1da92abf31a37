/*
 * Draws a full-width Size Guide header with a centered title and an optional back image and close
 * image at either edge. All three children sit in one Box and are placed by their own alignment,
 * so adding or removing an icon never moves the title. Each icon forwards its tap to the matching
 * callback through safeClickable.
 */
package com.zenlelor.product.productdetail.sizeguide.components

import androidx.annotation.DrawableRes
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
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

/**
 * Shared header for Size Guide screens.
 *
 * - Back icon at start (optional)
 * - Centered title (18sp)
 * - Close icon at end (optional)
 */
@Composable
fun SizeGuideHeader(
    title: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    onBackClick: () -> Unit = {},
    showClose: Boolean = false,
    onCloseClick: () -> Unit = {},
) {
    // A Box stacks its children instead of laying them in a row, so the title stays centered
    // whether zero, one or both icons are shown; the 16dp vertical padding sets the header's
    // height around the tallest child.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        // Back icon (start aligned)
        if (showBack) {
            // The caller's iconRes is loaded only here, so it is never resolved while showBack is
            // false, though it must still be passed.
            Image(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = "Back",
                modifier = Modifier
                    .rtl()
                    .align(Alignment.CenterStart)
                    .safeClickable { onBackClick() },
            )
        }

        // Center title
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = DefactoTypography.current.w500.copy(
                fontSize = 18.sp,
                color = localColorsPalette.current.productDetailSizeOptionColorBlack,
            ),
            color = Color.Black,
        )

        // Close icon (end aligned)
        if (showClose) {
            // The close image always uses the shared common drawable, independent of iconRes.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_close_common),
                contentDescription = "Close",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .safeClickable { onCloseClick() },
            )
        }
    }
}
