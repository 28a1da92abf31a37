/*
 * Holds a campaign entry whose three string fields may each be null.
 */
package com.zenlelor.network.checkout.responseModel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeekedCampaignModel(

	val id: String?,

	val campaignDescription: String?,

	val campaignCampaignTypeId: String?
)
