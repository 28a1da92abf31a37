/*
 * Banner module that holds a list of BannerItemData and passes displayOrder, default 0, to
 * BaseModuleModel.
 */
package com.zenlelor.home.cms.model

data class DropBannerModel(
    val items: List<BannerItemData>,
    override var displayOrder: Int? = 0,
    override var promotionId: String? = null,
    override var promotionName: String? = null,
    override var creativeName: String? = null,
) : BaseModuleModel(displayOrder)
