// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.ui.reelslist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.storyly.videofeed.ui.model.VideoFeedGroup

/** Which feed group has the focus. */
internal class ReelsFocusManager {
    var focusedItem: VideoFeedGroup? = null
        private set

    /** Focuses the target group if it is given, else the first focusable one. */
    fun focus(firstItem: VideoFeedGroup?, target: VideoFeedGroup?) {
        focusedItem = target ?: firstItem
    }
}

/**
 * The video feed's list of groups. Data that arrives while the list is laying out waits in
 * pendingData until the layout manager hands it on.
 */
internal class ReelsListRecyclerView(context: Context) : RecyclerView(context) {
    val focusManager = ReelsFocusManager()
    var focusTarget: VideoFeedGroup? = null
    var pendingData: List<VideoFeedGroup>? = null
    private var items: List<VideoFeedGroup> = emptyList()

    val firstFocusableGroupItem: VideoFeedGroup?
        get() = items.firstOrNull()

    fun setStorylyAdapterData(data: List<VideoFeedGroup>) {
        items = data
        adapter?.notifyDataSetChanged()
    }

    /** Called once a layout pass has settled; the focused group's view is redrawn. */
    fun onLayoutIdle() {
        for (i in 0 until childCount) getChildAt(i).invalidate()
    }
}
