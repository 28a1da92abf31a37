// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.ui.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.appsamurai.storyly.data.StorylyGroupItem
import com.appsamurai.storyly.storylylist.StoryGroupPlayerView

/** Which story group of the bar has the focus (plays its preview). */
internal class FocusHelper {
    var focusedItem: StorylyGroupItem? = null
        private set

    /** Focuses the target group if it is given, else the first focusable one. */
    fun focusFirstItem(firstItem: StorylyGroupItem?, target: StorylyGroupItem?) {
        focusedItem = target ?: firstItem
    }

    fun clear() {
        focusedItem = null
    }
}

/**
 * The story bar's list of groups. Data that arrives while the list is laying out waits in
 * pendingData until the layout manager hands it on.
 */
internal class StorylyListRecyclerView(context: Context) : RecyclerView(context) {
    val focusHelper = FocusHelper()
    var currentFocusTarget: StorylyGroupItem? = null
    var pendingData: List<StorylyGroupItem>? = null
    private var items: List<StorylyGroupItem> = emptyList()

    fun setStorylyAdapterData(data: List<StorylyGroupItem>) {
        items = data
        adapter?.notifyDataSetChanged()
    }

    fun getFirstFocusableGroupItem(): StorylyGroupItem? = items.firstOrNull()

    /** Drops the focus if its group is no longer in the list. */
    fun refreshFocus() {
        val focused = focusHelper.focusedItem ?: return
        if (items.none { it.id == focused.id }) focusHelper.clear()
    }

    fun findPlayerView(item: StorylyGroupItem): StoryGroupPlayerView? {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? StoryGroupPlayerView ?: continue
            if (view.storylyGroupItem?.id == item.id) return view
        }
        return null
    }
}
