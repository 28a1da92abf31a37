/*
 * Holds the account record that Moshi reads from and writes to JSON. It maps short wire keys such
 * as "fn" or "ctc" onto readable Kotlin property names. Every property is nullable and has no
 * default, so a key missing from the payload yields null rather than a parse failure. The birth
 * date appears twice: once as the string customerBirthDate and once split into the day, month and
 * year integers.
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountResponseModel(
    @Json(name = "customerBirthDate") val customerBirthDate: String?,
    @Json(name = "bdd") val birthday: Int?,
    @Json(name = "bdm") val birthmonth: Int?,
    @Json(name = "bdy") val birthyear: Int?,
    @Json(name = "em") val email: String?,
    @Json(name = "fn") val firstname: String?,
    @Json(name = "gid") val genderId: String?,
    @Json(name = "ib") val iban: String?,
    @Json(name = "in") val identityNumber: String?,
    @Json(name = "isemp") val isEmployee: Boolean?,
    @Json(name = "empn") val registrationNumber: String?,
    @Json(name = "ln") val lastname: String?,
    @Json(name = "mp") val mobilePhone: String?,
    @Json(name = "customerPassword") val customerPassword: String?,

    @Json(name = "ss") val newsLetterSubscribeIsSendSms: Boolean?,
    @Json(name = "se") val newsLetterSubscribeIsSubscriber: Boolean?,
    @Json(name = "sc") val newsLetterSubscribeIsCallSubscriber: Boolean?,
    @Json(name = "sn") val sn: Boolean?,
    @Json(name = "clid") val languageId: String?,
    @Json(name = "rn") val rn: String?,
    @Json(name = "ilu") val isLoyalityUser: Boolean?,
    @Json(name = "gclid") val giftClubLoyalityId: Int?,
    @Json(name = "cgcetid") val giftClubMemberType: String?,
    @Json(name = "impv") val isMobilePhoneValidated: Boolean?,
    @Json(name = "iev") val isEmailValidated: Boolean?,
    @Json(name = "cg") val gender: String?,
    @Json(name = "ufsd") val userFirstSessionDate: String?,
    @Json(name = "cr") val customerReturning: String?,
    @Json(name = "ct") val customerTransacted: String?,
    @Json(name = "ctc") val customerTransactionCount: Int?,
    @Json(name = "cfod") val firstTransactionDate: String?,
    @Json(name = "cls") val customerLoginStatus: String?,
    @Json(name = "ci") val customerId: String?,
    @Json(name = "npc") val notifyPasswordChange: Boolean?,
    @Json(name = "createdDateTime") val createdDateTime: String?,
    @Json(name = "createdUserId") val createdUserId: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "isActive") val isActive: Boolean?,
    @Json(name = "isDeleted") val isDeleted: Boolean?,
    @Json(name = "updatedDateTime") val updatedDateTime: String?,
    @Json(name = "updatedUserId") val updatedUserId: String?,
    @Json(name = "stampImagesV2ForUnderPicture") val stampImagesV2ForUnderPicture: String?,
    @Json(name = "isempcheck") val isEmployeeCheck: Boolean?,
)
