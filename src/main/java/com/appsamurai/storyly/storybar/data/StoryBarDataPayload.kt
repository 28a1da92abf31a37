/*
 * Wraps a list of story groups as a data payload the shared layer can carry.
 */
package com.appsamurai.storyly.storybar.data

import com.appsamurai.storyly.core.data.model.STRDataPayload
import com.appsamurai.storyly.storybar.ui.model.StoryGroup

data class StoryBarDataPayload(
    val items: List<StoryGroup>
): STRDataPayload
