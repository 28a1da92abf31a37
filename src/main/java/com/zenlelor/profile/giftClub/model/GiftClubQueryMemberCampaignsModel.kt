/*
 * Converts a network campaign response into the display model, field by field.
 */
package com.zenlelor.profile.giftClub.model

import com.zenlelor.network.profile.responseModel.GiftClubQueryMemberCampaignsListResponse

/**
 * Fields pass by position, so their order must match the model constructor; nulls pass through
 * unchanged.
 */
fun GiftClubQueryMemberCampaignsListResponse.toUiModel() = GiftClubQueryMemberCampaignsListModel(
    campaignCode,
    campaignName,
    campaignShortDescription,
    campaignLongDescription,
    expireDateTimeAsDate
)
