/*
 * Describes one entry of a video feed: its identity, position, display text, actions, playback
 * state and attached components.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

/**
 * As a data class, its equality and copy cover every listed field, including seen and currentTime.
 */
internal data class VideoFeedItem(
    val uniqueId: String,
    val index: Int,
    val title: String,
    val name: String?,
    val actionUrl: String?,
    val actionProducts: List<STRProductItem>?,
    val seen: Boolean,
    val currentTime: Long?,
    val previewUrl: String?,
    val feedItemComponentList: List<VideoFeedComponent>?,
)
