/*
 * A closed set of web view events, so a `when` over them is exhaustive without an else branch.
 */
package com.zenlelor.product.aideha.model

import com.zenlelor.base.IViewEvent

sealed interface DfChatWebViewEvent : IViewEvent {
    data class AddProductToBasket(
        val productVariantMatrixId: String,
    ) : DfChatWebViewEvent

    data class SuccessOnNotify(val message: String) : DfChatWebViewEvent
    data class ErrorOnNotify(val message: String) : DfChatWebViewEvent
    /**
     * Events without a payload are data objects, so every use is equal and prints by name.
     */
    data object CloseDialog : DfChatWebViewEvent
    data class ShowSuccessQuickAddToBasket(val successMessage: String) : DfChatWebViewEvent
    data object SetBasketCount : DfChatWebViewEvent
    data object ResetPopup : DfChatWebViewEvent

}
