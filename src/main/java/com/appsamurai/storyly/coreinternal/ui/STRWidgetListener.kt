/*
 * Callbacks a host implements to learn when a widget is ready to show, when it emits analytics
 * events or failures, and when an action link is clicked. Only onActionClicked has a default, an
 * empty body.
 */
package com.appsamurai.storyly.coreinternal.ui

import com.appsamurai.storyly.core.analytics.error.STRErrorPayload
import com.appsamurai.storyly.core.analytics.event.STREventPayload
import com.appsamurai.storyly.core.data.model.STRPayload

/**
 * STRWidget calls onWidgetReady on the main dispatcher, once per changed ratio, and only while the
 * widget has a parent.
 */
public interface STRWidgetListener {

    /**
     * It will be triggered when the widget is ready. [STRWidget] wants you to show
     * the widget on the screen.
     *
     * @param ratio the ratio that the [STRWidget] wants you to set */
    public fun onWidgetReady(widget: STRWidget, ratio: Float)

    /**
     * It will be triggered whenever an event happened.
     * Use this function to track the events in your analytic SDK if you already have one.
     */
    public fun onEvent(widget: STRWidget, payload: STREventPayload)

    /**
     * It will be triggered when a fail event is received.
     * It is handy for debugging phase to capture the errors.
     */
    public fun onFail(widget: STRWidget, payload: STRErrorPayload)

    /**
     * When user click on an external link or on a deeplink, the [onActionClicked]
     * is triggered. Does nothing by default.
     */
    public fun onActionClicked(widget: STRWidget, url: String, payload: STRPayload) {}
}
