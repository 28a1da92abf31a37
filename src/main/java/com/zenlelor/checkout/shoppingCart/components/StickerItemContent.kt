/*
 * Builds composable content for one sticker cell, chosen by index. The cell is a fixed 94 by 140
 * dp box with a selection-dependent border, a cached network image filling it, a top-start
 * checkbox and a bottom-end zoom icon. Clicking the box or the checkbox toggles selection through
 * events, and clicking the icon requests zoom. The image comes from items, but selection events
 * read imagePath from stickers at the same index, so the two lists must stay aligned.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.features.common.R
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
internal inline fun StickerItemContent(
    items: List<StickerImageUiModel>,
    selectedIndex: Int?,
    noinline onTriggerEvent: (ShoppingCartEvent) -> Unit,
    stickers: List<StickerImageUiModel>
) = @Composable { index: Int ->
    val item = items[index]
    // The whole box clicks through StickerSelectAction. That handler is not remembered, so it is
    // rebuilt on every recomposition with the current selectedIndex.
    Box(
        modifier = Modifier
            .size(94.dp, 140.dp)
            .border(
                1.dp,
                if (selectedIndex == null || selectedIndex != index) {
                    // Example: with selectedIndex 4, cell 4 gets the black1 border and every other
                    // cell gets softGray. A null selectedIndex leaves every cell softGray.
                    localColorsPalette.current.softGray
                } else localColorsPalette.current.black1
            )
            .safeClickable(
                onClick = StickerSelectAction(
                    selectedIndex = selectedIndex,
                    index, onTriggerEvent, stickers
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Loads item.imageUrl with network, disk and memory caching all enabled, and shows a plain
        // white ColorPainter until the image arrives.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(item.imageUrl)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED).build(),
            contentDescription = "Stickers Image",
            modifier = Modifier.Companion.fillMaxSize(),
            placeholder = ColorPainter(localColorsPalette.current.white)
        )
        // Disabling minimum interactive size enforcement stops Material from padding the 16 dp
        // checkbox up to its touch-target size, so it stays tight in the corner.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            StickerCheckboxContent(selectedIndex, index, onTriggerEvent, stickers)
        }
        // Padding comes before safeClickable, so taps in the 6 dp and 4 dp margins miss the icon.
        // Its handler is remembered per onTriggerEvent and index.
        Image(
            painter = painterResource(R.drawable.ic_zoom_special_gift_package),
            contentDescription = "Zoom Icon",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    end = 6.dp,
                    bottom = 4.dp
                ).safeClickable(
                    onClick = remember(onTriggerEvent, index) { StickerZoomClick(onTriggerEvent, index) }
                )
        )
    }
}
