/*
 * Fills each store cell from an ItemEntity and reports taps on the cell's use control. Each holder
 * wraps one ItemStoreListBinding and sets its click handler once in init, and bind writes the
 * given item's fields into the texts.
 */
package com.brirorel.brirorel.ui.components.store

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brirorel.brirorel.core.ui.adapter.DefaultItemAdapter
import com.brirorel.brirorel.core.ui.adapter.DefaultItemViewHolder
import com.brirorel.brirorel.databinding.ItemStoreListBinding
import com.brirorel.brirorel.ui.components.store.StoreList.ItemEntity

/**
 * Cells of the wallet's store grid: name, price, description and the points it costs. A tap on the
 * use button reports the cell's item.
 */
internal class StoreListAdapter : DefaultItemAdapter<ItemEntity, StoreListAdapter.ItemViewHolder>() {

    /**
     * Equality serves as identity too, so an item with any field changed counts as a different
     * item, not as the same item with new content.
     */
    override fun areItemsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ItemEntity, newItem: ItemEntity): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemStoreListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ItemViewHolder(private val binding: ItemStoreListBinding) :
        DefaultItemViewHolder<ItemEntity>(binding.root) {

        init {
            binding.useLayout.setOnClickListener {
                // Reads the position and boundItem at tap time, so a recycled holder reports its
                // current item; with no listener set, the tap does nothing.
                onItemClickListener?.invoke(bindingAdapterPosition, boundItem)
            }
        }

        override fun bind(item: ItemEntity?) {
            super.bind(item)
            // On a null item, the texts from the holder's previous item stay on screen.
            if (item == null) return
            binding.typeText.text = item.name
            binding.priceText.text = item.price
            binding.descText.text = item.desc
            binding.point.text = item.point
        }
    }
}
