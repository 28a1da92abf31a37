/*
 * Describes an influencer module of image paths, button links and promotion infos, layered on the
 * shared module base.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

/**
 * Only displayOrder, defaulting to 0 here rather than null, is passed to the base constructor.
 */
data class AppInstagramInfluencerModel(
    val imagePaths : List<String>,
    val buttonLinks : List<LinkModel>,
    val promotionInfos : List<PromotionInfo>,
    override var displayOrder: Int? = 0, override var promotionId: String? = null, override var promotionName: String? = null, override var creativeName: String? = null
) : BaseModuleModel(displayOrder)
