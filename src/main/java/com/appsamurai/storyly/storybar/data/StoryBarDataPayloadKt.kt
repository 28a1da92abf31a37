/*
 * Lets code that handles generic data payloads reach the story group list of story bar payloads.
 */
package com.appsamurai.storyly.storybar.data

import com.appsamurai.storyly.core.data.model.STRDataPayload

// Invokes [f] only when this payload belongs to the story bar.
inline fun STRDataPayload.bar(f: (StoryBarDataPayload) -> Unit) {
    // A failed cast returns at once, so f is skipped.
    val payload = this as? StoryBarDataPayload ?: return
    f(payload)
}
