/*
 * Canvas analytics events whose type string is the constant name, for example CanvasViewed.
 */
package com.appsamurai.storyly.canvas.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREvent

enum class CanvasEvent : STREvent {
    CanvasViewed,

    CanvasActionClicked;

    override val type: String
        get() = name
}
