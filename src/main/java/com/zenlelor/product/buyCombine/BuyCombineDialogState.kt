/*
 * Defines a closed set of dialog states that a when expression can match exhaustively; object
 * states carry no data, while the class states carry a message or a pvid.
 */
package com.zenlelor.product.buyCombine

sealed class BuyCombineDialogState {
    /**
     * Data object, so every use is the same instance and equality checks against None are
     * reliable.
     */
    data object None : BuyCombineDialogState()
    data object ColorVariant : BuyCombineDialogState()
    data object OnStockNotify : BuyCombineDialogState()
    data class SuccessNotify(val message: String) : BuyCombineDialogState()
    data class QuickAddToBasket(val pvid: String) : BuyCombineDialogState()
    data class SuccessAddToBasket(val message: String) : BuyCombineDialogState()
    data class ErrorNotify(val message: String) : BuyCombineDialogState()
}
