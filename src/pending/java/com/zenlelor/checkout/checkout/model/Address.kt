/*
 * Joins the address description, district, optional county and city into one line, with null parts
 * left empty.
 */
package com.zenlelor.checkout.checkout.model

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
