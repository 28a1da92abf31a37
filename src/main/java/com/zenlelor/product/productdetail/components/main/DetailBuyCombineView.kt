/*
 * Shows the buy-combine sheet as a dimmed overlay on the product detail screen, sliding up from
 * the bottom while the detail state marks it visible and back down when hidden. Fields from
 * ProductDetailState, with empty strings for missing ones, go to BuyCombineScreen along with a
 * Hilt-provided BuyCombineViewModel and its collected state. Closing, navigation and favorite
 * changes flow back through the passed callbacks.
 */
package com.zenlelor.product.productdetail.components.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buyCombine.BuyCombineEvent
import com.zenlelor.product.buyCombine.BuyCombineScreen
import com.zenlelor.product.buyCombine.BuyCombineViewModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun DetailBuyCombineView(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    navToNext: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit
) {

    // Both transitions offset by the full content height over 200 ms, so the sheet enters from and
    // leaves toward the bottom edge.
    AnimatedVisibility(
        visible = viewState.isBuyCombineVisible,
        enter = slideInVertically(tween(200, delayMillis = 0), initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(tween(200, delayMillis = 0), targetOffsetY = { fullHeight -> fullHeight })
    ) {

        // Resolved inside the animated content, so it is requested only while the overlay is
        // composed; its uiState is passed on to BuyCombineScreen.
        val viewModel: BuyCombineViewModel = hiltViewModel()
        val stateBuyCombine by viewModel.uiState.collectAsState()

        Box(modifier = Modifier
            .fillMaxSize()
            .safeClickable {
                // A tap on the dimmed area clears the combine selection before asking the detail
                // screen to close, so the next opening starts with no selection.
                viewModel.onTriggerEvent(BuyCombineEvent.ResetCombineSelection)
                onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
            }
            .background(localColorsPalette.current.transParentBlack_0d7), Alignment.BottomCenter) {

            // Missing detail data becomes an empty string, so BuyCombineScreen always receives
            // non-null values, even before the product has loaded.
            val variantIndex = viewState.productVariantIndex ?: ""
            // Only the first media entry's picture name is used.
            val pictureName = viewState.medias?.firstOrNull()?.productPictureName ?: ""
            val longCode = viewState.productBaseData?.productLongCode ?: ""
            val productVariantId = viewState.productBaseData?.productVariantId ?: ""
            val currencyName = viewState.currencyName ?: ""

            // onBack closes through the detail event alone and does not send
            // ResetCombineSelection, unlike the background tap.
            BuyCombineScreen(
                // Consumes taps on the sheet so they don't reach the dimmed background that closes it
                Modifier.safeClickable {
                },
                pvi = variantIndex,
                initialImageUrl = pictureName,
                initialProductLongCode = longCode,
                initialProductVariantId = productVariantId,
                onBack = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                navToNext = {
                    navToNext(it)
                },
                changeTab = {
                    changeTab(it)
                },
                currency = currencyName,
                onFavoriteChanged = { code, isLiked ->

                    onTriggerEvent(ProductDetailEvent.FavoriteStatusUpdated(code, isLiked))
                },
                viewModel = viewModel, viewState = stateBuyCombine
            )
        }
    }
}
