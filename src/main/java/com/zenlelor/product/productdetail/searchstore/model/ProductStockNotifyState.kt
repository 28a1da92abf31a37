/*
 * Immutable view state for choosing a product size and finding stores that stock it, with city and
 * district lists, their search text, the matching stores and the user's location status. Changes
 * are made by copying with new values.
 */
package com.zenlelor.product.productdetail.searchstore.model

import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.google.android.gms.maps.model.LatLng

data class ProductStockNotifyState(
    val productDescriptionsUiModel: ProductDescriptionsUiModel? = null,
    val productSize: ProductSizeUiModel? = null,
    val isFullScreen: Boolean = false,
    val isLoading: Boolean = false,
    val selectedSize: ProductDetailSizeUiModel? = null,
    val selectedCity: CityUiModel? = null,
    val selectedDistrict: CityUiModel? = null,
    val cities: List<CityUiModel>? = null,
    val districts: List<CityUiModel>? = null,
    val citySearchText: String = "",
    val districtSearchText: String = "",
    val inStockStores: List<InStockStoreUiModel>? = null,
    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val currentLocation: LatLng? = null,
) : IViewState {
    /**
     * Builds a new list and leaves this state untouched, so the caller must copy it back into
     * inStockStores. A null list gives an empty result, an unknown id returns the stores
     * unchanged, and duplicate ids are all toggled.
     */
    fun updateIsMapCardOpenById(id: String): List<InStockStoreUiModel> {
        return inStockStores.orEmpty().map { inStockStoreUiModel ->
            if (inStockStoreUiModel.id == id) {
                inStockStoreUiModel.copy(
                    isMapCardOpen = !inStockStoreUiModel.isMapCardOpen
                )
            } else {
                inStockStoreUiModel
            }
        }
    }
}
