// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.appsamurai.storyly.data.StorylyLayerItem

/**
 * A layer of a story: it is bound to its item, laid out in the safe frame and played with the
 * story. It reports to onLayerLoaded / onLayerLoadFailed once its content has loaded or failed.
 */
internal abstract class BaseLayerView(context: Context) : LayerView(context) {
    lateinit var storylyLayerItem: StorylyLayerItem

    var onLayerLoaded: (() -> Unit)? = null
    var onLayerLoadFailed: (() -> Unit)? = null

    fun onLayerLoad() {
        onLayerLoaded?.invoke()
    }

    fun onLayerLoadFail() {
        onLayerLoadFailed?.invoke()
    }

    abstract fun layout(safeFrame: SafeFrame)

    open fun play() {}
    open fun pause() {}
    open fun seekTo(position: Long) {}
    open fun seekBy(offset: Long) {}
    open fun release() {}
    open fun getCurrentBitmap(): Bitmap? = null

    /** Places the layer's top left corner at x and y percent of its parent's safe frame. */
    fun applyPosition(params: FrameLayout.LayoutParams, x: Float, y: Float): FrameLayout.LayoutParams {
        val parentWidth = (parent as? android.view.View)?.width ?: 0
        val parentHeight = (parent as? android.view.View)?.height ?: 0
        params.leftMargin = (parentWidth * x / 100f).toInt()
        params.topMargin = (parentHeight * y / 100f).toInt()
        return params
    }
}
