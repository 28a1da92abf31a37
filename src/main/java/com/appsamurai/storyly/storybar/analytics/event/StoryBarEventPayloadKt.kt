/*
 * Lets code that handles generic event payloads run story bar logic on matching payloads only.
 */
package com.appsamurai.storyly.storybar.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload

// Invokes [f] only when this payload belongs to the story bar.
inline fun STREventPayload.storyBar(f: (StoryBarEventPayload) -> Unit) {
    // A failed cast returns at once, so f is skipped.
    val payload = this as? StoryBarEventPayload ?: return
    f(payload)
}
