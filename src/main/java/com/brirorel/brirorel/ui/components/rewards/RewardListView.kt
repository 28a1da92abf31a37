/*
 * A vertical RecyclerView that shows reward entries, with item rendering and clicks handled by a
 * RewardListAdapter it owns. Callers pass data through setup, which forwards the list to the
 * adapter. onItemClickListener is stored on the adapter, not here, so the view and the adapter
 * always share one listener.
 */
package com.brirorel.brirorel.ui.components.rewards

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirorel.brirorel.R
import com.brirorel.brirorel.core.ui.component.ListComponent
import com.brirorel.brirorel.core.ui.entity.ViewEntity
import com.brirorel.brirorel.ui.components.games.SpacesItemDecoration

class RewardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.gameListView
) : RecyclerView(context, attrs, defStyleAttr), ListComponent<RewardListView.ItemEntity> {

    private val gameListAdapter: RewardListAdapter = RewardListAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = gameListAdapter
        // Converts 72dp to pixels for the screen's density and passes that as the gap to
        // SpacesItemDecoration. For example, at density 2.0 this is 72 × 2.0 = 144 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics).toInt()
        addItemDecoration(SpacesItemDecoration(size))
    }

    var onItemClickListener: ((position: Int, item: ItemEntity?) -> Unit)?
        get() = gameListAdapter.onItemClickListener
        set(value) {
            gameListAdapter.onItemClickListener = value
        }

    data class ItemEntity(val price: String, val description: String, val code: String, val endDate: String?) : ViewEntity()

    override fun setup(items: List<ItemEntity>) {
        gameListAdapter.updateItems(items)
    }
}
