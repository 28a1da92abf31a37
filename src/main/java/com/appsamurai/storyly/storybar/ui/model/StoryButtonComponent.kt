/*
 * Button component whose type is always ButtonAction; it holds label text plus an optional action
 * URL and product list.
 */
package com.appsamurai.storyly.storybar.ui.model

import com.appsamurai.storyly.core.data.model.product.STRProductItem

internal data class StoryButtonComponent(
    override val id: String,
    val text: String,
    val actionUrl: String?,
    val products: List<STRProductItem>?,
    override val customPayload: String?,
) : StoryBarComponent(id, StoryBarComponentType.ButtonAction, customPayload)
