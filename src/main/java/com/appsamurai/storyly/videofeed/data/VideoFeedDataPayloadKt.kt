/*
 * Runs the block only when the data payload is a VideoFeedDataPayload.
 */
package com.appsamurai.storyly.videofeed.data

import com.appsamurai.storyly.core.data.model.STRDataPayload

internal inline fun STRDataPayload.videoFeed(f: (VideoFeedDataPayload) -> Unit) {
    if (this is VideoFeedDataPayload) {
        f(this)
    }
}
