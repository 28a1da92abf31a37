/*
 * Pairs an optional header with an HTML string, both null by default.
 */
package com.zenlelor.home.cms.model

data class GiftClubCampaingModel(
    val header: String? = null,
    val html: String? = null,
)
