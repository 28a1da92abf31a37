/*
 * Lays out layer items in a horizontal row that the user can never scroll in either direction, and
 * lays out views beyond both edges ahead of time.
 */
package com.appsamurai.storyly.storybar.ui.presenter.layer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.storyly.storybar.util.ScreenUtils

internal class StorylyLayerContainerLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Asks for a full screen width of extra layout space before the start and after the end, so
     * items next to the visible one are already laid out.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = ScreenUtils.screenBounds().width()
        extraLayoutSpace[1] = ScreenUtils.screenBounds().width()
    }
}
