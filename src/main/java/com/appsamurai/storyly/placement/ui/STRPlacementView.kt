/*
 * Hosts a placement's widgets in a FrameLayout. updateState takes a PlacementState and, for each
 * widget data id, reuses a cached STRWidget or builds one through the factory registry; it resets
 * widgets whose ids have dropped out. A new widget whose rule manager is not presenter-only is
 * added to the layout at full screen width and then scaled down to fit the view's bounds. A
 * presenter-only widget stays in the map with tracking on but is never added. Scaling runs after
 * each add and on every size change, and a null state clears all views and cached sizes.
 */
package com.appsamurai.storyly.placement.ui

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.coreinternal.STRWidgetFactory
import com.appsamurai.storyly.coreinternal.data.WidgetDataProvider
import com.appsamurai.storyly.coreinternal.data.model.STRWidgetData
import com.appsamurai.storyly.coreinternal.data.widget.WidgetSizeData
import com.appsamurai.storyly.coreinternal.ui.STRWidget
import com.appsamurai.storyly.coreinternal.util.setupEmojiCompat
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.appsamurai.storyly.placement.registerer.WidgetFactoryRegistry
import com.appsamurai.storyly.placement.util.ui.getScreenWidth

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class STRPlacementView internal constructor(
    context: Context,
    internal val dataProvider: STRPlacementDataProvider
) : FrameLayout(context) {

    var listener: STRListener? = null
    var productListener: STRProductListener? = null

    /**
     * The one widget attached as a child; each createWidgetView call removes it and puts a new one
     * in its place.
     */
    private var widgetView: STRWidget? = null
    /**
     * Every live widget keyed by its widget data id, including presenter-only ones that are never
     * attached; updateState rebuilds this map on each state.
     */
    private var widgets = mutableMapOf<Int, STRWidget>()

    // Holds the currently rendered widget's data
    private var currentWidgetData: STRWidgetData? = null

    // Render size of the widget view
    private var renderWidgetSize: Pair<Int, Int>? = null

    /**
     * The fit size last used to compute the scale, so updateScale can skip repeat work when the
     * bounds give the same fit; null forces the next call to apply a scale.
     */
    private var appliedWidgetSize: Pair<Int, Int>? = null

    /**
     * Built on first widget creation and shared by all widgets as both their listener and their
     * product listener.
     */
    private val widgetListener: WidgetListener by lazy(WidgetListenerFactory(this))

    init {
        // Disable MotionEvent splitting across child views
        setMotionEventSplittingEnabled(false)
        // The block is launched on the main dispatcher, so it runs after construction finishes
        // rather than inside init.
        registerProvider()
        setupEmojiCompat(context)
    }

    /**
     * Creates a widget view for the [widgetData]
     */
    private fun createWidget(widgetData: STRWidgetData): STRWidget? {
        // Returns null with no side effects if no factory is registered for the type or no data
        // provider exists for the id; updateState then drops that entry.
        val widgetFactory = WidgetFactoryRegistry.factories.value[widgetData.type] ?: return null
        val widgetDataProvider =
            dataProvider.widgetDataProviders[widgetData.id]
                ?: return null
        val widget = widgetFactory.create(context, widgetDataProvider)

        widget.listener = widgetListener
        widget.productListener = widgetListener
        // Tracking starts off for every widget; only the presenter-only branch turns it back on.
        widget.trackingEnabled = false

        // Only widgets that are not presenter-only become current and are attached, so the last
        // such new widget in a state replaces any earlier one.
        return if (!widgetDataProvider.ruleManager.hasOnlyPresenter) {
            currentWidgetData = widgetData
            createWidgetView(widget)
            widget
        } else {
            widget.trackingEnabled = true
            widget
        }
    }

    /**
     * Creates a widget view, adds it to the layout, and prepares it for rendering on the screen
     **/
    private fun createWidgetView(widgetView: STRWidget) {
        removeView(this.widgetView)
        this.widgetView = widgetView

        // Falls back to 1 when the current data has no size, which gives a square at screen width.
        val widgetRatio =
            currentWidgetData?.size?.applyScreenRatio(
                type = currentWidgetData?.type ?: STRWidgetType.None,
                context = this.context
            ) ?: 1f
        // The widget is always laid out at full screen width, e.g. width 1080 and ratio 1.5 give
        // 1080x720; updateScale then shrinks it to the view's bounds.
        val fillSize = calculateFillRect(
            context.getScreenWidth(),
            widgetRatio
        )
        renderWidgetSize = fillSize
        // Cleared so updateScale applies a scale to this new view even when the fit size has not
        // changed.
        appliedWidgetSize = null
        val layoutParams = LayoutParams(
            fillSize.first,
            fillSize.second
        )
        layoutParams.gravity = Gravity.CENTER
        addView(widgetView, layoutParams)
        updateScale()
    }

    private fun registerProvider() {
        CoroutineScope(Dispatchers.Main).launch(block = ProviderRegistrationCoroutine(this, WeakReference(this)))
    }

    /** Calculates the widget size to fill the available space while maintaining the aspect ratio.
     * @param parentWidth The width of the parent layout where the widget will be placed.
     * @param ratio The aspect ratio in portrait orientation.
     * @return A [Pair] containing the calculated width and height to fill the space.
     */
    private fun calculateFillRect(parentWidth: Int, ratio: Float): Pair<Int, Int> {
        // toInt truncates the height toward zero, e.g. 1000 / 1.5 = 666.67 becomes 666.
        return Pair(parentWidth, (parentWidth / ratio).toInt())
    }

    private fun updateScale() {
        // Returns early when there is no current data, no size ratio or no render size, as with
        // presenter-only widgets or before any widget is attached.
        val currentWidgetData = currentWidgetData ?: return
        val widgetRatio = currentWidgetData.size?.ratio ?: return
        val cachedRenderWidgetSize = renderWidgetSize ?: return

        // Fits the unadjusted size ratio into the view's own width and height, e.g. a 1000x500
        // view with ratio 1.5 gives 750x500.
        val fitSize = calculateFitRect(
            width,
            height,
            widgetRatio
        )
        if(appliedWidgetSize == fitSize) return

        appliedWidgetSize = fitSize
        val scaleX = fitSize.first.toFloat() / cachedRenderWidgetSize.first
        val scaleY = fitSize.second.toFloat() / cachedRenderWidgetSize.second
        // The smaller factor is kept so the scaled widget fits in both directions; 750/1080 and
        // 500/720 both give about 0.69.
        val scale = if (scaleX < scaleY) {
            scaleX
        } else {
            scaleY
        }

        widgetView?.widgetScale = scale
    }

    /** Calculates the widget size to fit within the given container dimensions, maintaining the
       aspect ratio.
     * @param containerWidth The width of the container where the widget will be placed.
     * @param containerHeight The height of the container where the widget will be placed.
     * @param ratio The aspect ratio in portrait orientation.
     * @return A [Pair] containing the calculated width and height to fit within the container.
     */
    private fun calculateFitRect(
        containerWidth: Int,
        containerHeight: Int,
        ratio: Float
    ): Pair<Int, Int> {
        // Compares width over height with the widget ratio: a wider container is bound by its
        // height, a narrower one by its width, e.g. 600x800 with ratio 1.5 gives 600x400.
        val isContainerRatioGreaterThanWidgetRatio =
            containerWidth / containerHeight.toFloat() > ratio
        return if (isContainerRatioGreaterThanWidgetRatio) {
            Pair((containerHeight * ratio).toInt(), containerHeight)
        } else {
            Pair(containerWidth, (containerWidth / ratio).toInt())
        }
    }

    private fun reset() {
        removeAllViews()
        // Every cached widget is reset, attached or not, before the map is replaced.
        widgets.values.forEach { it.reset() }
        widgets = mutableMapOf()
        widgetView = null
        renderWidgetSize = null
        appliedWidgetSize = null
        currentWidgetData = null
    }

    internal fun updateState(state: PlacementState?) {
        if (state == null) {
            reset()
            return
        }

        val currentWidgetIds = state.widgetData.map { it.id }.toSet()
        // Widgets whose ids are absent from the new state are reset here and left out of the
        // rebuilt map.
        widgets.filterNot { currentWidgetIds.contains(it.key) }.forEach {
            it.value.reset()
        }
        // Cached widgets are reused untouched, so they are not re-attached or re-sized; ids whose
        // widget cannot be built are dropped, and for duplicate ids toMap keeps the last pair.
        widgets = state.widgetData.mapNotNull {
            val cachedWidgetView = widgets[it.id]
            if (cachedWidgetView != null) {
                it.id to cachedWidgetView
            } else {
                val newWidgetView = createWidget(it)
                if (newWidgetView != null) {
                    it.id to newWidgetView
                } else {
                    null
                }
            }
        }.toMap().toMutableMap()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputes the scale for the new bounds; the appliedWidgetSize check skips the work when
        // the fit size is unchanged.
        updateScale()
    }
}
