/*
 * Holds the checkout delivery state as one value: shipping and billing address choices, city and
 * district lists, pickup stores, delivery methods, and the pickup contact fields with their
 * validation rules. The billing address id is derived from the bill-address checkbox. The pickup
 * contact check runs each field's rules against its current value.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.google.android.gms.maps.model.LatLng
import com.zenlelor.network.checkout.responseModel.CustomerAddressListModel
import com.zenlelor.network.checkout.responseModel.CustomerAddressMobileModel

/**
 * Most fields are immutable and change through copy(), but addressList, selectedAddress,
 * isBillAddressChecked and firstCargoId are vars and can be changed in place on a shared instance.
 */
data class CheckoutAddress(
    val lastShipAddressId: String? = null,
    val lastBillAddressId: String? = null,
    var addressList: List<Address>? = null,
    val selectedCity: CityDistrict? = null,
    val selectedDistrict: CityDistrict? = null,
    val selectedStore: InStockStoreUiModel? = null,
    val lastSelectedStore: String? = null,
    val districts: List<CityDistrict>? = null,
    val selectedDeliveryType: DeliveryTypeEnum = DeliveryTypeEnum.NONE,
    val cargoList: List<DeliveryMethod>? = null,
    val selectedBillAddress: Address? = null,
    var selectedAddress: Address? = null,
    val currentLocation: LatLng? = null,
    val cities: List<CityDistrict>? = null,
    val deliveryModalType: DeliveryModalTypeEnum = DeliveryModalTypeEnum.NONE,
    val inStockStores: List<InStockStoreUiModel>? = null,
    val userName: String? = null,
    val userLastName: String? = null,
    val userPhoneNumber: String? = null,
    val userFinCode: String? = null,
    val cargoPriceStatus: Boolean? = false,
    val deliveryPriceStatus: Boolean? = false,
    val isFreePickupDelivery: Boolean? = false,
    val addressCargoPriceStatus: Boolean? = false,
    val storeCargoPriceStatus: Boolean? = false,
    var isBillAddressChecked: Boolean = true,
    var firstCargoId: String? = null,
    val newAddressId: String? = null,
    val scrollToFirst: Boolean? = null,
    val addressFinCodeRegex: String? = null,
    val userNameValidationList: List<TextValidation> = emptyList(),
    val userLastNameValidationList: List<TextValidation> = emptyList(),
    val userPhoneNumberValidationList: List<TextValidation> = emptyList(),
    val userFinCodeValidationList: List<TextValidation>? = null,
    val showStoreNotFound: Boolean? = null,
    val nearStoreLoading: Boolean = false
) {
    // When isBillAddressChecked is true, billing reuses the selected shipping address; otherwise
    // it uses selectedBillAddress. A missing address or id goes through safeGet rather than
    // returning null.
    val billingAddressId: String
        get() = (if (isBillAddressChecked) selectedAddress else selectedBillAddress)?.id.safeGet()

    // Valid when no validation rule flags a pickup contact field; the FIN code is only checked when the region enables it.
    fun isPickupUserInfoValid(): Boolean {
        // A rule returning true from validate counts as a failure, so any hit makes the whole
        // result false. Because && binds tighter than ||, the FIN code term applies only when
        // addressFinCodeEnabled is true. For example, one name rule flagging the name gives true,
        // and not() turns that into false.
        return (userNameValidationList.any { it.validate(userName.safeGet()) } ||
                userLastNameValidationList.any { it.validate(userLastName.safeGet()) } ||
                userPhoneNumberValidationList.any { it.validate(userPhoneNumber.safeGet()) } ||
                ContentManager.regionsSettingModel?.addressFinCodeEnabled.safeGetFalse() &&
                userFinCodeValidationList?.any {
                    // If userFinCodeValidationList is null, ?.any yields null, and safeGetTrue
                    // decides the result for that term.
                    it.validate(userFinCode.safeGet())
                }.safeGetTrue()).not()
    }
}

// ---- from CheckoutAddress.2.kt ----
/*
 * Maps the network address-list response into checkout UI state. Each address is converted with a
 * selection flag, one selected address is settled on, and the result is copied into the given
 * CheckoutAddress. That address becomes both the shipping and the billing selection, and the
 * selected entry is moved to the top of the list.
 */

fun CustomerAddressListModel.toUiModel(checkoutAddress: CheckoutAddress, newAddressId: String?): CheckoutAddress {
    val addresses = addressList
        .filterNotNull()
        .map { addressListModel ->
            val matches = if (newAddressId != null) {
                addressListModel.id == newAddressId
            } else {
                addressListModel.id == this.lastShippingAddress
            }
            addressListModel.toUiModel(isSelected = matches)
        }

    // Falls back to the first address when none is marked as selected
    val canBeSelectedAddress = when {
        // This sets the flag on the mapped Address itself, so the sorted list below reflects it.
        // For example, with ids A, B and C and no match, A is flagged and stays first.
        addresses.isNotEmpty() && addresses.none { it.isSelected } -> addresses.first().also { it.isSelected = true }
        else -> addresses.firstOrNull { it.isSelected }
    }

    return checkoutAddress.copy(
        lastShipAddressId = lastShippingAddress.orEmpty(),
        lastBillAddressId = lastBillingAddress.orEmpty(),
        addressList = addresses.sortedByDescending { it.isSelected },
        selectedDeliveryType = if (addresses.isEmpty()) {
            checkoutAddress.selectedDeliveryType
        } else DeliveryTypeEnum.Address,
        selectedAddress = canBeSelectedAddress,
        selectedBillAddress = canBeSelectedAddress,
        isBillAddressChecked = canBeSelectedAddress?.id != checkoutAddress.selectedAddress?.id
    )
}

/**
 * When isSelected is left null, the value comes from safeGetFalse.
 */
fun CustomerAddressMobileModel.toUiModel(isSelected: Boolean? = null): Address {
    return Address(
        id = id.safeGet(),
        addressTitle = addressName.orEmpty(),
        phoneNumber = addressPhone.orEmpty(),
        addressDesc = addressText.orEmpty(),
        districtName = districtName.orEmpty(),
        cityName = cityName.orEmpty(),
        countyName = countyName.orEmpty(),
        isSelected = isSelected.safeGetFalse(),
        /**---Detailed---**/
        addressCityId = addressCityId,
        addressCountyId = addressCountyId,
        addressDistrictId = addressDistrictId,
        addressCountryId = addressCountryId,
        addressRegionId = addressRegionId,
        firstName = addressFirstName,
        lastName = addressLastName,
        mobilePhone = addressMobilePhone,
        addressInvoiceFirmName = addressInvoiceFirmName,
        addressInvoiceTaxNumber = addressInvoiceTaxNumber,
        addressInvoiceTaxOffice = addressInvoiceTaxOffice,
        addressInvoiceTypeId = addressInvoiceTypeId,
        addressHouse = addressHouse,
        addressFlat = addressFlat,
        addressStreetText = addressStreetText,
        addressPostalCode = addressPostalCode,
        addressFinCode = addressFinCode,
        addressFatherName = addressFatherName,
        countryName = countryName
    )
}
