/*
 * Holds the fields of one address as nullable strings for Gson, which reads and writes each
 * property under the short JSON key in its @SerializedName rather than under the Kotlin name, so
 * the annotation strings must match the keys exactly. The class extends BaseModel.
 */
package com.zenlelor.android.data.model.address

import com.zenlelor.android.data.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * All 22 constructor properties default to null, so an instance can be built with only some of
 * them set. Because they are vars, fields can also be filled in after construction. As a data
 * class, its equals, hashCode and copy use every one of these properties.
 */
data class UpdateAddressRequest(

    @SerializedName("Id")
    var addressId: String? = null,

    @SerializedName("aci")
    var countryID: String? = null,

    @SerializedName("cn")
    var countryName: String? = null,

    @SerializedName("acii")
    var cityID: String? = null,

    @SerializedName("cin")
    var cityName: String? = null,

    @SerializedName("acoi")
    var districtID: String? = null,

    @SerializedName("con")
    var districtName: String? = null,

    @SerializedName("ati")
    var addressTypeID: String? = null,

    @SerializedName("atn")
    var addressTypeName: String? = null,

    @SerializedName("amp")
    var cellphoneNo: String? = null,

    @SerializedName("an")
    var addressTitle: String? = null,

    @SerializedName("afn")
    var firstName: String? = null,

    @SerializedName("aln")
    var lastName: String? = null,

    @SerializedName("ap")
    var phoneNo: String? = null,

    @SerializedName("apc")
    var postalCode: String? = null,

    @SerializedName("at")
    var address: String? = null,

    @SerializedName("aitid")
    var addressBillType: String? = null,

    @SerializedName("aifn")
    var companyName: String? = null,

    @SerializedName("aitn")
    var identityOrTaxtNo: String? = null,

    @SerializedName("aito")
    var addressTaxtOffice: String? = null,

    @SerializedName("adi")
    var addressQuarterId: String? = null,

    @SerializedName("asi")
    var addressStreetId: String? = null

) : BaseModel()
