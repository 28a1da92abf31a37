/*
 * Narrows a general widget controller to the video feed controller, and other controllers are
 * passed over with no call.
 */
package com.appsamurai.storyly.videofeed.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

/**
 * Runs [f] with this controller if it is a Video Feed controller.
 */
internal fun STRWidgetController.videoFeed(f: (STRVideoFeedController) -> Unit) {
    if (this is STRVideoFeedController) {
        f(this)
    }
}
