/*
 * Moshi-mapped record of one customer address, binding short JSON keys to readable property names.
 */
package com.zenlelor.network.shoppingCart.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Key and property names do not line up one to one: JSON aci fills addressCustomerId, while JSON
 * addressCustomerId fills customerId. Every string may be null or absent, but isActive and
 * isDeleted are non-null, so parsing fails when either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AddressMobileModel(
    @Json(name = "acii") val addressCustomerIdInternal:String?,
    @Json(name = "aci") val addressCustomerId:String?,
    @Json(name = "acoi") val addressCustomerOrderId:String?,
    @Json(name = "addressCustomerId")val customerId:String?,
    @Json(name = "adi") val addressId:String?,
    @Json(name = "asi") val addressStateId:String?,
    @Json(name = "afn") val firstName:String?,
    @Json(name = "aln")val lastName:String?,
    @Json(name = "amp")val mobilePhone:String?,
    @Json(name = "ap") val phone:String?,
    @Json(name ="at")val addressTitle:String?,
    @Json(name = "cin")val cityName:String?,
    @Json(name = "con")val countyName:String?,
    @Json(name = "dn")val districtName:String?,
    @Json(name = "sn") val streetName:String?,
    @Json(name = "isActive")val isActive:Boolean,
    @Json(name = "isDeleted")val isDeleted:Boolean
)
