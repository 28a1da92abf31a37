/*
 * Renders one tappable menu row in one of three styles, chosen by two flags: about rows, submenu
 * rows and top-level tiles. MenuListItemView builds a fixed-height Box that runs onPress when
 * tapped. The Box stacks a background (a remote image or a flat color) under a Row that holds a
 * leading image or icon, a spacer, the label and an optional trailing arrow. Each private helper
 * checks the same isAbout and isSubmenu flags on its own, so a new style must be handled in every
 * helper.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest

import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.noRippleClick
import com.zenlelor.features.common.R
import com.zenlelor.rtl
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun MenuListItemView(
    value: String?,
    isAbout: Boolean = false,
    imagePath: String = "",
    isSubmenu: Boolean = false,
    iconType: Int = 0,
    onPress: () -> Unit
) {
    // True for left-to-right layouts; it is used only to size the spacer after the leading item.
    val layoutDirection = LocalLayoutDirection.current == LayoutDirection.Ltr

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = if (isAbout) 1.dp else 4.dp)
            .height(getHeight(isSubmenu, isAbout).dp)
            .noRippleClick {
                onPress()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the background must come before the Row or it would
        // cover the content.
        Background(
            imagePath = imagePath,
            isAbout = isAbout,
            isSubmenu = isSubmenu
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = if (isSubmenu.not() && isAbout.not()) 16.dp else 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A top-level tile draws nothing here, so the spacer becomes the first item in its
            // Row.
            LeftIconOrImage(
                imagePath = imagePath,
                isSubmenu = isSubmenu,
                isAbout = isAbout,
                iconType = iconType
            )
            itemSpacer(
                layoutDirection = layoutDirection,
                isAbout = isAbout,
                isSubmenu = isSubmenu
            )
            ItemValue(value = value, isSubmenu = isSubmenu, isAbout = isAbout)
            // This weighted spacer takes all the leftover width, which pushes RightIcon to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            RightIcon(isAbout)
        }
    }
}

// layoutDirection is true for left-to-right layouts
@Composable
private fun itemSpacer(
    layoutDirection: Boolean,
    isAbout: Boolean,
    isSubmenu: Boolean
) {
    // Only a top-level tile in a right-to-left layout gets the wide gap. For example, an RTL tile
    // gets 84dp, while an LTR tile or any about or submenu row gets 12dp.
    Spacer(
        modifier = Modifier.width(
            if(layoutDirection.not() && !isAbout && !isSubmenu) {
                84.dp
            } else {
                12.dp
            }
        )
    )
}

@Composable
private fun RightIcon(
    isAbout: Boolean
) {
    // Only about rows get a trailing arrow; other rows end with the weighted spacer.
    if (isAbout) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_right),
            contentDescription = "arrow_right",
            modifier = Modifier.rtl().size(24.dp)
        )
    }
}

@Composable
private fun ItemValue(
    value: String?,
    isSubmenu: Boolean,
    isAbout: Boolean,
) {
    // The weight passed to fromHtmlToString and the style chosen below use the same condition, so
    // the two always agree: W500 for submenu or about rows, W800 for top-level tiles.
    val fontWeight = if (isSubmenu || isAbout) FontWeight.W500 else FontWeight.W800

    Text(
        text = (value ?: "").fromHtmlToString(
            12,
            fontWeight
        ),
        style = if (isSubmenu || isAbout) {
            DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                letterSpacing = 0.2.sp
            )
        } else {
            DefactoTypography.current.w800.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                letterSpacing = 0.2.sp
            )
        }
    )
}

@Composable
private fun LeftIconOrImage(
    imagePath: String,
    isSubmenu: Boolean,
    isAbout: Boolean,
    iconType: Int
) {
    // The 38dp thumbnail appears only for submenu rows with a non-empty path. It uses the
    // builder's default cache settings.
    if (imagePath.isNotEmpty() && isSubmenu) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imagePath)
                .build(),
            contentDescription = "BG Image",
            modifier = Modifier
                .height(38.dp)
                .width(38.dp),
            placeholder = ColorPainter(Color.White),
            contentScale = ContentScale.FillBounds,
        )
    }

    // If a row has both flags set and a non-empty path, it shows both the thumbnail and this icon.
    if (isAbout) Icon(
        painter = painterResource(
            id = if (iconType == 1)
                R.drawable.about
            else R.drawable.support
        ),
        contentDescription = "about",
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun Background(
    imagePath: String,
    isAbout: Boolean,
    isSubmenu: Boolean
) {
    // A remote image fills the tile only for top-level rows that have a path. FillBounds stretches
    // it to the row size with no cropping, and all three caches are enabled explicitly.
    if (imagePath.isNotEmpty() && isAbout.not() && isSubmenu.not()) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imagePath)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = imagePath,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    } else {
        // The fallback is transparent for submenu rows. About rows and top-level tiles without an
        // image get the palette's tileBackground color.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = if (isSubmenu) Color.Transparent else LocalColorsPalette.current.tileBackground
                ),
        )
    }
}

/**
 * Returns the row height in dp; Box applies it with .dp, and it excludes the outer vertical
 * padding.
 */
private fun getHeight(isSubmenu: Boolean,isAbout: Boolean) = when {
    isAbout -> 56
    isSubmenu -> 55
    else -> 68
}
