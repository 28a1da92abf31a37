/*
 * Holds the checkout screen's view state as one data class: loading flags, order summary and
 * prices, the address, card and payment-option models, and per-region feature flags. A few member
 * functions derive visibility and enablement rules from these fields, so the UI asks the state
 * rather than combining flags itself. Most fields are vals, so a change means making a new
 * instance with copy. The phone and region fields are vars, though, and can be changed in place on
 * an existing instance. Some rules also read the global ContentManager settings as well as the
 * instance.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.IViewState
import com.zenlelor.checkout.checkout.model.CheckoutAddress
import com.zenlelor.checkout.checkout.model.CheckoutValidationStateByOrder
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.OtherPayment
import com.zenlelor.checkout.checkout.model.PayOnDelivery
import com.zenlelor.checkout.checkout.model.PaymentError
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.SavedCard
import com.zenlelor.checkout.checkout.model.SummaryListModel
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.CultureModel
import kotlin.reflect.KProperty1

/**
 * Calling the constructor with no arguments gives a starting state: full screen, first opening,
 * isTurkey true, no payment selected (NONE) and counters at zero. Because this is a data class,
 * equals and copy cover every constructor property, including the var ones.
 */
data class CheckoutState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean? = null,
    val isPageOpenedFirst: Boolean = true,

    val screenTitle: String? = null,

    val orderSummary: List<SummaryListModel>? = null,
    val priceTitleText: String? = null,

    val totalPrice: String? = null,
    val ctaButtonText: String? = null,
    val paymentTypes: List<PaymentType>? = null,
    val checkoutAddress: CheckoutAddress = CheckoutAddress(),
    val creditCardModel: CreditCardModel = CreditCardModel(),
    val craftGateCreditCardModel: CreditCardModel = CreditCardModel(),
    val isOtherPaymentHeaderSelected: Boolean = false,
    val isInstallmentPaymentHeaderSelected: Boolean = false,
    val isCompayPaymentHeaderSelected : Boolean = false,
    val isFreePayHeaderSelected : Boolean = false,
    val isScanAndGoPage: Boolean = false,
    val bottomOrderSummaryExpandToggle: Boolean = false,
    val bottomOrderSummaryDiscountExpandToggle: Boolean = false,
    val orderSummaryDiscountExpandToggle: Boolean = true,
    val savedCard: SavedCard = SavedCard(),
    val preInfo: String? = null,
    val saleContract: String? = null,
    val payOnDelivery: PayOnDelivery = PayOnDelivery(),
    val selectedPaymentTypesEnum: PaymentTypesEnum = PaymentTypesEnum.NONE,
    val otherPayment : OtherPayment = OtherPayment(),
    val checkoutValidationStateByOrder: CheckoutValidationStateByOrder = CheckoutValidationStateByOrder(),
    val isPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val isLoggedIn: Boolean = false,
    val showPaymentPopup: Boolean? = null,
    val showAppToApp: Boolean? = null,
    val isPaymentOnDeliveryEnabled: Boolean? = null,
    val screenHeight: Float? = null,
    val loadingStates: LoadingStates = LoadingStates(),
    val deliveryAddressCargoPrice : Double? = null,
    val deliveryStoreCargoPrice : Double? = null,
    val pickupCargoPrice : Double? = null,
    val clickAndCollectEnabled: Boolean? = false,
    val isPickupPointEnabled: Boolean? = false,
    val paymentError: PaymentError = PaymentError(),
    val paymentContractDisabled: Boolean = false,
    val paymentContractHasoRequired: Boolean = false,
    val cultureModel: CultureModel? = null,
    val products: List<CartItem>? = null,
    val hasoContractEnabled: Boolean? = false,
    val isPrivacyContractChecked: Boolean = false,
    val isContractChecked: Boolean = false,
    val initRequestCounter: Int = 0,
    val paymentPayTabsCreditCardPayEnabled: Boolean? = false,
    val paymentPayTabsValUPayEnabled: Boolean? = false,
    val paymentPayTabsNbePayEnabled: Boolean? = false,
    val paymentPayTabsSouhoolaPayEnabled: Boolean? = false,
    val paymentPayTabsFawryPayEnabled: Boolean? = false,
    val paymentPayTabsMezaaQRPayEnabled: Boolean? = false,

    val isAzerbaijan: Boolean? = false,
    val isTurkey: Boolean? = true,
    var phoneNumberLength: Int? = null,
    var mobilePhoneMask: String? = null,
    var areaCode: String = "",
    var isMorocco: Boolean? = false,
    var isEgypt: Boolean? = false,
    var isKazakhstan: Boolean? = false,
    var isIraq: Boolean? = false,

    var estimatedDelivery: String? = null,
    val timeLeft : Int = 0,
    val newAddressId: String? = null,
    val hepsiPayLinkEnabled: Boolean = true,
    val checkoutVariant: Boolean = false,
    val isCheckoutButtonEnable: Boolean = false,
    val isValidateSelectedLastPayment: Boolean = false,
    val isCreditCardSelected: Boolean = false,
    val isCraftGateCreditCardSelected: Boolean = false,
    val isCraftGatePaymentHeaderSelected: Boolean = false,
    val isPaymentProcessing: Boolean = false,
    val isLoadingInstallments: Boolean = false,
    val isBottomSheetLoading: Boolean = false
) : IViewState {
    // The delivery section is hidden only on the scan-and-go page. Every other checkout shows it.
    fun isDeliveryVisible(): Boolean {
        return !this.isScanAndGoPage
    }

    // The contract area appears as soon as any payment type other than the default NONE is chosen.
    fun getContractVisibility(): Boolean {
        return this.selectedPaymentTypesEnum != PaymentTypesEnum.NONE
    }

    // Either provider flag alone is enough. The hepsiPayConfigs lookup is null-safe, so a missing
    // config hands null to safeGetFalse instead of throwing.
    fun isSavedCardOptionVisible(): Boolean {
        return this.savedCard.hepsiPayConfigs?.isHepsiPayVisible.safeGetFalse() || this.savedCard.lidioConfig.isLidioVisible.safeGetFalse()
    }

    fun isContractActive(): Boolean{
        return !paymentContractDisabled
    }

    // The GCC section needs both conditions: the TEQPAY_HASO payment type is selected, and the
    // haso contract flag is set.
    fun isGccVisible(): Boolean{
        return this.selectedPaymentTypesEnum == PaymentTypesEnum.TEQPAY_HASO && hasoContractEnabled.safeGetFalse()
    }

    // The scan of paymentTypes is wrapped in a lambda, so it runs only if the enabled flag passes
    // first. A null paymentTypes list gives false.
    fun isPayOnDeliveryVisible(): Boolean{
        val hasPayOnDeliveryPayment = { paymentTypes?.any { it.paymentType == PaymentTypesEnum.ON_DELIVERY } ?: false }

        // A logged-in user needs two things: the feature flag and an ON_DELIVERY entry. A guest
        // must also pass the global region setting. For example, a guest with the flag on and an
        // ON_DELIVERY entry still sees nothing while regionsSettingModel is null or disallows
        // guests.
        return if (isLoggedIn) {
            isPaymentOnDeliveryEnabled.safeGetFalse() && hasPayOnDeliveryPayment()
        } else {
            isPaymentOnDeliveryEnabled.safeGetFalse() &&
                hasPayOnDeliveryPayment() &&
                ContentManager.regionsSettingModel?.isOnDeliverEnabledForGuest.safeGetFalse()
        }
    }

    // This is disabled in only one case: scan-and-go with no payment chosen. Outside scan-and-go
    // it always returns true.
    fun isOrderCompleteButtonEnabled() : Boolean{
        return !(isScanAndGoPage && selectedPaymentTypesEnum == PaymentTypesEnum.NONE)
    }

    // Uses the same condition as isOrderCompleteButtonEnabled, so the contract checkbox and the
    // complete button show and hide together.
    fun isContractCbVisible(): Boolean {
        return !(isScanAndGoPage && selectedPaymentTypesEnum == PaymentTypesEnum.NONE)
    }

    // Uses Kotlin reflection to print one "name: value" line for each property whose name is in
    // fieldsToPrint. All other fields, such as card models and addresses, stay out of log output.
    override fun toString(): String {
        val fieldsToPrint = setOf("savedCard", "paymentTypes", "cardPoint")
        return this::class.members
            .filterIsInstance<KProperty1<CheckoutState, *>>()
            .filter { property -> property.name in fieldsToPrint }
            .joinToString("\n") { property ->
                "${property.name}: ${property.get(this)}"
            }
    }

    // Returns null when paymentTypes is null, and an empty list when no entry passes both the
    // Egypt-installment check and the regional check.
    fun getEgyptInstallmentPayments(): List<PaymentType>? {
        return paymentTypes?.filter { it.isEgyptInstallmentPayment && enabledByRegion(it) }
    }

    // Each of the six PayTabs types is gated by its own flag, which is read through safeGetTrue
    // rather than the safeGetFalse used elsewhere. Any payment type without a dedicated flag is
    // always allowed.
    fun enabledByRegion(paymentType: PaymentType) : Boolean {
        return when(paymentType.paymentType) {
            PaymentTypesEnum.PAY_TABS_CREDIT_CARD -> paymentPayTabsCreditCardPayEnabled.safeGetTrue()
            PaymentTypesEnum.PAY_TABS_VALU -> paymentPayTabsValUPayEnabled.safeGetTrue()
            PaymentTypesEnum.PAY_TABS_NBE -> paymentPayTabsNbePayEnabled.safeGetTrue()
            PaymentTypesEnum.PAY_TABS_SOUHOOLA -> paymentPayTabsSouhoolaPayEnabled.safeGetTrue()
            PaymentTypesEnum.PAY_TABS_FAWRY -> paymentPayTabsFawryPayEnabled.safeGetTrue()
            PaymentTypesEnum.PAY_TABS_MEZAA_QR -> paymentPayTabsMezaaQRPayEnabled.safeGetTrue()
            else -> true
        }
    }
}
