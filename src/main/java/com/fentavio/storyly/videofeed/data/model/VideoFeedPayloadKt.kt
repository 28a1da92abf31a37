/*
 * Runs the block only when the payload is a VideoFeedPayload.
 */
package com.fentavio.storyly.videofeed.data.model

import com.fentavio.storyly.core.data.model.STRPayload

internal inline fun STRPayload.videoFeed(f: (VideoFeedPayload) -> Unit) {
    if (this is VideoFeedPayload) {
        f(this)
    }
}
