/*
 * Base story component that adds a story bar component type to the shared id and payload.
 */
package com.appsamurai.storyly.storybar.ui.model

import com.appsamurai.storyly.core.data.model.STRComponent

open class StoryBarComponent(
    override val id: String,
    open val type: StoryBarComponentType,
    override val customPayload: String?,
) : STRComponent(id, customPayload)
