/*
 * Shows a full-screen photo gallery in one of two layouts while isGalleryVisible is true, picking
 * the vertical one when pdpVerticalVariant is set and the horizontal one otherwise. The two
 * conditions exclude each other, so at most one gallery is shown, and each fades in and out. Both
 * layouts get identical callbacks that write directly to view model fields rather than sending
 * events.
 */
package com.zenlelor.product.productdetail.components.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.ProductDetailViewModel
import com.zenlelor.product.productdetail.gallery.ProductGalleryScreen
import com.zenlelor.product.productdetail.gallery.ProductVerticalGalleryScreen

@Composable
fun DetailGalleryView(viewState: ProductDetailState, viewModel: ProductDetailViewModel, changeScroll: (scrollIndex:Int) -> Unit) {
    AnimatedVisibility(
        visible = viewState.isGalleryVisible && !viewState.pdpVerticalVariant,
        enter = fadeIn(),
        exit = fadeOut()
    ) {

        ProductGalleryScreen(
            list = viewState.galleryMedia,
            initialPage = viewState.lastSeenPhotoIndex,
            navigateBack = {index->
                viewModel.setGalleryVisible(false)
                viewModel.setVisibleImage(index)
                changeScroll(index)
            },
            onVisibleImageChange = { index ->
                viewModel.setVisibleImage(index)
            },
            sendScreenEvent = { screenName, screenParameters ->
                viewModel.sendScreenEvent(screenName, screenParameters)
            }
        )
    }

    // The vertical layout uses the same callbacks, so switching layouts does not change close or
    // scroll behavior.
    AnimatedVisibility(
        visible = viewState.isGalleryVisible && viewState.pdpVerticalVariant,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ProductVerticalGalleryScreen(
            list = viewState.galleryMedia,
            initialIndex = viewState.lastSeenPhotoIndex,
            onDismiss = {index->
                viewModel.setGalleryVisible(false)
                viewModel.setVisibleImage(index)
                changeScroll(index)
            },
            onIndexChanged = { index ->
                viewModel.setVisibleImage(index)
            },
            sendScreenEvent = { screenName, screenParameters ->
                viewModel.sendScreenEvent(screenName, screenParameters)
            }
        )
    }
}
