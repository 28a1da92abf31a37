/*
 * Models a product catalog entry as a VideoFeedComponent tagged with the ProductCatalog type.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

/**
 * Action URLs and products are held as separate nullable lists, and nothing here ties their sizes
 * together.
 */
internal data class VideoFeedProductCatalogComponent(
    override val id: String,
    val actionUrlList: List<String>?,
    val products: List<STRProductItem>?,
    override val customPayload: String?
) : VideoFeedComponent(id, VideoFeedComponentType.ProductCatalog, customPayload)
