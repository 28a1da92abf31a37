/*
 * Holds one address record decoded from a JSON response: the address's own identifiers, name,
 * phone and invoice fields, resolved place names and codes at several levels, and audit fields
 * such as creation and update times. The class has no behaviour of its own. Data flows one way: a
 * Moshi adapter builds an instance from JSON, and callers read its immutable properties. Every
 * date and time arrives as a raw string and is never parsed here, so callers must interpret the
 * format themselves. Because it is a data class, instances compare by value and can be changed
 * through copy without touching the original.
 */
package com.zenlelor.network.address.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set to true, Moshi codegen builds a JSON adapter for this class at compile
 * time instead of using reflection. Every property is nullable and defaults to null, so a key that
 * is missing or sent as JSON null decodes to null instead of failing. Callers must therefore
 * null-check every field. Each Json name repeats the property name, so the wire key stays fixed
 * even if a property is renamed. Unknown keys are skipped. Numeric types matter: orderIndex is a
 * Long, but displayOrder and entityState are Ints, so a value such as 3000000000 decodes into
 * orderIndex but makes decoding fail in the other two.
 */
@JsonClass(generateAdapter = true)
data class GuestWithAddressResponseModel(
    @Json(name = "addressCityId")
    val addressCityId: String? = null,
    @Json(name = "addressCountryId")
    val addressCountryId: String? = null,
    @Json(name = "addressCountyId")
    val addressCountyId: String? = null,
    @Json(name = "addressCustomerId")
    val addressCustomerId: String? = null,
    @Json(name = "addressDistrictId")
    val addressDistrictId: String? = null,
    @Json(name = "addressStreetId")
    val addressStreetId: String? = null,
    @Json(name = "addressCountryRegionId")
    val addressCountryRegionId: String? = null,
    @Json(name = "addressFirstName")
    val addressFirstName: String? = null,
    @Json(name = "addressInvoiceFirmName")
    val addressInvoiceFirmName: String? = null,
    @Json(name = "addressInvoiceTaxNumber")
    val addressInvoiceTaxNumber: String? = null,
    @Json(name = "addressInvoiceTaxOffice")
    val addressInvoiceTaxOffice: String? = null,
    @Json(name = "addressInvoiceTypeId")
    val addressInvoiceTypeId: String? = null,
    @Json(name = "addressPhoneNumberFormatId")
    val addressPhoneNumberFormatId: String? = null,
    @Json(name = "addressLastName")
    val addressLastName: String? = null,
    @Json(name = "addressMobilePhone")
    val addressMobilePhone: String? = null,
    @Json(name = "addressName")
    val addressName: String? = null,
    @Json(name = "addressPhone")
    val addressPhone: String? = null,
    @Json(name = "addressPhysicalStoreId")
    val addressPhysicalStoreId: String? = null,
    @Json(name = "addressWarehouseId")
    val addressWarehouseId: String? = null,
    @Json(name = "addressPostalCode")
    val addressPostalCode: String? = null,
    @Json(name = "addressText")
    val addressText: String? = null,
    @Json(name = "addressHouse")
    val addressHouse: String? = null,
    @Json(name = "addressFlat")
    val addressFlat: String? = null,
    @Json(name = "addressStreetText")
    val addressStreetText: String? = null,
    @Json(name = "addressTypeId")
    val addressTypeId: String? = null,
    @Json(name = "cityName")
    val cityName: String? = null,
    @Json(name = "cityInOmsName")
    val cityInOmsName: String? = null,
    @Json(name = "cityNumber")
    val cityNumber: String? = null,
    @Json(name = "cityCode")
    val cityCode: String? = null,
    @Json(name = "countryName")
    val countryName: String? = null,
    @Json(name = "countryPhoneCodePrefix")
    val countryPhoneCodePrefix: String? = null,
    @Json(name = "countryCode")
    val countryCode: String? = null,
    @Json(name = "countyName")
    val countyName: String? = null,
    @Json(name = "countyInOmsName")
    val countyInOmsName: String? = null,
    @Json(name = "countyCode")
    val countyCode: String? = null,
    @Json(name = "districtName")
    val districtName: String? = null,
    @Json(name = "streetName")
    val streetName: String? = null,
    @Json(name = "countryRegionName")
    val countryRegionName: String? = null,
    @Json(name = "addressIdentityNumber")
    val addressIdentityNumber: String? = null,
    @Json(name = "addressFatherName")
    val addressFatherName: String? = null,
    @Json(name = "regionName")
    val regionName: String? = null,
    @Json(name = "regionNumber")
    val regionNumber: String? = null,
    @Json(name = "regionInOmsName")
    val regionInOmsName: String? = null,
    @Json(name = "orderIndex")
    val orderIndex: Long? = null,
    @Json(name = "phoneValidated")
    val phoneValidated: Boolean? = null,
    @Json(name = "phoneValidatedDate")
    val phoneValidatedDate: String? = null,
    @Json(name = "addressCityFreeText")
    val addressCityFreeText: String? = null,
    @Json(name = "addressFinCode")
    val addressFinCode: String? = null,
    @Json(name = "regionInOmsId")
    val regionInOmsId: String? = null,
    @Json(name = "cityInOmsId")
    val cityInOmsId: String? = null,
    @Json(name = "countyInOmsId")
    val countyInOmsId: String? = null,
    @Json(name = "districtInOmsId")
    val districtInOmsId: String? = null,
    @Json(name = "streetInOmsId")
    val streetInOmsId: String? = null,
    @Json(name = "displayOrder")
    val displayOrder: Int? = null,
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "statusId")
    val statusId: String? = null,
    @Json(name = "createdDateTime")
    val createdDateTime: String? = null,
    @Json(name = "createdUserId")
    val createdUserId: String? = null,
    @Json(name = "entityState")
    val entityState: Int? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "isActive")
    val isActive: Boolean? = null,
    @Json(name = "isDeleted")
    val isDeleted: Boolean? = null,
    @Json(name = "updatedDateTime")
    val updatedDateTime: String? = null,
    @Json(name = "updatedUserId")
    val updatedUserId: String? = null
)
