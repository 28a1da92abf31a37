/*
 * Shows a buy-similar sheet over a dimmed full-screen backdrop while viewState.isBuySimilarVisible
 * is true, sliding it up from the bottom edge and back down. Tapping the backdrop or the sheet's
 * close action sends CloseDetailDialog. Favorite changes made inside the sheet come back through
 * its trailing lambda and are forwarded as FavoriteStatusUpdated events. The navigation callbacks
 * are handed to the sheet unchanged.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zenlelor.safeClickable
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buySimilar.BuySimilarScreen
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.localColorsPalette

@Composable
fun DetailBuySimilarView(viewState: ProductDetailState, onTriggerEvent: (ProductDetailEvent) -> Unit, navToNext:(NavSources)-> Unit, changeTab : (NavSources) -> Unit) {
    AnimatedVisibility(visible = viewState.isBuySimilarVisible,
        enter = slideInVertically(animationSpec = tween(200)) { it },
        exit = slideOutVertically(animationSpec = tween(200)) { it }) {
        // BottomCenter pins the sheet to the bottom, so the backdrop area above it stays tappable
        // for closing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .safeClickable { onTriggerEvent(ProductDetailEvent.CloseDetailDialog) }
                .background(localColorsPalette.current.transParentBlack),
            contentAlignment = Alignment.BottomCenter
        ) {
            BuySimilarScreen(
                // Swallows taps so clicks inside the sheet don't close the dialog
                modifier = Modifier.safeClickable { },
                pvi = viewState.productVariantIndex ?: "",
                parentProductLongCode = viewState.productBaseData?.productLongCode ?: "",
                onBack = {
                    onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
                },
                navToNext = navToNext,
                changeTab = changeTab,
                currency = viewState.currencyName ?: ""){
                // The sheet reports the variant code and its new favorite flag here.
                productVariantCode : String, isFavorite : Boolean ->
                onTriggerEvent(ProductDetailEvent.FavoriteStatusUpdated(productVariantCode,isFavorite))
            }
        }
    }
}
