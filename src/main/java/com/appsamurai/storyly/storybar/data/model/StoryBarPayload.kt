/*
 * Describes what a story bar event concerns: a group, a story and a component. Each one is
 * nullable, so any of them may be absent.
 */
package com.appsamurai.storyly.storybar.data.model

import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.storybar.ui.model.Story
import com.appsamurai.storyly.storybar.ui.model.StoryBarComponent
import com.appsamurai.storyly.storybar.ui.model.StoryGroup

data class StoryBarPayload(
    val group: StoryGroup?,
    val story: Story?,
    val component: StoryBarComponent?,
): STRPayload
