/*
 * Fills each wallet history row from an ItemEntity and reports taps on the whole row. Each holder
 * wraps one ItemWalletListBinding and sets its click handler once in init, and bind then writes
 * the item's name and point text.
 */
package com.brirorel.brirorel.ui.components.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brirorel.brirorel.core.ui.adapter.DefaultItemAdapter
import com.brirorel.brirorel.core.ui.adapter.DefaultItemViewHolder
import com.brirorel.brirorel.databinding.ItemWalletListBinding
import com.brirorel.brirorel.ui.components.wallet.WalletList.ItemEntity

/**
 * Rows of the wallet history: what the points were for and how many. A tap reports the row's item.
 */
internal class WalletListAdapter : DefaultItemAdapter<ItemEntity, WalletListAdapter.ItemViewHolder>() {

    /**
     * Equality serves as identity as well as content, so any changed field makes the row a new
     * item.
     */
    override fun areItemsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemWalletListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ItemViewHolder(private val binding: ItemWalletListBinding) :
        DefaultItemViewHolder<ItemEntity>(binding.root) {

        init {
            // Unlike the store cells, the row's root takes the tap, and the position and item are
            // read when the tap happens.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(bindingAdapterPosition, boundItem)
            }
        }

        override fun bind(item: ItemEntity?) {
            super.bind(item)
            // A null item leaves the previous item's texts in place.
            if (item == null) return
            binding.name.text = item.name
            binding.point.text = item.point
        }
    }
}
