/*
 * Callbacks a host implements to hear from a widget controller: only onWidgetReady, which passes a
 * ratio, must be implemented, while action clicks, failures and events default to doing nothing.
 */
package com.appsamurai.storyly.placement.ui

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload
import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.core.ui.STRWidgetController

interface STRListener {
    fun onWidgetReady(widget: STRWidgetController, ratio: Float)
    fun onActionClicked(widget: STRWidgetController, url: String, payload: STRPayload) {}
    fun onFail(widget: STRWidgetController, payload: STRErrorPayload) {}
    fun onEvent(widget: STRWidgetController, payload: STREventPayload) {}
}
