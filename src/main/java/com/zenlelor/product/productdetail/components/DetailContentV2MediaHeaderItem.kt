/*
 * Draws the top media block of the product detail list: a full-width 2:3 box holding the banner
 * slider, with a try-on button over its lower-left corner when the state allows it. The class is
 * itself a composable LazyItemScope lambda, so an instance can be handed straight to a lazy list
 * item, and the scope argument is unused. All data comes from the ProductDetailState given at
 * construction, and every action, including those raised inside ProductBanners, leaves through
 * onTriggerEvent. The PagerState is owned by the caller, so the current slider page is kept there
 * rather than in this item.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.slider.ProductBanners
import com.zenlelor.theme.localColorsPalette

import kotlin.collections.listOf

internal class DetailContentV2MediaHeaderItem(
    private val viewState: ProductDetailState,
    private val pagerState: PagerState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val basketItemDisplayCount: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val state = viewState
        // aspectRatio(2f / 3f) makes the height 1.5 times the width, so 360dp wide gives 540dp
        // tall; since the padding follows it in the chain, the 16dp bottom gap is taken out of
        // those 540dp, leaving 524dp for the banners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .padding(bottom = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only a null media list falls back to the animated image; an empty list is passed
            // through unchanged, so ProductBanners gets an empty list.
            ProductBanners(
                modifier = Modifier.fillMaxWidth(),
                // Without media, the animated image is shown as the only banner
                mediaUrl = state.medias
                    ?: listOf(
                        ProductDetailMediaUiModel(
                            productPictureName = state.animatedImageUrl,
                        ),
                    ),
                imagePath = state.isNewBadgeVisible,
                stampImages = state.stamp,
                cbStampImages = state.stmv2cb,
                state = pagerState,
                onTriggerEvent = onTriggerEvent,
                caption = basketItemDisplayCount,
                showBanner = state.isFavorite,
                isGalleryVisible = state.isGalleryVisible,
                colorsList = state.colors,
                showColors = state.isColorAreaVisible,
            )

            // The button appears only when vte is true: null and false both end the chain before
            // let. Because it is declared after ProductBanners in the Box, it is drawn above the
            // slider.
            state.vte?.takeIf { it }?.let {
                // The click lambda is remembered with onTriggerEvent as its key, so the button
                // keeps the same instance across recompositions until the callback changes; a
                // press only sends VirtualTryOnButtonClicked.
                OutlinedIconTextButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(8.dp),
                    onClick = remember(onTriggerEvent) { { onTriggerEvent(ProductDetailEvent.VirtualTryOnButtonClicked) } },
                    iconRes = R.drawable.ic_virtual_try_on_pdp,
                    text = localRemote(key = "vto.try.on"),
                    textStyle = DefactoTypography.current.w400.copy(fontSize = 10.sp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = localColorsPalette.current.blackDefault,
                        contentColor = localColorsPalette.current.white,
                    ),
                    border = ButtonDefaults.outlinedButtonBorder(enabled = false),
                    contentPadding = PaddingValues(8.dp),
                )
            }
        }
    }
}
