/*
 * A two-column grid RecyclerView of store items, with rows and clicks handled by a
 * StoreListAdapter it owns. setup forwards the list to the adapter. onItemClickListener reads and
 * writes the adapter's listener directly.
 */
package com.brirorel.brirorel.ui.components.store

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirorel.brirorel.R
import com.brirorel.brirorel.core.ui.component.ListComponent
import com.brirorel.brirorel.core.ui.entity.ViewEntity

class StoreList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.walletListView
) : RecyclerView(context, attrs, defStyleAttr), ListComponent<StoreList.ItemEntity> {

    private val walletListAdapter: StoreListAdapter = StoreListAdapter()

    init {
        // A span count of 2 places two items per row, filled left to right. For example, five
        // items take three rows, and the last row holds one item.
        layoutManager = GridLayoutManager(context, 2)
        adapter = walletListAdapter
    }

    var onItemClickListener: ((position: Int, item: ItemEntity?) -> Unit)?
        get() = walletListAdapter.onItemClickListener
        set(value) {
            walletListAdapter.onItemClickListener = value
        }

    data class ItemEntity(val name: String, val price: String, val desc: String, val point: String) : ViewEntity()

    override fun setup(items: List<ItemEntity>) {
        walletListAdapter.updateItems(items)
    }
}
