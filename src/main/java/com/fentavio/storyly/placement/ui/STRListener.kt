/*
 * Callbacks a host implements to hear from a widget controller: only onWidgetReady, which passes a
 * ratio, must be implemented, while action clicks, failures and events default to doing nothing.
 */
package com.fentavio.storyly.placement.ui

import com.fentavio.storyly.core.analytics.error.STRErrorPayload
import com.fentavio.storyly.core.analytics.event.STREventPayload
import com.fentavio.storyly.core.data.model.STRPayload
import com.fentavio.storyly.core.ui.STRWidgetController

interface STRListener {
    fun onWidgetReady(widget: STRWidgetController, ratio: Float)
    fun onActionClicked(widget: STRWidgetController, url: String, payload: STRPayload) {}
    fun onFail(widget: STRWidgetController, payload: STRErrorPayload) {}
    fun onEvent(widget: STRWidgetController, payload: STREventPayload) {}
}
