/*
 * Base view for embeddable widgets that reports readiness, impressions, analytics and visibility
 * to listeners and a data provider. Window attach, detach and focus callbacks schedule or cancel a
 * delayed visibility check and drive pause and resume. Subclasses supply the impression,
 * visibility and event hooks. Whether the view has a parent decides if it reports readiness or
 * asks to be removed.
 */
package com.appsamurai.storyly.coreinternal.ui

import android.content.Context
import android.widget.FrameLayout
import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.ui.STRWidgetController
import com.appsamurai.storyly.coreinternal.analytics.AnalyticEventPool
import com.appsamurai.storyly.coreinternal.analytics.AnalyticRequest
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public abstract class STRWidget internal constructor(
    context: Context,
    private val dataProvider: WidgetDataProvider,
    override val type: STRWidgetType
): FrameLayout(context), STRWidgetController {

    /**
     * While false, trackEvent queues requests in eventPool instead of sending them.
     */
    public var trackingEnabled: Boolean by TrackingEnabledDelegate(this)

    private var currentRatio: Float? = null

    private val impressionManager: ImpressionManager by lazy {
        ImpressionManager(this)
    }

    private val eventPool: AnalyticEventPool by lazy {
        AnalyticEventPool(this)
    }

    // Sends what was pooled while tracking was off; TrackingEnabledDelegate calls it when tracking turns on.
    internal fun flushEventPool() = eventPool.flush()

    public var widgetScale: Float? by WidgetScaleDelegate(this)

    /**
     * [reset] is called to reset the widget. Does nothing by default.
     */
    public open fun reset() {
    }

    public open fun pause() {
    }

    public open fun resume() {
    }

    // A widget without a parent only acts as a presenter
    private val isPresenterOnly: Boolean
        get() {
            return parent == null
        }


    /**
     * [STRWidgetListener] that will be notified on events from [STRWidget].
     */
    public var listener: STRWidgetListener? = null

    /**
     * [STRWidgetProductListener] that will be notified on product events and requests from [STRWidget].
     * This can be used to implement your own cart or wishlist system.
     */
    public var productListener: STRWidgetProductListener? = null

    private val visibilityChecker: VisibilityChecker by lazy {
        VisibilityChecker(this, context)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancels any pending check first so repeated attaches never leave two queued, then runs
        // the check 2000 ms later.
        visibilityChecker.handler.removeCallbacks(visibilityChecker.runnable)
        visibilityChecker.handler.postDelayed(visibilityChecker.runnable, 2000L)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityChecker.handler.removeCallbacks(visibilityChecker.runnable)
        // Detaching cancels the pending check and clears the visible flag.
        if (visibilityChecker.isVisible) {
            visibilityChecker.isVisible = false
        }
    }

    public override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        visibilityChecker.handler.removeCallbacks(visibilityChecker.runnable)
        // Gaining focus restarts the 2000 ms check, and losing it cancels the check and clears the
        // visible flag.
        if (hasWindowFocus) {
            visibilityChecker.handler.postDelayed(visibilityChecker.runnable, 2000L)
        } else {
            if (visibilityChecker.isVisible) {
                visibilityChecker.isVisible = false
            }
        }

        if (hasWindowFocus) resume() else pause()
    }

    public fun onReady(ratio: Float) {
        // Notifies only on a changed ratio and only when the widget has a parent. For example, two
        // calls with 1.5 notify once, and a later call with 0.8 notifies again.
        if (currentRatio != ratio && isPresenterOnly.not()) {
            currentRatio = ratio
            // The listener is called on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onWidgetReady(this@STRWidget, ratio)
            }
        }
    }

    public fun trackEvent(request: AnalyticRequest) {
        if (trackingEnabled) {
            // Sends the request through the provider's tracker, then hands the same request to the
            // subclass hook.
            dataProvider.tracker.track(request)
            onEvent(request)
        } else {
            eventPool.events.add(request)
        }
    }

    public fun onContentViewed(itemIds: List<Int>) {
        impressionManager.scope.launch {
            impressionManager.trackImpressions(itemIds)
        }
        // Impression tracking is launched asynchronously, so onWriteLocal may run before it
        // finishes.
        dataProvider.widgetListener?.onWriteLocal()
    }

    public fun tryWidgetRemove() {
        // Only a widget with no parent asks the provider's listener to remove it, and an attached
        // widget ignores the call.
        if (isPresenterOnly) {
            dataProvider.widgetListener?.onWidgetRemove(dataProvider)
        }
    }

    public abstract fun onTrackImpression(itemIds: List<Int>)

    public abstract fun onVisibilityChange(isVisible: Boolean)

    public abstract fun onEvent(request: AnalyticRequest)
}
