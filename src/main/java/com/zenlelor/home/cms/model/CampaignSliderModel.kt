/*
 * Holds a campaign slider's header texts, item links and promotion infos; displayOrder defaults to
 * 0 and is also handed to BaseModuleModel.
 */
package com.zenlelor.home.cms.model

data class CampaignSliderModel(
    val headers: List<String>,
    val itemLinks: List<String>,
    val promotionInfos: List<PromotionInfo>,
    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null,
) : BaseModuleModel(displayOrder)
