// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.canvas.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREventPayload

/** What a canvas reports with one of its events. */
class CanvasEventPayload(
    val event: CanvasEvent
) : STREventPayload(event)
