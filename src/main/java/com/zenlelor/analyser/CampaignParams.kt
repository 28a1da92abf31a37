/*
 * Six campaign attribution values carried as one immutable record.
 */
package com.zenlelor.analyser

data class CampaignParams(
    val trafficSource: String,
    val trafficMedium: String,
    val trafficCampaign: String,
    val utmContent: String,
    val utmTerm: String,
    val trafficCampaignId: String
)
