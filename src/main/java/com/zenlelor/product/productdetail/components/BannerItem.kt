/*
 * Renders the product media pager as the top lazy-list item, inside a full-width box with a fixed
 * 2:3 width-to-height ratio. Media, badges, stamp, favourite flag, gallery visibility and basket
 * count are read from the state and handed to ProductBanners, together with the caller's
 * PagerState. Because the PagerState is passed in rather than created here, the page position
 * survives when this item is recomposed.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.components.slider.ProductBanners

internal class BannerItem(
    private val viewState: ProductDetailState,
    private val pagerState: PagerState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val basketItemDisplayCount: String,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Height is width divided by 2/3, so a 360 dp wide screen gives a 540 dp tall box.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
            contentAlignment = Alignment.TopStart
        ) {
            val medias = viewState.medias
            // When medias is null, a one-element list built from animatedImageUrl stands in. An
            // empty medias list is not null, so it is passed through unchanged.
            ProductBanners(
                modifier = Modifier.fillMaxWidth(),
                mediaUrl = medias ?: listOf(ProductDetailMediaUiModel(viewState.animatedImageUrl)),
                imagePath = viewState.isNewBadgeVisible,
                stampImages = viewState.stamp,
                cbStampImages = viewState.stmv2cb,
                state = pagerState,
                onTriggerEvent = onTriggerEvent,
                caption = basketItemDisplayCount,
                showBanner = viewState.isFavorite,
                isGalleryVisible = viewState.isGalleryVisible,
            )
        }
    }
}
