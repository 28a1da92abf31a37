/*
 * Shows a vertical leaderboard by wrapping LeaderboardListAdapter. setup passes the rows to the
 * adapter, and the click listener property reads and writes the adapter's own field, so the list
 * keeps no row state of its own.
 */
package com.brirorel.brirorel.ui.components.leaderboard

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirorel.brirorel.R
import com.brirorel.brirorel.core.ui.component.ListComponent
import com.brirorel.brirorel.core.ui.entity.ViewEntity

class LeaderboardList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.leaderboardListView
) : RecyclerView(context, attrs, defStyleAttr), ListComponent<LeaderboardList.ItemEntity> {
    private val leaderboardListAdapter = LeaderboardListAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = leaderboardListAdapter
    }

    /**
     * One leaderboard row. Points and place arrive as ready-made strings, and isCurrentUser picks
     * the inverted colour scheme in the adapter.
     */
    data class ItemEntity(
        val name: String,
        val point: String,
        val place: String,
        var isCurrentUser: Boolean = false
    ) : ViewEntity()

    var onItemClickListener: ((viewId: Int, entity: ItemEntity?) -> Unit)?
        get() = leaderboardListAdapter.onItemClickListener
        set(listener) {
            leaderboardListAdapter.onItemClickListener = listener
        }

    override fun setup(items: List<ItemEntity>) {
        leaderboardListAdapter.updateItems(items)
    }
}
