/*
 * Holds a customer account's profile for Gson, with each property bound to a short JSON key
 * through its SerializedName annotation.
 */
package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Birth date is kept as separate day, month and year integers that default to 0, and only birthDay
 * is mutable.
 */
data class AccountModel(
    @SerializedName("bdd")
    var birthDay: Int = 0,
    @SerializedName("bdm")
    val birthMonth: Int = 0,
    @SerializedName("bdy")
    val birthYear: Int = 0,
    @SerializedName("em")
    val email: String? = null,
    @SerializedName("gid")
    val genderID: String? = null,
    @SerializedName("ib")
    val ibanNo: String? = null,
    @SerializedName("in")
    val identityNo: String? = null,
    @SerializedName("isemp")
    val isEmployee : Boolean = false,
    @SerializedName("mp")
    val mobilePhone: String? = null,
    @SerializedName("se")
    val isEmailNews: Boolean? = false,
    @SerializedName("ss")
    val isRequestSms: Boolean = false,
    @SerializedName("fn")
    val firstName: String? = null,
    @SerializedName("ln")
    val lastName: String? = null,
    @SerializedName("clid")
    val customerLanguageID : String? = null
)
