/*
 * Holds one immutable snapshot of everything the checkout payment screen shows and edits: payment
 * type lists, saved cards, card inputs, installments, cash-on-delivery SMS checks, order totals,
 * 3D Secure, Kaspi and other web payment steps, contract checkboxes and country flags. Every field
 * is a val with a default, so a no-argument instance is a valid starting state, and any change
 * means building a new instance, for example with the data class copy. A few getters derive values
 * from the stored fields on each read instead of storing them, so they always match the fields
 * they read.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkoutpayment.model.CardBrandType
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.checkout.util.model.ResultErrorCodeEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.network.shoppingCart.model.ShoppingCartItem

/**
 * The derived getters below recompute on every read. binCode strips spaces and keeps at most eight
 * characters, so "4111 1111 1111 1111" gives "41111111" and an empty number gives an empty string.
 * isCardFormComplete checks lengths only: 16 space-free number characters, 4 expiry characters as
 * typed, and 3 CVV characters whatever maxCvvLength holds. Installments and loyalty points are
 * both hidden exactly when isCraftGateCreditCard is true. The saved-card getters need a non-null
 * creditCardPaymentType as well as their flag. Haso needs both the TEQPAY_HASO other type and
 * hasoContractEnabled, and phoneHintKey picks its text key from isEgypt alone.
 */
