/*
 * Countdown component with the fixed Countdown type and an optional no-argument onPermission
 * callback.
 */
package com.appsamurai.storyly.storybar.ui.model

internal data class StoryCountDownComponent(
    override val id: String,
    val onPermission: (() -> (Unit))?,
    override val customPayload: String?,
) : StoryBarComponent(id, StoryBarComponentType.Countdown, customPayload)
