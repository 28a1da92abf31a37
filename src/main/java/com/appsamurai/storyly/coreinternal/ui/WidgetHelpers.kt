// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.coreinternal.ui

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Reports the ids of the items a widget showed, each once per widget. */
internal class ImpressionManager(private val widget: STRWidget) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val tracked = mutableSetOf<Int>()

    fun trackImpressions(itemIds: List<Int>) {
        val newIds = itemIds.filter { tracked.add(it) }
        if (newIds.isNotEmpty()) widget.onTrackImpression(newIds)
    }
}

/** Tells the widget when it comes into or goes out of view; the widget posts [runnable] to check. */
internal class VisibilityChecker(private val widget: STRWidget, private val context: Context) {
    val handler: Handler = Handler(Looper.getMainLooper())

    var isVisible: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                widget.onVisibilityChange(value)
            }
        }

    val runnable: Runnable = Runnable {
        isVisible = widget.isShown && widget.getGlobalVisibleRect(Rect())
    }
}

/** Turning tracking on sends what the widget pooled while it was off. */
internal class TrackingEnabledDelegate(private val widget: STRWidget) : ReadWriteProperty<STRWidget, Boolean> {
    private var enabled = false

    override fun getValue(thisRef: STRWidget, property: KProperty<*>): Boolean = enabled

    override fun setValue(thisRef: STRWidget, property: KProperty<*>, value: Boolean) {
        enabled = value
        if (value) thisRef.flushEventPool()
    }
}

/** Scales the widget view about its centre; null puts it back to full size. */
internal class WidgetScaleDelegate(private val widget: STRWidget) : ReadWriteProperty<STRWidget, Float?> {
    private var scale: Float? = null

    override fun getValue(thisRef: STRWidget, property: KProperty<*>): Float? = scale

    override fun setValue(thisRef: STRWidget, property: KProperty<*>, value: Float?) {
        scale = value
        widget.scaleX = value ?: 1f
        widget.scaleY = value ?: 1f
    }
}
