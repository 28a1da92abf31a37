/*
 * Defines the closed set of user actions an address form can report, each carrying a field's new
 * InputValue or a picked value, so a handler can match them exhaustively.
 */
package com.zenlelor.profile.addressform

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue

/**
 * Being sealed, a `when` over this type needs no else branch, and adding an event makes every
 * exhaustive `when` fail to compile until it is handled.
 */
sealed interface AddressFormViewEvent: IViewEvent {

    data object OnSaveButtonClicked : AddressFormViewEvent

    /**
     * addressId defaults to null, so the event can be sent without naming an address.
     */
    data class OnBack(
        val addressId: String? = null,
    ) : AddressFormViewEvent

    data class OnNameChanged(val name: InputValue) : AddressFormViewEvent

    data class OnAddressTitleChanged(val addressTitle: InputValue) : AddressFormViewEvent

    data class OnLastnameChanged(val lastname: InputValue) : AddressFormViewEvent

    data class OnMobilePhoneChanged(val mobilePhone: InputValue) : AddressFormViewEvent

    data class OnFatherNameChanged(val fatherName: InputValue) : AddressFormViewEvent

    data class OnFinCodeChanged(val finCode: InputValue) : AddressFormViewEvent

    data class OnStreetFreeTextChanged(val street: InputValue) : AddressFormViewEvent

    data class OnPostCodeChanged(val postCode: InputValue) : AddressFormViewEvent

    data class OnCityFreeTextChanged(val city: InputValue) : AddressFormViewEvent

    data class OnHouseChanged(val house: InputValue) : AddressFormViewEvent

    data class OnFlatChanged(val flat: InputValue) : AddressFormViewEvent

    data class OnAddressDetailChanged(val addressDetail: InputValue) : AddressFormViewEvent

    /**
     * Unlike the text field events, the invoice type arrives as a plain String, not an InputValue.
     */
    data class OnInvoiceTypeSelected(val invoiceType: String) : AddressFormViewEvent

    data class OnFirmNameChanged(val firmName: InputValue) : AddressFormViewEvent

    data class OnFirmTaxNumberChanged(val firmTaxNumber: InputValue) : AddressFormViewEvent

    data class OnFirmPostOfficeChanged(val firmPostOffice: InputValue) : AddressFormViewEvent

    data class OnModalSelectionVisible(
        val addressAddPickerModalStateEnum: AddressFormPickerModalStateEnum,
    ) : AddressFormViewEvent

    /**
     * value is typed Any, so a handler must check or cast it before use.
     */
    data class OnModalSelected(
        val value: Any,
    ) : AddressFormViewEvent
}
