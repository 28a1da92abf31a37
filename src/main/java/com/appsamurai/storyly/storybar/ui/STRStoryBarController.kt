/*
 * Declares the commands for driving a story bar: opening a group by id or by a Uri, then pausing,
 * resuming or closing it.
 */
package com.appsamurai.storyly.storybar.ui

import android.net.Uri

import com.appsamurai.storyly.core.ui.STRWidgetController
import com.appsamurai.storyly.storybar.ui.model.PlayMode

interface STRStoryBarController: STRWidgetController {
    /**
     * storyId defaults to null and play defaults to PlayMode.Default.
     */
    fun open(storyGroupId: String, storyId: String? = null, play: PlayMode = PlayMode.Default): Boolean
    fun open(payload: Uri): Boolean
    fun pause(animationResId: Int? = null)
    fun resume(animationResId: Int? = null)
    fun close(animationResId: Int? = null)
}
