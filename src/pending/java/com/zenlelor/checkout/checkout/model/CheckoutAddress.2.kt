/*
 * Maps the network address-list response into checkout UI state. Each address is converted with a
 * selection flag, one selected address is settled on, and the result is copied into the given
 * CheckoutAddress. That address becomes both the shipping and the billing selection, and the
 * selected entry is moved to the top of the list.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.network.checkout.responseModel.CustomerAddressListModel
import com.zenlelor.network.checkout.responseModel.CustomerAddressMobileModel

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
        allLastShippingAddress = lastShippingAddress.orEmpty(),
        allLastBillingAddress = lastBillingAddress.orEmpty(),
        addressList = addresses.sortedByDescending { it.isSelected },
        selectedDeliveryType = if (addresses.isEmpty()) {
            checkoutAddress.selectedDeliveryType
        } else DeliveryTypeEnum.Address,
        lastShippingAddress = canBeSelectedAddress,
        lastBillingAddress = canBeSelectedAddress,
        isTheSameInvoiceInfo = canBeSelectedAddress?.id != checkoutAddress.selectedAddress?.id
    )
}

/**
 * When isSelected is left null, the value comes from safeGetFalse.
 */
fun CustomerAddressMobileModel.toUiModel(isSelected: Boolean? = null): Address {
    return Address(
        id = id.safeGet(),
        addressName = addressName.orEmpty(),
        addressPhone = addressPhone.orEmpty(),
        addressText = addressText.orEmpty(),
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
        addressFirstName = addressFirstName,
        addressLastName = addressLastName,
        addressMobilePhone = addressMobilePhone,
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
