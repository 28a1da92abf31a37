package com.appsamurai.storyly.videofeed.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.videofeed.data.model.VideoFeedPayload

/**
 * VideoFeed Event [STREventPayload].
 *
 * @param event [VideoFeedEvent] that occurred.
 * @param payload [VideoFeedPayload] is the VideoFeed payload that had an event.
 */
internal class VideoFeedEventPayload(
    val event: VideoFeedEvent,
    val payload: VideoFeedPayload
) : STREventPayload(event)

/**
 * Invokes [f] with the receiver if the receiver is a [VideoFeedEventPayload].
 * Otherwise, it does nothing.
 *
 * Operation returns no data.
 *
 * @param f The handler (an extension function) to be invoked for the receiver object.
 */
internal fun STREventPayload.videoFeed(
    f: VideoFeedEventPayload.() -> Unit
) {
    (this as? VideoFeedEventPayload)?.f()
}
