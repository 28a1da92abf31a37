/*
 * Defines the closed set of actions the checkout screen can report, each one an IViewEvent value.
 * A case is a data object when it carries nothing, or a data class holding the input that came
 * with it, such as a chosen address, card, installment, store, location or typed field value.
 * Because the interface is sealed, a when over CheckoutEvent can list every case with no else
 * branch. Adding a case then makes each such when fail to compile until the new case is handled.
 * Data classes compare by their fields, so two events with equal payloads are equal.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PayOnDeliveryPaymentTypeEnum
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng

sealed interface CheckoutEvent : IViewEvent {
    /**
     * closeBottomSummary defaults to false, so FocusAddress() equals FocusAddress(false). The same
     * default applies to every Focus event that has this flag.
     */
    data class FocusAddress(val closeBottomSummary: Boolean = false) : CheckoutEvent
    data class FocusPayment(val closeBottomSummary: Boolean = false) : CheckoutEvent
    data object FocusContracts : CheckoutEvent
    data object OnClose3dPage : CheckoutEvent

    /**
     * Both fields are nullable, so a result can hold an order index, an error message, both or
     * neither, and a handler has to accept all four.
     */
    data class On3dResult(val orderIndex: Long?, val errorMessage: String?) : CheckoutEvent
    data class OnOpenOtherPaymentApp(val url: String) : CheckoutEvent
    data class OnOpenOtherPaymentTabApp(val url: String) : CheckoutEvent
    /**
     * Unlike On3dResult, orderIndex is required and non-null here. The card fields default to
     * null, so building this event with only an order index leaves all four of them null.
     */
    data class OnNavigateCheckoutSuccess(
        val orderIndex: Long,
        val creditCardNumber: String? = null,
        val cardExpireMonth: String? = null,
        val cardExpireYear: String? = null,
        val cardCvv: String? = null
    ) : CheckoutEvent

    /**
     * Carries a bare Boolean named data, as SetLocationState does, so the two events are told
     * apart only by their type.
     */
    data class OnLocationPermissionResult(val data: Boolean) : CheckoutEvent

    data class OnFreePayHeaderClick(val paymentType: PaymentType) : CheckoutEvent
    data class OnPaymentTypeSelect(val paymentType: PaymentType) : CheckoutEvent
    data object OnLidioUseClick : CheckoutEvent

    data object OnSavedCardPaymentHeaderClick : CheckoutEvent
    data object OnSavedCardPointUseClick : CheckoutEvent
    data object OnSavedCardPointCancelClick : CheckoutEvent
    /**
     * Point amounts arrive as InputValue, as do the credit card point amount and the phone number
     * below, rather than as a plain string.
     */
    data class OnSavedCardPointAmountChange(val inputValue: InputValue) : CheckoutEvent
    data class OnSavedCardSelect(val cardModel: CardModel) : CheckoutEvent

    data object OnCreditCardHeaderClick : CheckoutEvent
    data object OnCreditCardPointUseClick : CheckoutEvent
    data object OnCreditCardPointCancelClick : CheckoutEvent
    data class OnCreditCardPointAmountChange(val inputValue: InputValue) : CheckoutEvent
    data object OnInstallmentPaymentHeaderClick : CheckoutEvent
    data class OnSelectCreditCardInstallment(val installment: InstallmentModel) : CheckoutEvent
    data object OnSaveCardOpenModalClick : CheckoutEvent
    data object OnCloseSavedCardSelectModal : CheckoutEvent
    data object OnHepsiPayUseClick : CheckoutEvent
    data object OnHepsiPayWalletSwitchClick : CheckoutEvent
    data class OnSelectHepsiPayInstallment(val installment: InstallmentModel) : CheckoutEvent

    data object OnCraftGateCreditCardHeaderClick : CheckoutEvent

    data object OnCompayPaymentHeaderClick : CheckoutEvent
    data object OnOtherPaymentHeaderClick : CheckoutEvent
    data object OnPayOnDeliveryHeaderClick : CheckoutEvent
    data class OnPayOnDeliveryPaymentTypeSelect(val type: PayOnDeliveryPaymentTypeEnum) : CheckoutEvent
    data object OnSendOTPForPayOnDelivery : CheckoutEvent
    data object OnPayOnDeliveryToFocusCreditCard : CheckoutEvent
    data class OnPayOnDeliveryPhoneNumberChange(val inputValue: InputValue) : CheckoutEvent

    data object OnClickContract : CheckoutEvent
    data object OnClickPrivacyContract : CheckoutEvent
    data object OnCompleteOrderClick : CheckoutEvent

    data object OnClickOrderSummaryDiscountExpand : CheckoutEvent
    data object OnClickBottomOrderSummaryDiscountExpand : CheckoutEvent
    data object OnClickBottomOrderSummaryExpand : CheckoutEvent
    data object NavigateToCart : CheckoutEvent
    data object OpenSettings : CheckoutEvent
    data object OnCheckLocationPermission : CheckoutEvent
    data class SetLocationState(val data: Boolean) : CheckoutEvent
    data object OnBackPress : CheckoutEvent

    data object OnBillAddressCheckedChange : CheckoutEvent
    data class OnSelectedAddressChange(val address: Address) : CheckoutEvent
    data class OnSelectedBillAddressChange(val address: Address) : CheckoutEvent
    /**
     * The city may be null, but OnSelectedDistrictChange always carries a district.
     */
    data class OnSelectedCityChange(val city: CityDistrict?) : CheckoutEvent
    data class OnSelectedDistrictChange(val district: CityDistrict) : CheckoutEvent
    data class OnCreditCardNumberChange(val inputValue: InputValue) : CheckoutEvent


    /**
     * Expiry month and year arrive as plain String, while card number and CVV arrive as
     * InputValue. The same split holds for the second card form below.
     */
    data class OnCreditCardExpireMonthChange(val inputValue: String) : CheckoutEvent
    data class OnCreditCardExpireYearChange(val inputValue: String) : CheckoutEvent
    data class OnCreditCardCvvChange(val inputValue: InputValue) : CheckoutEvent

    /**
     * Mirrors the card field events above as a separate set, so each set of card fields has its
     * own events and handlers never mix them.
     */
    data class OnCraftGateCreditCardNumberChange(val inputValue: InputValue) : CheckoutEvent
    data class OnCraftGateCreditCardExpireMonthChange(val inputValue: String) : CheckoutEvent
    data class OnCraftGateCreditCardExpireYearChange(val inputValue: String) : CheckoutEvent
    data class OnCraftGateCreditCardCvvChange(val inputValue: InputValue) : CheckoutEvent

    data class OnSelectedStoreChange(val store: InStockStoreUiModel) : CheckoutEvent
    data object ChangeStore : CheckoutEvent
    data class FocusCreditCard(val closeBottomSummary: Boolean = false) : CheckoutEvent
    data class FocusCraftGateCreditCard(val closeBottomSummary: Boolean = false) : CheckoutEvent
    data class FocusPayOnDelivery(val closeBottomSummary: Boolean = false) : CheckoutEvent
    data class OnDeliveryTypeChange(val deliveryType: DeliveryTypeEnum) : CheckoutEvent
    data object GetStoreList : CheckoutEvent
    data object FocusPickupStoreList : CheckoutEvent
    data object OnGotoCartKaspi : CheckoutEvent

    data class SetName(val name: String) : CheckoutEvent
    /**
     * The field is called name even though the event sets the surname.
     */
    data class SetSurname(val name: String) : CheckoutEvent
    data class SetPhoneNumber(val number: String) : CheckoutEvent
    data class SetFinCode(val code: String) : CheckoutEvent

    data class SetModalType(val type: DeliveryModalTypeEnum) : CheckoutEvent
    /**
     * Carries the delivery type together with the coordinates, while SetLocation carries only a
     * LatLng.
     */
    data class GetNearbyStore(val location: LatLng, val type: DeliveryTypeEnum) : CheckoutEvent
    data class SetLocation(val location: LatLng) : CheckoutEvent

    /**
     * Wraps the navigation target in a single NavSources value instead of having one event for
     * each destination.
     */
    data class NavigateNext(val nav: NavSources) : CheckoutEvent
}
