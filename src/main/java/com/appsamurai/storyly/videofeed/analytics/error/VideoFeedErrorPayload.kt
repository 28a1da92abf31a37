package com.appsamurai.storyly.videofeed.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload

/**
 * Video Feed Error [STRErrorPayload].
 *
 * @param error [VideoFeedError] that occurred.
 * @param message Description of the error with additional information.
 */
internal class VideoFeedErrorPayload(
    val error: VideoFeedError,
    override val message: String
) : STRErrorPayload(error, message)

/**
 * Invokes [f] with the receiver if the receiver is a [VideoFeedErrorPayload].
 * Otherwise, it does nothing.
 *
 * Operation returns no data.
 *
 * @param f The handler (an extension function) to be invoked for the receiver object.
 */
internal fun STRErrorPayload.videoFeed(
    f: VideoFeedErrorPayload.() -> Unit
) {
    (this as? VideoFeedErrorPayload)?.f()
}
