/*
 * Lets code that handles generic error payloads run story bar logic on matching payloads only.
 */
package com.appsamurai.storyly.storybar.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

// Invokes [f] only when this payload belongs to the story bar.
inline fun STRErrorPayload.storyBar(f: (StoryBarErrorPayload) -> Unit) {
    // A failed cast returns at once, so f is skipped.
    val payload = this as? StoryBarErrorPayload ?: return
    f(payload)
}
