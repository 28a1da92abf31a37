/*
 * Defines the closed set of events the image search list screen can emit under the IViewEvent
 * contract, covering navigation, cart, favorite, bounding-selection and reload actions. Being
 * sealed, a when over these events can be exhaustive without an else branch.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.navigation.NavSources

sealed interface ImageSearchListViewEvent : IViewEvent {


    data class OnBasketSuccessDialog(val successMessage: String) : ImageSearchListViewEvent
    data object NavigateBack : ImageSearchListViewEvent
    data object Refresh : ImageSearchListViewEvent

    data class SendGoToCartClick(
        val screenName: String,
        val screenClass: String
    ) : ImageSearchListViewEvent

    data class NavigateNext(val navigation: NavSources) : ImageSearchListViewEvent

    /**
     * Uses the same NavSources type as NavigateNext, only written fully qualified.
     */
    data class ChangeTab(val navigation: com.zenlelor.navigation.NavSources) :
        ImageSearchListViewEvent

    data class OnSelectBoundingIndex(val index: Int) : ImageSearchListViewEvent

    /**
     * The variant list is nullable, so handlers must cope with null as well as empty.
     */
    data class OpenColorVariantSheet(
        val isColorVariant: Boolean,
        val selectedProductColorVariants: List<ProductListColorVariantsUi>?
    ) : ImageSearchListViewEvent

    data object CloseDialog : ImageSearchListViewEvent

    /**
     * Data objects carry no payload, so each is a single instance compared by type.
     */
    data object OnGetSearchOffers : ImageSearchListViewEvent
    data object OnGetBoundsWithBinaryImage : ImageSearchListViewEvent
    data class OnQuickAddToCartClick(val productId: String, val offset: Int) : ImageSearchListViewEvent

    data class AddFavoriteClicked(val productBanner: ProductBanner) : ImageSearchListViewEvent
    data class RemoveFavoriteClicked(val productBanner: ProductBanner) : ImageSearchListViewEvent
    /**
     * The variant is keyed by a String here, unlike the Int index in OnSelectBoundingIndex.
     */
    data class FavoriteStatusUpdated(val productVariantIndex: String, val isFavorite: Boolean) : ImageSearchListViewEvent
}
