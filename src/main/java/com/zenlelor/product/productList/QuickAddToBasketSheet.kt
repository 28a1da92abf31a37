/*
 * Content of the product list's quick-add sheet: the quick add-to-basket screen for the product
 * chosen on the list. Its navigation goes back to the list as ProductListEvent values: the detail
 * link opens the product page with the same listing context as the colour variant path, a basket
 * addition shows the list's success message and closes the sheet, and a favourite change updates
 * the list. The inner screen's sheet-visibility changes are passed to onContentVisibilityChange so
 * the list can show or hide its close button.
 */
package com.zenlelor.product.productList

import androidx.compose.runtime.Composable
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.quickAddToBasket.QuickAddToBasketScreen

@Composable
fun QuickAddToBasketSheet(
    viewState: ProductListState,
    searchQuery: String?,
    pdpListingName: String?,
    onTriggerEvent: (ProductListEvent) -> Unit,
    onContentVisibilityChange: (Boolean) -> Unit,
) {
    QuickAddToBasketScreen(
        productId = viewState.selectedQuickToBasketId.orEmpty(),
        argument = viewState.argumentForQuickAdd,
        onDetailClick = { productVariantIndex ->
            onTriggerEvent(ProductListEvent.CloseQuickAddToBasketSheet)
            onTriggerEvent(
                ProductListEvent.NavigateNext(
                    NavSources.NavDetailScreen(
                        productVariantIndex = productVariantIndex,
                        listingName = pdpListingName,
                        referrerItemListName = viewState.referrerItemListName,
                        listingId = viewState.subCategoryIndex?.toString(),
                        searchQuery = searchQuery
                    )
                )
            )
        },
        onAddedToBasket = { message ->
            onTriggerEvent(ProductListEvent.ShowSuccessQuickAddToBasket(message))
        },
        navToNext = { navigation -> onTriggerEvent(ProductListEvent.NavigateNext(navigation)) },
        onFavoriteChanged = { productVariantIndex, isFavorite ->
            onTriggerEvent(ProductListEvent.FavoriteStatusUpdated(productVariantIndex, isFavorite))
        },
        onDismiss = { onTriggerEvent(ProductListEvent.CloseQuickAddToBasketSheet) },
        onSheetStateChanged = onContentVisibilityChange,
        sceneName = viewState.sceneName,
        offset = viewState.offset,
        searchQuery = searchQuery,
        showCloseButton = false,
        referrerModel = ReferrerModel(
            screenName = "Listing Screen",
            itemListName = pdpListingName.orEmpty(),
            referrerItemListName = viewState.referrerItemListName
        ),
    )
}
