/*
 * Enumerates Video Feed error kinds; each reports its own constant name as its STRError type
 * string.
 */
package com.appsamurai.storyly.videofeed.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRError

/**
 * Describes a Video Feed Error.
 */
internal enum class VideoFeedError : STRError {
    /**
     * Triggered when a Video Feed story fails to show.
     */
    StoryShowFailed;

    override val type: String
        get() = this.name
}
