/*
 * Holds the immutable view state of the order success screen: order identity and totals, card
 * entry fields, delivery and payment details, and flags for several modals. Every field has a
 * default, so an empty state can be built and then updated by copying with changed fields. Modal
 * visibility uses ModalStateEnum values that start at CLOSE.
 */
package com.zenlelor.checkout.checkout.orderSuccess

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.DeliveryInfo
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderProduct
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderSummaryTitle
import com.zenlelor.checkout.checkout.model.orderSuccess.PaymentInfo
import com.zenlelor.extensions.safeGetFalse

/**
 * OrderSummaryTitle, DeliveryInfo and PaymentInfo default to fresh instances rather than null,
 * while orderProduct defaults to null and orderNumber to 0L.
 */
data class OrderSuccessState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val orderNumber: Long = 0L,
    val orderId: String? = null,
    val orderSummaryTitle: OrderSummaryTitle? = OrderSummaryTitle(),
    val totalAmountWithCurrency: String? = null,
    val isLogin: Boolean = false,
    val cardNumber: String? = null,
    val cardExpireMonth: String? = null,
    val cardExpireYear: String? = null,
    val cardCvv: String? = null,
    val hasDifferentShipments: Boolean? = false,
    val crossBorderAppEnabled: Boolean? = false,
    val estimatedDeliveryDate: String? = null,
    val orderProduct: List<OrderProduct>? = null,
    val deliveryInfo: DeliveryInfo? = DeliveryInfo(),
    val paymentInfo: PaymentInfo? = PaymentInfo(),
    val orderCurrencyDisplay: String? = null,
    val lidioSaveCardSmsVerificationState: ModalStateEnum = ModalStateEnum.CLOSE,
    val showSaveCardOfferPopUp: ModalStateEnum = ModalStateEnum.CLOSE,
    val userPhone: String? = null,
    val showSuccessPopUp: ModalStateEnum = ModalStateEnum.CLOSE,
    val showSnackBarMessage: ModalStateEnum = ModalStateEnum.CLOSE,
    val isCardSaved: Boolean = false,
    val timeLeft: Int = 0,
    val isIraq: Boolean = false,
    val isGcUser: Boolean = false,
    val deliveryTypeGuid: String? = null,
    val selectedStoreName: String? = null,
    val isRightToLeftLanguage: Boolean = false,
    val isOrderSummaryError: Boolean = false,
    val paymentType: String? = null,
    val giftClubPointViewEnabled: Boolean = false,
    val summarySavedCardEnabled: Boolean = false,
    val isOfferForSavedCard: Boolean = false
) : IViewState {

    // Declared in the body, so it is computed once per instance and left out of equals and copy
    // arguments. copy still recomputes it through the constructor. It is true only when both flags
    // resolve to true, so crossBorderAppEnabled true with hasDifferentShipments false gives false.
    val showCrossBorderView: Boolean =
        crossBorderAppEnabled.safeGetFalse() && hasDifferentShipments.safeGetFalse()
}
