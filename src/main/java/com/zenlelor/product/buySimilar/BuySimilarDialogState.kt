/*
 * Lists every dialog state as a sealed hierarchy, so a `when` over it can be exhaustive; object
 * variants carry no data, while class variants carry a message or pvid.
 */
package com.zenlelor.product.buySimilar

sealed class BuySimilarDialogState {
    data object None : BuySimilarDialogState()
    data object OnStockNotify : BuySimilarDialogState()
    data class SuccessNotify(val message: String) : BuySimilarDialogState()
    data class ErrorNotify(val message: String) : BuySimilarDialogState()
    data object ColorVariant : BuySimilarDialogState()
    /**
     * Equality compares pvid, so two states with the same pvid are equal.
     */
    data class QuickAddToBasket(val pvid: String) : BuySimilarDialogState()
    data class SuccessAddToBasket(val message: String) : BuySimilarDialogState()
}
