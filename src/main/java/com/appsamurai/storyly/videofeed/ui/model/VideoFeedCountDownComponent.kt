/*
 * Countdown component that carries an onPermission callback, which may be null.
 */
package com.appsamurai.storyly.videofeed.ui.model

internal data class VideoFeedCountDownComponent(
    override val id: String,
    val onPermission: (() -> Unit)?,
    override val customPayload: String?,
) : VideoFeedComponent(id, VideoFeedComponentType.Countdown, customPayload)
