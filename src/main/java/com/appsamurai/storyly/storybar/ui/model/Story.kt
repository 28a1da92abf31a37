/*
 * Immutable story record holding its position, titles, optional action URL and products, seen
 * flag, playback time, preview and components.
 */
package com.appsamurai.storyly.storybar.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

data class Story(
    val uniqueId: String,
    val index: Int,
    val title: String,
    val name: String?,
    val actionUrl: String?,
    val actionProducts: List<STRProductItem>?,
    val seen: Boolean,
    val currentTime: Long?,
    val previewUrl: String?,
    val storyComponentList: List<StoryBarComponent>?,
)
