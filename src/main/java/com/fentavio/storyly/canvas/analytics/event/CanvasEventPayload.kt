// Stands in for a part of the stories SDK (com.fentavio.storyly) that the tree lacks; only the members its files call.
package com.fentavio.storyly.canvas.analytics.event

import com.fentavio.storyly.core.analytics.event.STREventPayload

/** What a canvas reports with one of its events. */
class CanvasEventPayload(
    val event: CanvasEvent
) : STREventPayload(event)
