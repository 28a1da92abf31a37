// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.banner.ui.list

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** One banner slide's view; start begins its content (a plain slide has nothing to start). */
internal open class BannerItemView(context: Context) : FrameLayout(context) {
    open fun start() {}
}

/**
 * The banner's slides in a horizontal list. shouldScroll asks for the current slide to be started
 * once the list has laid out; refresh redraws the slides on screen.
 */
internal class BannerContentView(context: Context) : FrameLayout(context) {
    val recyclerView: RecyclerView = RecyclerView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    var shouldScroll: Boolean = true
    var currentIndex: Int = 0

    fun refresh() {
        for (i in 0 until recyclerView.childCount) recyclerView.getChildAt(i).invalidate()
    }

    fun findItemView(index: Int): BannerItemView? =
        recyclerView.findViewHolderForAdapterPosition(index)?.itemView as? BannerItemView
}
