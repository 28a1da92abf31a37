/*
 * Carries a bordered slider's header texts, optional button link, display order and promotion
 * fields.
 */
package com.zenlelor.home.cms.model

data class CampaignBorderSliderModel(
    val header: List<String>,
    val buttonLink: String?,

    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null
) : BaseModuleModel(displayOrder)
