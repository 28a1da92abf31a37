/*
 * Defines every event the payment page can raise as members of one interface that extends
 * IViewEvent: data objects for signals with no payload, data classes for those that carry input. A
 * receiver tells them apart by concrete type. Because the interface is not sealed, the compiler
 * cannot check a `when` over these types for exhaustiveness. The groups cover navigation, card and
 * installment input, SMS and OTP verification, contract consent, and results returned from a 3D
 * page, a browser or another app.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.input.InputValue

/**
 * Payment page-specific events
 */
interface CheckoutPaymentEvent : IViewEvent {
    // Navigation events
    data class NavigateToCart(val popToCart: Boolean = true) : CheckoutPaymentEvent

    /**
     * Only orderNumber is required; every card field and the payment choice travel as nullable
     * strings, so any of them may be absent on arrival.
     */
    data class NavigateToSuccess(
        val orderNumber: Long,
        val cardNumber: String?,
        val cardExpireMonth: String?,
        val cardExpireYear: String?,
        val cardCvv: String?,
        val deliveryTypeGuid: String?,
        val selectedStoreName: String?,
        val selectedSavedCard: String?,
        val paymentType: String?,
    ) : CheckoutPaymentEvent

    // User interaction events
    data class SelectPaymentMethod(
        val method: PaymentMethodType,
    ) : CheckoutPaymentEvent

    data class SelectOtherPaymentType(
        val paymentType: PaymentType,
    ) : CheckoutPaymentEvent

    data class SelectInstallment(
        val installment: InstallmentModel,
    ) : CheckoutPaymentEvent

    data class SelectCodPaymentType(
        val type: CodPaymentType,
    ) : CheckoutPaymentEvent

    /**
     * Each Update event wraps an InputValue rather than a raw String for one field.
     */
    data class UpdateCardNumber(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data class UpdateExpiryDate(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data class UpdateCvv(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data class UpdateCardPointAmount(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    /**
     * Data objects are singletons with generated equals and toString, so two emissions of the same
     * click are equal and carry nothing to tell them apart.
     */
    data object OnCardPointUseClick : CheckoutPaymentEvent

    data object OnCardPointCancelClick : CheckoutPaymentEvent

    data object OnPayClick : CheckoutPaymentEvent

    data object SubmitPurchaseCvv : CheckoutPaymentEvent

    data object OnBackPress : CheckoutPaymentEvent

    /**
     * Carries the wanted expanded state as a Boolean instead of leaving the receiver to invert
     * one.
     */
    data class ToggleInstallmentExpanded(
        val expanded: Boolean,
    ) : CheckoutPaymentEvent

    /**
     * The entered code travels as a plain String, unlike the InputValue used for the purchase CVV
     * and OTP inputs.
     */
    data class VerifyCodSms(
        val code: String,
    ) : CheckoutPaymentEvent

    data object ResendCodSms : CheckoutPaymentEvent

    data object OnCodSmsVerificationClose : CheckoutPaymentEvent

    data object CancelPurchaseVerification : CheckoutPaymentEvent

    data class UpdatePurchaseCvvInput(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data object SubmitPurchaseOtp : CheckoutPaymentEvent

    data class UpdatePurchaseOtpInput(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data object CloseOtherPaymentWebview : CheckoutPaymentEvent

    // Lidio events
    data class UpdatePhoneNumber(
        val value: InputValue,
    ) : CheckoutPaymentEvent

    data object OnLidioUseClick : CheckoutPaymentEvent

    data object OnLidioVerifyClick : CheckoutPaymentEvent

    data object CancelLidioSmsVerification : CheckoutPaymentEvent

    data object SendVerificationCode : CheckoutPaymentEvent

    data object ResendLidioOtp : CheckoutPaymentEvent

    data class SelectLidioCard(
        val card: CardModel,
    ) : CheckoutPaymentEvent

    data class VerifyLidioOtp(
        val otp: String,
    ) : CheckoutPaymentEvent

    data object LoadInstallmentOptions : CheckoutPaymentEvent

    // Haso contract
    data object OnHasoContractLinkClick : CheckoutPaymentEvent

    /**
     * The two checkbox events each carry the new checked value, so contract and privacy consent
     * are reported separately.
     */
    data class OnHasoContractCheckedChange(
        val isChecked: Boolean,
    ) : CheckoutPaymentEvent

    data class OnHasoPrivacyCheckedChange(
        val isChecked: Boolean,
    ) : CheckoutPaymentEvent

    data object DismissHasoContractDialog : CheckoutPaymentEvent

    data object DismissPaymentError : CheckoutPaymentEvent

    // System events

    data object LoadPaymentTypes : CheckoutPaymentEvent

    // Other payment events
    data class OpenExternalBrowser(
        val url: String,
        val orderIndex: Long,
    ) : CheckoutPaymentEvent

    /**
     * Both fields are nullable, so a result may hold an order index, an error message, both or
     * neither; OpenExternalBrowser, by contrast, requires a non-null orderIndex.
     */
    data class On3dResult(
        val orderIndex: Long?,
        val errorMessage: String?,
    ) : CheckoutPaymentEvent

    data object Close3dWebview : CheckoutPaymentEvent

    data object OnChangeCardClick : CheckoutPaymentEvent

    data object OnContinueWithCreditCard : CheckoutPaymentEvent

    // Other payment app events
    data class OnOpenOtherPaymentApp(
        val url: String,
    ) : CheckoutPaymentEvent

    /**
     * Uses the same nullable orderIndex and errorMessage pair as On3dResult.
     */
    data class OnOtherPaymentResult(
        val orderIndex: Long?,
        val errorMessage: String?,
    ) : CheckoutPaymentEvent

    data object OnJuzdanReturnedToApp : CheckoutPaymentEvent

    // Kaspi events
    data class OpenKaspiApp(
        val url: String,
    ) : CheckoutPaymentEvent

    data object OnKaspiGoToApp : CheckoutPaymentEvent

    data object OnKaspiReturnedToApp : CheckoutPaymentEvent

    /**
     * Unlike the other result events, this one states success with an explicit isSuccess flag
     * beside the nullable order index and error message.
     */
    data class OnKaspiPaymentResult(
        val isSuccess: Boolean,
        val orderIndex: Long?,
        val errorMessage: String?,
    ) : CheckoutPaymentEvent

    data object OnKaspiDismiss : CheckoutPaymentEvent
}
