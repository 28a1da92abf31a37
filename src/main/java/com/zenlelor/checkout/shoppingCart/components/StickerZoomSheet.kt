/*
 * Shows a sheet that zooms in on gift-package stickers. It has a header, one large framed image
 * and a horizontal strip of thumbnails. The only local state is the selected thumbnail index: the
 * strip writes it on tap, and the large image reads it to pick its URL. Closing is not handled
 * here; both header icons send ShoppingCartEvent.CloseStickerZoomSheet through onTriggerEvent for
 * the caller to act on. A null state still draws the header and the framed image area, but no
 * thumbnail strip.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.StickerZoomState
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun StickerZoomSheet(
    modifier: Modifier,
    state: StickerZoomState?,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    // Set once from state.selectedStickerIndex, or 0 when state or that index is null. Because
    // remember has no key, a later state with a different selectedStickerIndex does not reset it
    // while this composable stays in composition.
    val selectedImageIndex: MutableIntState = remember { mutableIntStateOf(state?.selectedStickerIndex ?: 0) }

    // Caps the sheet at 85% of the height the parent offers, after the caller's modifier is
    // applied.
    Column(
        modifier = modifier
            .fillMaxHeight(0.85f)
            .background(LocalColorsPalette.current.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow and title sit in an inner Row, so SpaceBetween pushes only the close icon
        // to the far end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This arrow and the close icon at the other end send the same close event, so
                // either one dismisses the sheet the same way.
                Image(
                    modifier = Modifier
                        .size(18.dp)
                        .safeClickable { onTriggerEvent(ShoppingCartEvent.CloseStickerZoomSheet) },
                    painter = painterResource(id = R.drawable.ic_arrow_left),
                    contentDescription = "Icon Close"
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The title text is looked up by key through localRemote rather than from Android
                // string resources.
                Text(
                    text = localRemote("paid.gift.package.title"),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.textDefaultBlack,
                        fontSize = 16.sp
                    )
                )
            }
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .safeClickable { onTriggerEvent(ShoppingCartEvent.CloseStickerZoomSheet) },
                painter = painterResource(id = R.drawable.ic_remove_common),
                contentDescription = "Icon Close"
            )
        }
        // weight(1f) lets the preview take whatever height the header and thumbnail strip leave.
        // Padding comes before border in the chain, so the 1dp frame is drawn 54dp in from each
        // side and 24dp from the top, not at the sheet edge.
        Box(
            modifier = Modifier
                .background(color = LocalColorsPalette.current.white)
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    start = 54.dp,
                    top = 24.dp,
                    end = 54.dp,
                    bottom = 16.dp,
                )
                .border(width = 1.dp, color = LocalColorsPalette.current.textDefaultBlack)
                .align(Alignment.CenterHorizontally)
        ) {
            // The URL is picked in order: topSticker first, then the sticker at the selected
            // index. When topSticker has a URL, tapping thumbnails moves the highlight but leaves
            // this image unchanged. getOrNull turns an index past the end, such as 5 in a
            // three-item list, into null instead of throwing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(state?.topSticker?.imageUrl ?: state?.stickers?.getOrNull(selectedImageIndex.value)?.imageUrl ?: "")
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .build(),
                modifier = Modifier
                    .fillMaxSize(),
                contentDescription = "Top Sticker Image",
                placeholder = ColorPainter(LocalColorsPalette.current.white)
            )
        }
        // The strip is built only when stickers is non-null; an empty list still adds the row,
        // just with no items.
        state?.stickers?.let { stickers ->
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 16.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each thumbnail is 71 by 105 dp. The selected one gets a black1 border and the
                // others softGray. Both the border and the preview read the same index, so one tap
                // recomposes the highlight and, when there is no topSticker, the preview.
                itemsIndexed(
                    items = stickers
                ) { index, model ->
                    Box(
                        modifier = Modifier
                            .size(
                                width = 71.dp,
                                height = 105.dp,
                            )
                            .border(
                                width = 1.dp,
                                color = if (selectedImageIndex.value == index) LocalColorsPalette.current.black1 else LocalColorsPalette.current.softGray
                            )
                            .safeClickable {
                                // Only the local index changes and no event is sent, so the
                                // caller's state keeps its original selectedStickerIndex.
                                selectedImageIndex.value = index
                            }
                    ) {
                        // Uses the same three enabled cache policies and the white loading
                        // placeholder as the large image.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(model.imageUrl)
                                .networkCachePolicy(CachePolicy.ENABLED)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .memoryCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            modifier = Modifier
                                .fillMaxSize(),
                            contentDescription = "Stickers Image",
                            placeholder = ColorPainter(LocalColorsPalette.current.white)
                        )
                    }
                }
            }
        }
    }
}
