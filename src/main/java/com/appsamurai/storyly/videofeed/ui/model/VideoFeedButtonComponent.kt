/*
 * Button component with display text, an optional action URL and optional products; its type is
 * always ButtonAction.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

internal data class VideoFeedButtonComponent(
    override val id: String,
    val text: String,
    val actionUrl: String?,
    val products: List<STRProductItem>?,
    override val customPayload: String?,
) : VideoFeedComponent(id, VideoFeedComponentType.ButtonAction, customPayload)
