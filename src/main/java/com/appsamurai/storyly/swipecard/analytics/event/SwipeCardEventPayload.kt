package com.appsamurai.storyly.swipecard.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.swipecard.data.model.SwipeCardPayload

/**
 * Represents the payload for an event related to swipe cards.
 *
 * @property event The type of event (e.g., SwipeCardViewed, CardClicked, etc.).
 * @property payload The swipe card payload associated with the event, if any.
 */
class SwipeCardEventPayload(
    val event: SwipeCardEvent,
    val payload: SwipeCardPayload?
) : STREventPayload(event)
