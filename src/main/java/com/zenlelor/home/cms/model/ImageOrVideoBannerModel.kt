/*
 * Groups banner entries into one module that is ordered and tagged for promotion like other
 * BaseModuleModel subtypes.
 */
package com.zenlelor.home.cms.model

/**
 * Unlike HomeSliderModel, it does not override parameters; displayOrder is passed to the base
 * constructor.
 */
data class ImageOrVideoBannerModel(
    val bannerItems: List<ImageOrVideoBannerItemModel> = emptyList(),
    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null,

) : BaseModuleModel(displayOrder)
