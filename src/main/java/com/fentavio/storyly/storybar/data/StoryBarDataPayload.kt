/*
 * Wraps a list of story groups as a data payload the shared layer can carry.
 */
package com.fentavio.storyly.storybar.data

import com.fentavio.storyly.core.data.model.STRDataPayload
import com.fentavio.storyly.storybar.ui.model.StoryGroup

data class StoryBarDataPayload(
    val items: List<StoryGroup>
): STRDataPayload
