/*
 * Groups refund grid items with one banner.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.customerservices.main.GridItem

/**
 * Grid items default to an empty list, but the banner must be given.
 */
data class ReturnAndChangeDataModel(
    val refundGridItems: List<GridItem> = emptyList(),
    val imageOrVideoBannerModel: ImageOrVideoBannerModel,
)
