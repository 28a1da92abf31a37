/*
 * Joins the address description, district, optional county and city into one line, with null parts
 * left empty.
 */
package com.zenlelor.checkout.checkout.model

import kotlinx.serialization.Serializable

fun Address.getFullAddress(): String {
  val address = StringBuilder()
  address.append(this.addressDesc ?: "")
  address.append(" ")
  address.append(this.districtName ?: "")
  address.append(" ")
  // When a county is present it ends with " /", giving "Desc District County /City".
  if (!this.countyName.isNullOrEmpty()) {
    address.append(this.countyName)
    address.append(" /")
  }
  address.append(this.cityName ?: "")

  return address.toString()
}

/**
 * A customer address as the checkout shows and selects it: the title, phone and one-line
 * description of the address card, its place names, the ids the address form needs, and the
 * invoice fields. isSelected marks the address chosen for delivery.
 */
@Serializable
data class Address(
  val id: String,
  val addressTitle: String? = null,
  val phoneNumber: String? = null,
  val addressDesc: String? = null,
  val districtName: String? = null,
  val cityName: String? = null,
  val countyName: String? = null,
  var isSelected: Boolean = false,
  val addressCityId: String? = null,
  val addressCountyId: String? = null,
  val addressDistrictId: String? = null,
  val addressCountryId: String? = null,
  val addressRegionId: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val mobilePhone: String? = null,
  val addressInvoiceFirmName: String? = null,
  val addressInvoiceTaxNumber: String? = null,
  val addressInvoiceTaxOffice: String? = null,
  val addressInvoiceTypeId: String? = null,
  val addressHouse: String? = null,
  val addressFlat: String? = null,
  val addressStreetText: String? = null,
  val addressPostalCode: String? = null,
  val addressFinCode: String? = null,
  val addressFatherName: String? = null,
  val countryName: String? = null
)
