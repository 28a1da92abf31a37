/*
 * Canvas analytics events whose type string is the constant name, for example CanvasViewed.
 */
package com.fentavio.storyly.canvas.analytics.event

import com.fentavio.storyly.core.analytics.event.STREvent

enum class CanvasEvent : STREvent {
    CanvasViewed,

    CanvasActionClicked;

    override val type: String
        get() = name
}
