/*
 * Lays out story bar items in a grid that always reports reverse layout, with predictive item
 * animations turned off. After each layout pass it re-checks focus on the attached list view, but
 * only when scrolling is idle, and then applies any adapter data that was held back. After items
 * move, focus goes back to the first focusable group item.
 */
package com.appsamurai.storyly.storybar.ui.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class StorylyListLayoutManager(
    context: Context,
    storylyListRecyclerView: StorylyListRecyclerView,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    /**
     * Always true, whatever was set through the base class setter.
     */
    override fun getReverseLayout(): Boolean = true

    override fun supportsPredictiveItemAnimations(): Boolean = false

    val listView = storylyListRecyclerView

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Focus is touched only once scrolling has stopped; if nothing is focused after the
        // refresh, the first focusable group item receives focus.
        if (listView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            listView.refreshFocus()
            if (listView.focusHelper.focusedItem == null) {
                listView.focusHelper.focusFirstItem(
                    listView.getFirstFocusableGroupItem(),
                    listView.currentFocusTarget
                )
            }
        }

        // The field is cleared before the data is applied, so a value stored again during that
        // call is kept for the next layout pass.
        listView.pendingData?.let {
            listView.pendingData = null
            listView.setStorylyAdapterData(it)
        }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        listView.focusHelper.focusFirstItem(
            listView.getFirstFocusableGroupItem(),
            listView.currentFocusTarget
        )
    }
}
