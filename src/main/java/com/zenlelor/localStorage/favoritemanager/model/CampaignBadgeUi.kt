/*
 * Mirrors CampaignBadgeResponse field for field for UI use; toUiModel copies each value across
 * unchanged.
 */
package com.zenlelor.localStorage.favoritemanager.model

data class CampaignBadgeUi(
    val calculationTypeId: String?,
    val campaignDescription: String?,
    val campaignId: String?,
    val discountAmount: Double?,
    val endDate: String?,
    val startDate: String?,
    val discountBadgeStartDate: String?
)

/**
 * Arguments are positional, so reordering the constructor properties would silently swap the
 * same-typed String fields.
 */
fun CampaignBadgeResponse.toUiModel(): CampaignBadgeUi {
    return CampaignBadgeUi(
        this.calculationTypeId,
        this.campaignDescription,
        this.campaignId,
        this.discountAmount,
        this.endDate,
        this.startDate,
        this.discountBadgeStartDate
    )
}
