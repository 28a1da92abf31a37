/*
 * Shows a vertical list of wallet entries, each a name and a point string, by pairing a
 * RecyclerView with a WalletListAdapter it creates itself. Callers hand items to setup and set a
 * click callback, and both are passed straight to the adapter, so the adapter holds the data and
 * the listener.
 */
package com.brirorel.brirorel.ui.components.wallet

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirorel.brirorel.R
import com.brirorel.brirorel.core.ui.component.ListComponent
import com.brirorel.brirorel.core.ui.entity.ViewEntity

class WalletList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.walletListView
) : RecyclerView(context, attrs, defStyle), ListComponent<WalletList.ItemEntity> {

    private val walletListAdapter: WalletListAdapter = WalletListAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = walletListAdapter
    }

    override fun setup(items: List<ItemEntity>) = walletListAdapter.updateItems(items)

    /**
     * This property has no backing field, so the callback is stored on the adapter.
     */
    var onItemClickListener: ((position: Int, item: ItemEntity?) -> Unit)?
        get() = walletListAdapter.onItemClickListener
        set(onItemClick) {
            walletListAdapter.onItemClickListener = onItemClick
        }

    data class ItemEntity(
        val name: String,
        val point: String
    ) : ViewEntity()
}
