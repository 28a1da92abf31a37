/*
 * Ties a story bar event to its group, story and component context for the shared base.
 */
package com.fentavio.storyly.storybar.analytics.event

import com.fentavio.storyly.core.analytics.event.STREventPayload
import com.fentavio.storyly.storybar.data.model.StoryBarPayload

class StoryBarEventPayload(
    val event: StoryBarEvent,
    val payload: StoryBarPayload
) : STREventPayload(event)
