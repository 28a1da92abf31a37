/*
 * Lays banner items out in a horizontal row. Each time a layout finishes while scrolling is idle,
 * it refreshes the content view and starts the current item if a start is pending.
 */
package com.appsamurai.storyly.banner.ui.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class BannerContentLayoutManager(
    context: Context,
    val contentView: BannerContentView
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Reserves just one pixel of extra layout space on each side, in place of
     * LinearLayoutManager's own amount.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = 1
        extraLayoutSpace[1] = 1
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (contentView.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            contentView.refresh()
            // The index 0 check waits until items have views. Clearing shouldScroll first makes a
            // pending start run only once.
            if (contentView.shouldScroll && contentView.findItemView(0) != null) {
                contentView.shouldScroll = false
                contentView.findItemView(contentView.currentIndex)?.start()
            }
        }
    }

    override fun canScrollHorizontally() = true
}
