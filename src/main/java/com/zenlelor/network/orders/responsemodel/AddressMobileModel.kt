/*
 * Holds one address as Moshi reads it from JSON. It pairs the short keys used on the wire with
 * readable property names covering location IDs and names, contact details, invoice data and
 * identity fields.
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressMobileModel(
    @Json(name = "acri")
    val addressRegionId: String?,
    @Json(name = "acii")
    val addressCityId: String?,
    @Json(name = "aci")
    val addressCountryId: String?,
    @Json(name = "acoi")
    val addressCountyId: String?,
    @Json(name = "adi")
    val addressDistrictId: String?,
    @Json(name = "asi")
    val addressStreetId: String?,
    @Json(name = "afn")
    val addressFirstName: String?,
    @Json(name = "aifn")
    val addressInvoiceFirmName: String?,
    @Json(name = "aitn")
    val addressInvoiceTaxNumber: String?,
    @Json(name = "aito")
    val addressInvoiceTaxOffice: String?,
    @Json(name = "aitid")
    val addressInvoiceTypeId: String?,
    @Json(name = "aln")
    val addressLastName: String?,
    @Json(name = "amp")
    val addressMobilePhone: String?,
    @Json(name = "an")
    val addressName: String?,
    @Json(name = "ap")
    val addressPhone: String?,
    @Json(name = "apc")
    val addressPostalCode: String?,
    @Json(name = "at")
    val addressText: String?,
    @Json(name = "ati")
    val addressTypeId: String?,
    @Json(name = "atn")
    val addressTypeName: String?,
    @Json(name = "cin")
    val cityName: String?,
    @Json(name = "cn")
    val countryName: String?,
    @Json(name = "con")
    val countyName: String?,
    @Json(name = "dn")
    val districtName: String?,
    @Json(name = "sn")
    val streetName: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "sfdw")
    val showFastDeliveryWarning: Boolean?,
    @Json(name = "adho")
    val addressHouse: String?,
    @Json(name = "adfane")
    val addressFatherName: String?,
    @Json(name = "adfl")
    val addressFlat: String?,
    @Json(name = "adst")
    val addressStreetText: String?,
    @Json(name = "adin")
    val addressIdentityNumber: String?,
    @Json(name = "afc")
    val addressFinCode: String?,
)
