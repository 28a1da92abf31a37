/*
 * Holds a login reply that pairs token fields (access_token, refresh_token, expiry) with profile
 * fields, read from JSON through the @Json key names, including the dot-prefixed .issued and
 * .expires keys, and converts it into the locally stored AuthModel.
 */
package com.zenlelor.network.login.responsemodel

import com.zenlelor.localStorage.model.AuthModel
import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "token_type")
    val tokenType: String?,
    @Json(name = "expires_in")
    val expiresIn: Long?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "GiftClubTypeId")
    val giftClubTypeId: String?,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = ".issued")
    val issued: Long?,
    @Json(name = ".expires")
    val expires: Long?,
    @Json(name = "error")
    val error: String?,
    @Json(name = "error_description")
    val errorDescription: String?,
    @Json(name = "isGiftClubUser")
    val isGiftClubUser: Boolean?
) {
    /**
     * Passes values by position, so their order must match AuthModel's constructor, which here
     * takes phone before birthdate; giftClubTypeId goes in both raw and as
     * GiftClubEnumTypeEnum.fromValue's result, while error and errorDescription are not carried
     * over.
     */
    fun toAuthModel(): AuthModel {
        return AuthModel(
            accessToken,
            tokenType,
            expiresIn,
            refreshToken,
            id,
            name,
            email,
            phone,
            birthdate,
            issued,
            expires,
            isGiftClubUser,
            giftClubTypeId,
            GiftClubEnumTypeEnum.fromValue(giftClubTypeId)
        )
    }
}
