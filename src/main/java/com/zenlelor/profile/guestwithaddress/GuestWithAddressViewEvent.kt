/*
 * The closed set of actions the guest checkout address form reports to its view model, and of
 * one-off events the view model sends back to the screen (success, navigate, back). Text fields
 * carry their new InputValue; the pickers carry the chosen picker kind or the picked value.
 */
package com.zenlelor.profile.guestwithaddress

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum

sealed interface GuestWithAddressViewEvent : IViewEvent {

    data object OnSaveButtonClicked : GuestWithAddressViewEvent

    data object OnNavigateBack : GuestWithAddressViewEvent

    data class OnNavigate(val navSource: NavSources) : GuestWithAddressViewEvent

    data object OnGuestWithAddressSuccess : GuestWithAddressViewEvent

    data class OnEmailChanged(val inputEmailValue: InputValue) : GuestWithAddressViewEvent

    data class OnNameChanged(val inputFullNameValue: InputValue) : GuestWithAddressViewEvent

    data class OnLastnameChanged(val inputLastnameValue: InputValue) : GuestWithAddressViewEvent

    data class OnFatherNameChanged(val inputFatherNameValue: InputValue) : GuestWithAddressViewEvent

    data class OnMobilePhoneChanged(val inputMobilePhone: InputValue) : GuestWithAddressViewEvent

    data class OnStreetFreeTextChanged(val inputStreetFreeTextValue: InputValue) : GuestWithAddressViewEvent

    data class OnHouseChanged(val inputHouseValue: InputValue) : GuestWithAddressViewEvent

    data class OnFlatChanged(val inputFlatValue: InputValue) : GuestWithAddressViewEvent

    data class OnAddressDetailChanged(val inputAddressDetailValue: InputValue) : GuestWithAddressViewEvent

    data class OnPostCodeChanged(val inputPostCodeValue: InputValue) : GuestWithAddressViewEvent

    data class OnFinCodeChanged(val inputFinCodeValue: InputValue) : GuestWithAddressViewEvent

    data class OnAddressTitleChanged(val inputAddressTitleValue: InputValue) : GuestWithAddressViewEvent

    // The invoice type arrives as its localized label ("individual" or "Corporate").
    data class OnInvoiceTypeSelected(val invoiceTypeValue: String) : GuestWithAddressViewEvent

    data class OnFirmNameChanged(val inputFirmNameValue: InputValue) : GuestWithAddressViewEvent

    data class OnFirmTaxNumberChanged(val inputFirmTaxNumberValue: InputValue) : GuestWithAddressViewEvent

    data class OnFirmPostOfficeChanged(val inputFirmPostOfficeValue: InputValue) : GuestWithAddressViewEvent

    data class OnNewsletterChanged(val inputNewsletterValue: Boolean) : GuestWithAddressViewEvent

    data object OnKvkkClicked : GuestWithAddressViewEvent

    data object OnRegisterContractClicked : GuestWithAddressViewEvent

    data object OnAbroadContractClicked : GuestWithAddressViewEvent

    data object OnSubscriberContractClicked : GuestWithAddressViewEvent

    data class OnModalSelectionVisible(val modalType: AddressFormPickerModalStateEnum) : GuestWithAddressViewEvent

    // value is the second element of the picked item's pair, so a handler checks its type.
    data class OnModalSelected(val value: Any) : GuestWithAddressViewEvent
}
