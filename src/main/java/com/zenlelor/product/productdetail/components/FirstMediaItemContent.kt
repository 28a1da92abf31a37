/*
 * Draws the first media slot of the product detail screen as an item inside a lazy list: a 2:3 box
 * showing either a video player or a tappable image, with overlays layered on top. The class
 * receives the media, an event callback and the screen state at construction, and its invoke
 * operator must be called from a LazyItemScope. All user actions leave the box only as
 * ProductDetailEvent values passed to onTriggerEvent; the state is only read, never changed. Each
 * overlay depends on its own field of the state.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoAsyncImageDpScaled
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.localColorsPalette

import timber.log.Timber

/**
 * Holds no mutable state of its own, so a new instance can be built on each recomposition with the
 * current media and state.
 */
class FirstMediaItemContent(
    private val firstMedia: ProductDetailMediaUiModel,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val viewState: ProductDetailState,
) {
    /**
     * Brings the lazy item scope in as receiver so the content composes as a list item; the
     * scope's extension functions are then available in the body.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        // The width-to-height ratio is 2/3, so a 360dp-wide row gets 540dp of height, and the 16dp
        // bottom padding then shrinks the area the children use to 524dp. Children drawn later
        // paint on top of the media.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3)
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only VIDEO selects the player; every other media type, including any added later,
            // falls through to the image.
            when (firstMedia.mediaType) {
                MediaTypeEnum.VIDEO -> {
                    // Ties the player's composition to its URL, so a changed URL disposes the old
                    // player and starts a fresh one instead of reusing its state.
                    key(firstMedia.productVideoUrl) {
                        ProductDetailVideo(
                            Modifier.fillMaxSize(),
                            firstMedia.productVideoUrl.orEmpty()
                        )
                    }
                }

                else -> {
                    // Both the clickable modifier and the lambda passed after the model send the
                    // same gallery event with start index 0, the position of this first item.
                    DefactoAsyncImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .safeClickable {
                                // Name of the first Kotlin file on the call stack
                                val className = Thread.currentThread().stackTrace
                                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                // Debug log only; it does not change the event sent next.
                                Timber.d("ClassNameLog:: className: $className")
                                onTriggerEvent(
                                    ProductDetailEvent.OpenGallery(
                                        "Product Screen",
                                        className,
                                        0,
                                    )
                                )
                            },
                        model = firstMedia.productPictureName,
                        {
                            // Name of the first Kotlin file on the call stack
                            val className = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className")
                            onTriggerEvent(
                                ProductDetailEvent.OpenGallery(
                                    "Product Screen",
                                    className,
                                    0,
                                )
                            )
                        },
                        contentDescription = "",
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
            // isNewBadgeVisible holds a nullable string that serves as the image model, so the
            // badge draws only when it is neither null nor "", and it is read a second time for
            // the model.
            if (!viewState.isNewBadgeVisible.isNullOrEmpty())
                DefactoAsyncImageDpScaled(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(top = 24.dp),
                    model = viewState.isNewBadgeVisible,
                )
            // vte is a nullable Boolean, so both null and false hide the try-on button.
            if (viewState.vte == true) {
                OutlinedIconTextButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(8.dp),
                    onClick = {
                        onTriggerEvent(ProductDetailEvent.VirtualTryOnButtonClicked)
                    },
                    iconRes = R.drawable.ic_virtual_try_on_pdp,
                    text = "vto.try.on".localRemote(),
                    textStyle = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                    contentPadding = PaddingValues(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        localColorsPalette.current.blackDefault,
                        localColorsPalette.current.white
                    ),
                    border = ButtonDefaults.outlinedButtonBorder(false)
                )
            }
            // The swatch strip needs both this state check and a non-null colors list with at
            // least two entries; a single colour shows no strip.
            if (viewState.isColorAreaVisible) {
                viewState.colors?.let { colors ->
                    if (colors.size > 1) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .fillMaxWidth()
                                .background(localColorsPalette.current.black200)
                                .padding(12.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            LazyRow {
                                // Each index builds a swatch with the whole list and its own
                                // position, so the swatch can find its entry and send its own
                                // events.
                                items(colors.size) {
                                    ProductColorItem(colors, onTriggerEvent)(
                                        this,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