data class CheckoutPaymentState(
    // Loading states
    val isLoading: Boolean = false,
    
    // Payment types
    val allPaymentTypes: List<PaymentType>? = null,
    val creditCardPaymentType: PaymentType? = null,
    val onDeliveryPaymentType: PaymentType? = null,
    val freePayPaymentType: PaymentType? = null,
    val payTabsCreditCardPaymentType: PaymentType? = null,
    val otherPaymentTypes: List<PaymentType>? = null,
    
    // Selected payment
    val selectedPaymentMethod: PaymentMethodType = PaymentMethodType.NONE,
    val selectedPaymentType: PaymentType? = null,
    
    // LIDIO saved cards
    val lidioCards: List<CardModel>? = null,
    val hasLidioCards: Boolean = false,
    val hasCardNeedOtp: Boolean = false,
    val isLidioSectionExpanded: Boolean = false,
    val selectedLidioCard: CardModel? = null,
    val isCardListVisible: Boolean = false,
    
    // LIDIO SMS verification
    val showSmsVerificationForLidio: Boolean = false,
    val lidioSmsVerificationTimeLeft: Int = 0,
    val lidioSmsErrorMessage: String? = null,
    val userPhone: String = "",
    
    // Credit card data
    val cardNumber: InputValue = InputValue(""),
    val expiryDate: InputValue = InputValue(""),
    val cvv: InputValue = InputValue(""),
    val cardNumberValidationList: List<TextValidation> = emptyList(),
    val cvvValidationList: List<TextValidation> = emptyList(),
    val expiryDateValidationList: List<TextValidation> = emptyList(),
    val maxCvvLength: Int = 3,
    
    // Installments
    val installmentOptions: List<InstallmentModel>? = null,
    val selectedInstallment: InstallmentModel? = null,
    val isInstallmentSectionExpanded: Boolean = false,
    val isInstallmentValidationError: Boolean = false,
    
    // Card brand and points
    val cardPoint: CardPoint = CardPoint(),
    val cardBrand: CardBrandType = CardBrandType.UNKNOWN,
    
    // COD related
    val selectedCodPaymentType: CodPaymentType = CodPaymentType.CREDIT_CARD,
    val phoneNumber: InputValue = InputValue(""),
    val phoneNumberError: String? = null,
    val phoneNumberMask: String = "(xxx) xxx xx xx",
    val phoneNumberLength: Int = 10,
    val isOnDeliveryAvailable: Boolean = true,
    val onDeliveryError: String? = null,
    val showCodSmsVerification: Boolean = false,
    val codSmsVerificationTimeLeft: Int = 0,
    val isCodSmsValidated: Boolean = false,
    val codSmsVerificationError: String? = null,
    val isCodSmsVerifyLoading: Boolean = false,
    val shouldShowCodPhoneNumber: Boolean = true,
    
    // Other Payment Types
    val paymentTypes: List<PaymentType>? = null,
    val selectedOtherPaymentType: PaymentType? = null,
    
    // Order info
    val itemQty: Int? = null,
    val subTotal: Double? = null,
    val cargoPrice: Double? = null,
    val cargoOnDeliveryPrice: Double? = null,
    val giftPackagePrice: Double? = null,
    val hasPaidGiftPackage: Boolean = false,
    val totalDiscountExcludingShipping: Double? = null,
    val totalPrice: Double? = null,
    val totalProductDiscount: String? = null,
    val usedRewardPointAmount: Double? = null,
    val usedGiftClubPointPriceAmount: Double? = null,
    val usedGiftCardPointPriceAmount: Double? = null,
    val cartItems: List<ShoppingCartItem> = emptyList(),
    val currency: String = "",
    
    // 3D Secure
    val show3dWebview: Boolean = false,
    val threeDFormData: String? = null,
    val threeDOrderIndex: Long? = null,
    
    // Purchase dialogs
    val showPurchaseCvvDialog: Boolean = false,
    val showPurchaseOtpDialog: Boolean = false,
    val purchaseTransactionId: String? = null,
    val purchaseOrderIndex: Long? = null,
    val purchaseCvvInput: InputValue = InputValue(""),
    val purchaseOtpInput: InputValue = InputValue(""),
    val purchaseOtpTimeLeft: Int = 0,
    val isCvvAndOtpFlow: Boolean = false,
    val pendingOtpForCvvAndOtp: String = "",
    val purchaseOtpErrorMessage: String? = null,
    
    // Error states
    val showPaymentError: Boolean = false,
    val paymentErrorMessage: String? = null,
    val errorCode: ResultErrorCodeEnum? = null,
    
    // Other payment WebView
    val showOtherPaymentWebview: Boolean = false,
    val otherPaymentFormData: String? = null,
    val otherPaymentOrderIndex: Long? = null,
    
    // Kaspi Screen
    val showKaspiScreen: Boolean = false,
    val kaspiWebViewUrl: String? = null,
    val kaspiOrderIndex: Long? = null,
    val kaspiCallbackUrl: String? = null,
    val kaspiPaymentType: PaymentType? = null,
    val isKaspiPaymentChecking: Boolean = false,
    val isKaspiPaymentChecked: Boolean = false,
    val isKaspiPaymentCompleted: Boolean = false,
    val isKaspiPaymentCanceled: Boolean = false,
    
    // Haso Contracts
    val hasoContractEnabled: Boolean = false,
    val hasoPrivacyContract: String? = null,
    val isHasoContractChecked: Boolean = false,
    val isHasoPrivacyChecked: Boolean = false,
    val isHasoContractValid: Boolean = true,
    val isHasoPrivacyValid: Boolean = true,
    val showHasoContractDialog: Boolean = false,
    
    // Juzdan
    val juzdanOrderIndex: Long? = null,
    
    // CraftGate flag
    val isCraftGateCreditCard: Boolean = false,
    
    // Country and settings
    val isTurkey: Boolean = false,
    val isEgypt: Boolean = false,
    val cargoFirmId: String = "",
    val deliveryTypeGuid: String? = null,
    val selectedStoreName: String? = null,
    val isLoggedIn: Boolean = false,
    val newSuccessVariant: Boolean = false
) : IViewState {
    /**
     * BIN code: the first eight digits of the card number
     */
    val binCode: String
        get() = cardNumber.text.replace(" ", "").take(8)
    
    /**
     * Check if card form is complete
     */
    val isCardFormComplete: Boolean
        get() = cardNumber.text.replace(" ", "").length >= 16 &&
                expiryDate.text.length >= 4 &&
                cvv.text.length >= 3
    
    /**
     * Check if Haso should be visible
     */
    val isHasoVisible: Boolean
        get() = selectedOtherPaymentType?.paymentType == PaymentTypesEnum.TEQPAY_HASO &&
                hasoContractEnabled
    
    /**
     * Should show installments
     */
    val shouldShowInstallments: Boolean
        get() = !isCraftGateCreditCard
    
    /**
     * Should show loyalty points
     */
    val shouldShowLoyaltyPoints: Boolean
        get() = !isCraftGateCreditCard
    
    /**
     * Should show saved cards section
     */
    val shouldShowSavedCards: Boolean
        get() = creditCardPaymentType != null && hasLidioCards
    
    /**
     * Should show saved cards with OTP required
     */
    val shouldShowSavedCardsOtpRequired: Boolean
        get() = creditCardPaymentType != null && hasCardNeedOtp
    
    /**
     * Should show COD credit card option
     */
    val shouldShowCodCreditCardOption: Boolean
        get() = isTurkey
    
    /**
     * Get hint text for phone number based on country
     */
    val phoneHintKey: String
        get() = if (isEgypt) "mobilephone.format" else "mobile.hint.text"
}
