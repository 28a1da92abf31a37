/*
 * Models a product card entry, tagged ProductCard, with optional text, link and product list.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

/**
 * Every field except id is nullable, so a card may carry no content at all.
 */
internal data class VideoFeedProductCardComponent(
    override val id: String,
    val text: String?,
    val actionUrl: String?,
    val products: List<STRProductItem>?,
    override val customPayload: String?
) : VideoFeedComponent(id, VideoFeedComponentType.ProductCard, customPayload)
