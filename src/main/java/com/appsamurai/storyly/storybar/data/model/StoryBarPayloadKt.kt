/*
 * Narrows a generic payload to a story bar payload. Unlike the other helpers it isn't inline, so f
 * cannot return from its caller.
 */
package com.appsamurai.storyly.storybar.data.model

import com.appsamurai.storyly.core.data.model.STRPayload

// Invokes [f] only when this payload belongs to the story bar.
fun STRPayload.storyBar(f: (StoryBarPayload) -> Unit) {
    val payload = this as? StoryBarPayload ?: return
    f(payload)
}
