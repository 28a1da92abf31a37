/*
 * Describes what a story bar event concerns: a group, a story and a component. Each one is
 * nullable, so any of them may be absent.
 */
package com.fentavio.storyly.storybar.data.model

import com.fentavio.storyly.core.data.model.STRPayload
import com.fentavio.storyly.storybar.ui.model.Story
import com.fentavio.storyly.storybar.ui.model.StoryBarComponent
import com.fentavio.storyly.storybar.ui.model.StoryGroup

data class StoryBarPayload(
    val group: StoryGroup?,
    val story: Story?,
    val component: StoryBarComponent?,
): STRPayload
