/*
 * Defines the closed set of events for the order success screen as IViewEvent values; because the
 * interface is sealed, a when over it can cover every case without an else branch. Actions without
 * input are data objects, while the others carry what they need as data class fields, such as an
 * order id, a navigation source, dialog tracking strings, an OTP code or snackbar text.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface OrderSuccessEvent : IViewEvent {
    data object NavigateBack : OrderSuccessEvent
    data object OnContinueShopping : OrderSuccessEvent
    data class OnGoToOrderDetail(val orderId: String) : OrderSuccessEvent
    data object NavigateToProfile : OrderSuccessEvent
    data class NavigateToGiftClub(val navSources: NavSources) : OrderSuccessEvent

    /**
     * The dialog events share the same three string fields but remain separate types, so two of
     * them with equal values are still not equal.
     */
    data class OnConfirmOtpDialogSummaryEvent(
        val screenName: String,
        val screenClass: String,
        val buttonText: String
    ) : OrderSuccessEvent

    data class OnCloseOtpDialogSummaryEvent(
        val screenName: String,
        val screenClass: String,
        val buttonText: String
    ) : OrderSuccessEvent

    data class OnCloseSavedCardDialogSummaryEvent(
        val screenName: String,
        val screenClass: String,
        val buttonText: String
    ) : OrderSuccessEvent

    data class OnSaveCardSuccessCloseDialogSummaryEvent(
        val screenName: String,
        val screenClass: String,
        val buttonText: String
    ) : OrderSuccessEvent

    data class OnVerifySaveLidioCardOtp(val otpCode: String) : OrderSuccessEvent
    data object DismissSnackBar : OrderSuccessEvent
    data class ShowSnackBar(
        val message: String,
        val isSuccess: Boolean
    ) : OrderSuccessEvent

    data class OnNotSaveCardButtonClickEvent(
        val screenName: String,
        val screenClass: String,
        val buttonText: String
    ) : OrderSuccessEvent
    data object SaveCardClicked : OrderSuccessEvent

}
