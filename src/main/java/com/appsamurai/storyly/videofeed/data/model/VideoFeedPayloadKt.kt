/*
 * Runs the block only when the payload is a VideoFeedPayload.
 */
package com.appsamurai.storyly.videofeed.data.model

import com.appsamurai.storyly.core.data.model.STRPayload

internal inline fun STRPayload.videoFeed(f: (VideoFeedPayload) -> Unit) {
    if (this is VideoFeedPayload) {
        f(this)
    }
}
