/*
 * Base class for feed components that adds a component type to the shared id and custom payload.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.STRComponent

internal open class VideoFeedComponent(
    override val id: String,
    open val type: VideoFeedComponentType,
    override val customPayload: String?
) : STRComponent(id, customPayload)
