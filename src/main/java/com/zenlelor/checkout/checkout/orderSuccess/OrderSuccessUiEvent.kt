/*
 * One-off events the order success screen acts on: navigation (back, favourites, reorder, guest
 * order detail, product detail), continue shopping, and the messages it shows (error modal,
 * snackbars, the go-to-cart dialog after adding to the basket).
 */
package com.zenlelor.checkout.checkout.orderSuccess

sealed class OrderSuccessUiEvent {
    data object NavigateBack : OrderSuccessUiEvent()
    data class ShowErrorDialog(val message: String?) : OrderSuccessUiEvent()
    data object OpenFavoriteListDialog : OrderSuccessUiEvent()
    data object NavigateToFavorites : OrderSuccessUiEvent()
    data object ContinueShopping : OrderSuccessUiEvent()
    data object ReOrder : OrderSuccessUiEvent()
    data class SystemDialog(val message: String) : OrderSuccessUiEvent()
    data class IsGuestOrder(val orderId: String, val phoneNumber: String) : OrderSuccessUiEvent()
    data class AddToCartSuccessResponse(val message: String) : OrderSuccessUiEvent()
    data class AddToCartResponseDialogForNavigationToCart(val message: String) : OrderSuccessUiEvent()
    data class ExpandedOrderProductDetail(val expandedProductId: String) : OrderSuccessUiEvent()
}
