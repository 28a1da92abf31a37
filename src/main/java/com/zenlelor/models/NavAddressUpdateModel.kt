/*
 * An address handed to the address form as a JSON navigation argument. Callers build it either
 * positionally, in the order below, or by name. The region id travels as addressCountryRegionId;
 * addressRegionId reads the same value.
 */
package com.zenlelor.models

import kotlinx.serialization.Serializable

@Serializable
data class NavAddressUpdateModel(
    val addressCountryRegionId: String? = null,
    val addressCityId: String? = null,
    val addressCountryId: String? = null,
    val addressCountyId: String? = null,
    val addressDistrictId: String? = null,
    val addressStreetId: String? = null,
    val addressFirstName: String? = null,
    val addressInvoiceFirmName: String? = null,
    val addressInvoiceTaxNumber: String? = null,
    val addressInvoiceTaxOffice: String? = null,
    val addressInvoiceTypeId: String? = null,
    val addressLastName: String? = null,
    val addressMobilePhone: String? = null,
    val addressName: String? = null,
    val addressPhone: String? = null,
    val addressPostalCode: String? = null,
    val addressText: String? = null,
    val addressTypeId: String? = null,
    val addressTypeName: String? = null,
    val countryName: String? = null,
    val countyName: String? = null,
    val districtName: String? = null,
    val streetName: String? = null,
    val id: String? = null,
    val isDefault: Boolean = false,
    val addressHouse: String? = null,
    val addressFatherName: String? = null,
    val addressFlat: String? = null,
    val addressStreetText: String? = null,
    val addressIdentityNumber: String? = null,
    val addressFinCode: String? = null,
    val cityName: String? = null,
) {
    val addressRegionId: String?
        get() = addressCountryRegionId
}
