/*
 * Holds one address record as flat, immutable values: identifiers, names, contact numbers, invoice
 * details and audit fields side by side. It has no behaviour, so callers read properties directly
 * and must handle null on every one.
 */
package com.zenlelor.network.orders.responsemodel

/**
 * Equality, hashing, copy and toString come from all forty-four constructor properties. None has a
 * default, so direct construction must pass every argument, even if null. Dates such as
 * createdDateTime stay raw strings.
 */
data class OrderUpdateAddressResponseModel(
    val addressCityId: String?,
    val addressCountryId: String?,
    val addressCountryRegionId: String?,
    val addressCountyId: String?,
    val addressCustomerId: String?,
    val addressDistrictId: String?,
    val addressFirstName: String?,
    val addressInvoiceTypeId: String?,
    val addressLastName: String?,
    val addressMobilePhone: String?,
    val addressName: String?,
    val addressPhone: String?,
    val addressStreetId: String?,
    val addressText: String?,
    val addressTypeId: String?,
    val cityCode: Int?,
    val cityName: String?,
    val cityNumber: Int?,
    val countryCode: String?,
    val countryName: String?,
    val countryPhoneCodePrefix: String?,
    val countyCode: Int?,
    val countyName: String?,
    val createdDateTime: String?,
    val createdUserId: String?,
    val displayOrder: Int?,
    val districtName: String?,
    val entityState: Int?,
    val id: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val startDate: String?,
    val statusId: String?,
    val addressPostalCode: String?,
    val addressInvoiceFirmName: String?,
    val addressInvoiceTaxNumber: String?,
    val addressInvoiceTaxOffice: String?,
    val addressHouse: String?,
    val addressFatherName: String?,
    val addressFlat: String?,
    val addressStreetText: String?,
    val addressIdentityNumber: String?,
    val addressFinCode: String?,
    val streetName: String?
)
