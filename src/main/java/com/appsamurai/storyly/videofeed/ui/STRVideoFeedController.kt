package com.appsamurai.storyly.videofeed.ui

import android.net.Uri
import androidx.annotation.AnimRes
import androidx.annotation.MainThread
import com.appsamurai.storyly.core.ui.STRWidgetController
import com.appsamurai.storyly.videofeed.ui.model.VFPlayMode

/**
 * Interface to control Storyly Video Feed.
 *
 */
public interface STRVideoFeedController : STRWidgetController {

    /**
     * Opens Storyly Video Feed
     */
    @Throws(java.lang.IllegalStateException::class)
    public fun open(
        payload: Uri
    ): Boolean

    /**
     * Opens Storyly Video Feed
     */
    @Throws(java.lang.IllegalStateException::class)
    public fun open(
        groupId: String,
        itemId: String? = null,
        play: VFPlayMode = VFPlayMode.Default,
    ): Boolean

    /**
     * Pause the Video Feed
     *
     * @param animationResId Animation Resource ID
     */
    @Throws(java.lang.IllegalStateException::class)
    @MainThread
    public fun pause(@AnimRes animationResId: Int? = null)

    /**
     * Resume the Video Feed
     *
     * @param animationResId Animation Resource ID
     */
    @Throws(java.lang.IllegalStateException::class)
    @MainThread
    public fun resume(@AnimRes animationResId: Int? = null)

    /**
     * Close the Video Feed
     *
     * @param animationResId Animation Resource ID
     */
    @Throws(java.lang.IllegalStateException::class)
    @MainThread
    public fun close(@AnimRes animationResId: Int? = null)
}
