/*
 * Holds a login token response and the user's profile as Gson reads it through the SerializedName
 * keys, plus a club type enum with no key that defaults to null. It derives first and last names
 * by splitting the trimmed full name at its last space.
 */
package com.zenlelor.localStorage.model

import com.zenlelor.extensions.safeGet
import com.google.gson.annotations.SerializedName

data class AuthModel(
    @SerializedName("access_token")
    val accessToken : String?,
    @SerializedName("token_type")
    val tokenType : String?,
    @SerializedName("expires_in")
    val expiresIn : Long?,
    @SerializedName("refresh_token")
    val refreshToken : String?,
    @SerializedName("id")
    val id : String?,
    @SerializedName("name")
    val name : String?,
    @SerializedName("email")
    val email : String?,
    @SerializedName("phone")
    val phone : String?,
    @SerializedName("birthdate")
    val birthdate : String?,
    @SerializedName(".issued")
    val issued : Long?,
    @SerializedName(".expires")
    val expires : Long?,
    @SerializedName("isGiftClubUser")
    val isGiftClubUser : Boolean?,
    @SerializedName("GiftClubTypeId")
    val giftClubTypeId : String?,
    val giftClubEnumTypeEnum: GiftClubEnumTypeEnum? = null
) {
    /**
     * Drops everything from the last space to the end, so "Ali Veli Kaya" gives "Ali Veli".
     */
    val firstName: String?
        get() = name?.trim()?.removeRange(name.trim().lastIndexOf(" ").safeGet(), name.trim().length)

    /**
     * Drops everything before the last space, so "Ali Veli Kaya" gives " Kaya", and the space at
     * index 8 stays in the result.
     */
    val lastName: String?
        get() = name?.trim()?.removeRange(0, name.trim().lastIndexOf(" ").safeGet())
}
