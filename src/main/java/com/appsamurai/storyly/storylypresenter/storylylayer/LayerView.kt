// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** A view on a story's layer container; refresh redraws it from its data. */
internal abstract class LayerView(context: Context) : FrameLayout(context) {
    open fun refresh() {}
}

/** Holds the layer views of the story on screen in its container. */
internal class LayerPresenter(val container: ViewGroup) {
    fun attach(layerView: LayerView) {
        if (layerView.parent == null) container.addView(layerView)
    }
}

/** The part of the story frame that layers are laid out in, in px. */
internal class SafeFrame(private val width: Float, private val height: Float) {
    fun getWidth(): Float = width
    fun getHeight(): Float = height
}
