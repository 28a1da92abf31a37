// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.analytics

import com.appsamurai.storyly.coreinternal.ui.STRWidget

/** Analytics requests a widget made while its tracking was off, kept in order until it is turned on. */
internal class AnalyticEventPool(private val widget: STRWidget) {
    val events: MutableList<AnalyticRequest> = mutableListOf()

    /** Sends the pooled requests through the widget and empties the pool. */
    fun flush() {
        val pending = events.toList()
        events.clear()
        pending.forEach { widget.trackEvent(it) }
    }
}
