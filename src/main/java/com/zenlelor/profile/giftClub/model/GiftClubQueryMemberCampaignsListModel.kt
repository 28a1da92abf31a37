/*
 * Carries one campaign's code, name, descriptions and expiry string as nullable fields; the expiry
 * defaults to null when omitted.
 */
package com.zenlelor.profile.giftClub.model

import kotlinx.serialization.Serializable

@Serializable
data class GiftClubQueryMemberCampaignsListModel(
    val campaignCode : String?,
    val campaignName: String?,
    val campaignShortDescription: String?,
    val campaignLongDescription: String?,
    val expireDateTimeAsDate: String? = null,
)
