/*
 * Closed set of dialog states; all but QuickAddToBasket are data-free singletons, so a when over
 * this type can be exhaustive.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ReferrerModel

sealed class ProductDetailDialogState {
    data object None : ProductDetailDialogState()

    data object SuccessQuickAddToBasket : ProductDetailDialogState()


    data object SuccessOnNotify : ProductDetailDialogState()


    data object OnStockNotify : ProductDetailDialogState()

    data object ErrorOnNotify : ProductDetailDialogState()

    /**
     * Only state with a payload: argument may be null, isFromDetail defaults to true, and
     * referrerModel must always be given.
     */
    data class QuickAddToBasket(
        val id: String,
        val argument: ProductDetailDataUiModel?,
        val isFromDetail: Boolean = true,
        val referrerModel: ReferrerModel,
    ) : ProductDetailDialogState()

    data object SuccessCopiedProductCode : ProductDetailDialogState()
    data object VirtualTryOnConsent : ProductDetailDialogState()
}
