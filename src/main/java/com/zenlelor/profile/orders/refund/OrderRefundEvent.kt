/*
 * Describes every action the order refund screen can raise: typed IBAN, name and surname,
 * per-product choices of item, quantity, reason and note, the refund method and address, consent
 * toggles, and requests to load data, create the refund, navigate, and show or hide dialogs and
 * snackbars. Each event is an immutable object or data class under one sealed interface.
 */
package com.zenlelor.profile.orders.refund

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.responsemodel.AddressMobileModel
import com.zenlelor.profile.orders.model.RefundMethodUiModel
import com.zenlelor.profile.orders.model.RefundReasonUiModel
import com.zenlelor.profile.orders.model.RefundableProductUiModel

/**
 * Because the interface is sealed, a `when` over it can cover every case without an else branch.
 */
sealed interface OrderRefundEvent : IViewEvent {
    data object OnBackPress : OrderRefundEvent
    data class OnIBANChange(val iban: InputValue) : OrderRefundEvent
    data class OnNameChange(val name: InputValue) : OrderRefundEvent
    data class OnSurnameChange(val surname: InputValue) : OrderRefundEvent
    /**
     * The nullable flag defaults to null, so a caller can send the product alone without stating
     * the new selection state.
     */
    data class SelectProduct(
        val product: RefundableProductUiModel,
        val isSelected: Boolean? = null
    ) : OrderRefundEvent

    /**
     * Quantity, reason and description events each carry the product they apply to.
     */
    data class SelectQuantity(val product: RefundableProductUiModel, val selectedQuantity: Int) : OrderRefundEvent
    data class SelectRefundMethod(val refundMethod: RefundMethodUiModel) : OrderRefundEvent
    data class SelectRefundReason(val product: RefundableProductUiModel, val refundReason: RefundReasonUiModel) : OrderRefundEvent
    data class SetRefundDescription(val product: RefundableProductUiModel, val refundDescription: String) : OrderRefundEvent
    data object ClickRefundButton : OrderRefundEvent
    data class ChangeAgreeRefundCondition(val agreeRefundCondition: Boolean) : OrderRefundEvent
    data class SelectRefundAddress(val address: AddressMobileModel) : OrderRefundEvent
    data object DismissDialog : OrderRefundEvent
    data object GetAddressList : OrderRefundEvent
    data object GetAppointmentAvailableDates : OrderRefundEvent
    data object CreateRefund : OrderRefundEvent
    data object DismissSnackBar : OrderRefundEvent
    data class NavigateNext(val navSources: NavSources) : OrderRefundEvent
    data object ClickPaymentMethodsButton : OrderRefundEvent
    data object ClickRefundButtonOnAddressPopup : OrderRefundEvent
    /**
     * isWarning defaults to false, so callers pass only the message and the success flag.
     */
    data class ShowSnackBar(val message: String, val isSuccess: Boolean, val isWarning: Boolean = false) : OrderRefundEvent
    data class ShowDialogSnackBar(val message: String, val isSuccess: Boolean, val isWarning: Boolean = false) : OrderRefundEvent
    data object DismissDialogSnackBar : OrderRefundEvent
    /**
     * Consent given on the address popup is its own event, separate from
     * ChangeAgreeRefundCondition.
     */
    data class ChangeAgreeRefundConditionOnAddressPopup(val agreeRefundCondition: Boolean) : OrderRefundEvent
    data object ClickGiftClubButton : OrderRefundEvent
}
