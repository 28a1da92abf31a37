/*
 * Holds one immutable snapshot of a quick add-to-basket view as a data class of product,
 * selection, dialog and tracking values.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.model.ReferrerModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel

/**
 * With no arguments every field falls back to null, false or NONE, so a bare constructor call
 * gives a blank starting state; data-class copy gives a new snapshot with only the named fields
 * changed. Nullable fields let null mean "not set", which is separate from an empty or false
 * value. For example, isRecommendation can be null, true or false. Selected item placement uses
 * Compose's Offset and IntSize geometry types.
 */
data class QuickAddToBasketState(
    val isBusy: Boolean = false,
    val isStockError: Boolean = false,
    val description: ProductDescriptionsUiModel? = null,
    val sizes: ProductSizeUiModel? = null,
    val length: List<ProductSubLengths?>? = null,
    val imageUrl: List<String>? = null,
    val dialogDisplayState: QuickAddToBasketDialogStateEnum =
        QuickAddToBasketDialogStateEnum.NONE,
    val dialogMessage: String? = null,
    val productVariantIndex: String? = null,
    val productVariantMatrixId: String? = null,
    val isProductSizeSelectionInvalid: Boolean = false,
    val isFavorite: Boolean = false,
    val productBaseData: ProductDetailDataUiModel? = null,
    val currencyName: String? = null,
    val selectedItemOffset: Offset? = null,
    val selectedItemSize: IntSize? = null,
    val parentProductId: String? = null,
    val sceneName: String? = null,
    val referrerModel: ReferrerModel? = null,
    val offset: Int? = null,
    val carouselPosition: Int? = null,
    val lastUpdated: Long? = null,
    val isRecommendation: Boolean? = null,
    val searchQuery: String? = null,
    val selectedLength: ProductSubLengths? = null,
    val selectedSize:  ProductDetailSizeUiModel? = null,
    val guestFavoriteDisabled: Boolean = false
) : IViewState
