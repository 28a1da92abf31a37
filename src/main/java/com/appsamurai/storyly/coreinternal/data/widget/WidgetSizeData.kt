/*
 * Holds a widget's serialized base width, height and aspect ratio. applyDefaults fills in per-type
 * base sizes when either dimension is zero, then recomputes ratio from them, overwriting any
 * decoded ratio. For VideoFeedPresenter and None with a missing dimension, it returns early and
 * leaves ratio as it was. applyScreenRatio then returns ratio unchanged for every type but
 * VideoFeedPresenter, whose ratio it replaces with the screen's width-to-height ratio.
 */
package com.appsamurai.storyly.coreinternal.data.widget

import android.content.Context
import android.os.Build
import android.view.WindowManager

import com.appsamurai.storyly.core.STRWidgetType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WidgetSizeData(
    var ratio: Float = 0f,
    @SerialName(value = "base_width") var baseWidth: Int = 0,
    @SerialName(value = "base_height") var baseHeight: Int = 0
) {
    internal fun applyDefaults(type: STRWidgetType) {
        // A zero in either dimension replaces both, e.g. a StoryBar at 325x0 becomes 325x100.
        if (baseWidth == 0 || baseHeight == 0) {
            when (type) {
                STRWidgetType.StoryBar -> {
                    baseWidth = 325
                    baseHeight = 100
                }

                STRWidgetType.Canvas -> {
                    baseWidth = 279
                    baseHeight = 336
                }

                STRWidgetType.Banner -> {
                    baseWidth = 560
                    baseHeight = 420
                }

                STRWidgetType.SwipeCard -> {
                    baseWidth = 300
                    baseHeight = 400
                }

                STRWidgetType.VideoFeed -> {
                    baseWidth = 300
                    baseHeight = 200
                }

                STRWidgetType.VideoFeedPresenter -> {
                    // not needed any default for this
                    return
                }

                STRWidgetType.None -> {
                    // not needed any default for this
                    return
                }
            }
        }
        // Reached only with both dimensions nonzero, e.g. Banner gives 560/420 ≈ 1.333 and Canvas
        // gives 279/336 ≈ 0.830.
        ratio = baseWidth.toFloat() / baseHeight
    }

    /**
     * Mutates ratio as well as returning it, so later reads of ratio see the screen value.
     */
    fun applyScreenRatio(type: STRWidgetType, context: Context): Float {
        if (type != STRWidgetType.VideoFeedPresenter) {
            return ratio
        }
        val screenWidthPx: Float
        val screenHeightPx: Float

        // currentWindowMetrics exists only from API 30 (R), so older versions read the resources'
        // display metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            val bounds = windowMetrics.bounds
            screenWidthPx = bounds.width().toFloat()
            screenHeightPx = bounds.height().toFloat()
        } else {
            val displayMetrics = context.resources.displayMetrics
            screenWidthPx = displayMetrics.widthPixels.toFloat()
            screenHeightPx = displayMetrics.heightPixels.toFloat()
        }
        // E.g. a 1080x2400 portrait screen gives 0.45.
        ratio = screenWidthPx / screenHeightPx
        return ratio
    }
}
