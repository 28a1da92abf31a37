/*
 * Ties a story bar event to its group, story and component context for the shared base.
 */
package com.appsamurai.storyly.storybar.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.storybar.data.model.StoryBarPayload

class StoryBarEventPayload(
    val event: StoryBarEvent,
    val payload: StoryBarPayload
) : STREventPayload(event)
