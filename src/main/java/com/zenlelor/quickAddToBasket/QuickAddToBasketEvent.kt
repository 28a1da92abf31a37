/*
 * Declares the events that can be sent for a quick add-to-basket view, each implementing
 * IViewEvent. Payload-free actions are data objects, and the rest are data classes. Their data
 * includes product details, size and length picks with optional on-screen position, favorite
 * results, notify-outcome messages, a basket add with referrer, and navigation targets.
 */
package com.zenlelor.quickAddToBasket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.zenlelor.base.IViewEvent
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ReferrerModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel

/**
 * The interface is not sealed, so a when over these events needs an else branch to be exhaustive.
 */
interface QuickAddToBasketEvent : IViewEvent {
    /**
     * Only dialogState, productBaseData and productData have defaults (NONE, null, null); the
     * other five must be passed, though each may be null.
     */
    data class SetProductDetail(
        val productId: String,
        val description: ProductDescriptionsUiModel?,
        val sizes: ProductSizeUiModel?,
        val updatedSizes: ProductSizeUiModel?,
        val imageUrl: List<String>?,
        val dialogState: QuickAddToBasketDialogStateEnum = QuickAddToBasketDialogStateEnum.NONE,
        val productBaseData: ProductDetailDataUiModel? = null,
        val productData: ProductDetailData? = null
    ) : QuickAddToBasketEvent
    data class FavoriteOperationSuccess(
        val productVariantIndex: String,
        val isFavorite: Boolean
    ) : QuickAddToBasketEvent

    /**
     * Offset and IntSize default to null, so a selection can be sent without layout information.
     */
    data class SelectedSize(
        val size: String,
        val selectedItemOffset: Offset? = null,
        val selectedItemSize: IntSize? = null,
    ) : QuickAddToBasketEvent

    data class SelectLength(
        val size: String,
        val selectedItemOffset: Offset? = null,
        val selectedItemSize: IntSize? = null,
    ) : QuickAddToBasketEvent

    data object NotifyWhenArrives : QuickAddToBasketEvent

    data object LikePressed : QuickAddToBasketEvent

    data class ErrorOnNotify(val message: String) : QuickAddToBasketEvent

    data class SuccessOnNotify(val message: String) : QuickAddToBasketEvent

    data object CloseDialog : QuickAddToBasketEvent

    /**
     * referrerModel has no default and must be given explicitly, even when it is null.
     */
    data class AddProductToBasket(val referrerModel: ReferrerModel?) : QuickAddToBasketEvent

    data class NavigateNext(val navigation: NavSources) : QuickAddToBasketEvent

    data object ResetPopup : QuickAddToBasketEvent
}
