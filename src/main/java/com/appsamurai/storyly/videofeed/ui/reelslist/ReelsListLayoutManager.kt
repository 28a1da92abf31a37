/*
 * A grid layout manager for ReelsListRecyclerView that always lays out in reverse and switches off
 * predictive item animations. After items move, it calls focusManager.focus with
 * firstFocusableGroupItem and focusTarget. When a layout completes while the list is idle, it
 * calls onLayoutIdle and makes that same focus call only if nothing is focused yet. Any adapter
 * data left in pendingData is applied at the end of each completed layout.
 */
package com.appsamurai.storyly.videofeed.ui.reelslist

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ReelsListLayoutManager(
    context: Context,
    val reelsListView: ReelsListRecyclerView,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false// Avoid predictive animation calculation
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        reelsListView.focusManager.focus(
            reelsListView.firstFocusableGroupItem,
            reelsListView.focusTarget
        )
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        if (reelsListView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            reelsListView.onLayoutIdle()

            if (reelsListView.focusManager.focusedItem == null) {
                reelsListView.focusManager.focus(
                    reelsListView.firstFocusableGroupItem,
                    reelsListView.focusTarget
                )
            }
        }

        // Apply adapter data that arrived while a layout pass was running
        reelsListView.pendingData?.let { data ->
            reelsListView.pendingData = null
            // pendingData is cleared before the data is applied, so each pending batch runs at
            // most once.
            reelsListView.setStorylyAdapterData(data)
        }
    }

    override fun getReverseLayout(): Boolean {
        return true
    }
}
