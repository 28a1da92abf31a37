/*
 * Works out whether the add-to-basket footer is enabled and whether the chosen item is an incoming
 * product. It then renders the footer with those flags plus the favorite and referrer data from
 * state.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.quickAddToBasket.components.QuickAddToBasketFooter

@Composable
internal fun LazyItemScope.QuickAddToBasketFooterItem(
    viewState: QuickAddToBasketState,
    onTriggerEvent: (QuickAddToBasketEvent) -> Unit
) {
    val selectedSize = viewState.selectedSize
    val selectedLength = viewState.selectedLength
    // Enabled when both the chosen size and the chosen length are in stock. With no lengths and
    // some product size selected, it is enabled only if a selected size is in stock; otherwise it
    // defaults to enabled. Example: size in stock and length out of stock gives false.
    val isFooterEnabled = if (selectedSize != null && selectedLength != null) {
        !selectedSize.outOfStock && !selectedLength.outOfStock
    } else if (viewState.length.isNullOrEmpty() && viewState.sizes?.productDetailSize?.any { it?.isSelected == true } == true) {
        viewState.sizes?.productDetailSize?.any { size -> size?.isSelected == true && size.outOfStock.not() }.safeGetTrue()
    } else {
        true
    }

    val selectedIsInComingProduct = viewState.sizes?.productDetailSize
        ?.firstOrNull { it?.isSelected == true }
        ?.isInComingProduct ?: false
    // The remember keys rebuild this flag whenever the size, the length or the selected product
    // size's flag changes. A chosen length wins over a chosen size, and the product-size flag
    // applies only when no size is chosen.
    val isInComingProduct = remember(selectedSize, selectedLength, selectedIsInComingProduct) {
        mutableStateOf(
            when {
                selectedSize != null && selectedLength != null -> selectedLength.isInComingProduct
                selectedSize != null -> selectedSize.isInComingProduct
                else -> selectedIsInComingProduct
            }
        )
    }

    QuickAddToBasketFooter(
        onTriggerEvent = onTriggerEvent,
        isSizeSelected = isFooterEnabled,
        isLiked = viewState.isFavorite,
        model = viewState.referrerModel,
        canNotify = isInComingProduct.value
    )
}
