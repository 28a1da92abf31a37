/*
 * Declares the controls of the video feed presenter, which opens a group by id, plays and pauses,
 * with play and pause marked for the main thread.
 */
package com.appsamurai.storyly.videofeed.ui

import androidx.annotation.MainThread
import com.appsamurai.storyly.core.ui.STRWidgetController

/**
 * Interface to control Storyly Video Feed Presenter
 *
 */
public interface STRVideoFeedPresenterController : STRWidgetController {
    /**
     * Returns whether the group was opened.
     */
    @Throws(java.lang.IllegalStateException::class)
    public fun open(
        groupId: String
    ): Boolean

    @Throws(java.lang.IllegalStateException::class)
    @MainThread
    public fun play()

    @Throws(java.lang.IllegalStateException::class)
    @MainThread
    public fun pause()
}
