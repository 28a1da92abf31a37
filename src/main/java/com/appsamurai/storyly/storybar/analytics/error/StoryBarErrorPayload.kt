/*
 * Pairs a story bar error kind with its message for the shared error payload base.
 */
package com.appsamurai.storyly.storybar.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

class StoryBarErrorPayload(
    val error: StoryBarError,
    override val message: String
) : STRErrorPayload(error, message)
