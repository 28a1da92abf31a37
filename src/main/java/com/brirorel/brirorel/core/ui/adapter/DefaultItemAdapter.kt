/*
 * Backs a RecyclerView adapter with an AsyncListDiffer, which compares each submitted list with
 * the current one off the main thread, using the subclass's areItemsTheSame and
 * areContentsTheSame. All changes go through updateItems. The delete and replace helpers build a
 * new list from the current one instead of editing it, because the differ's list is read-only.
 * Reads such as getItemAt and getItemCount see a submitted list only after the differ has applied
 * it.
 */
package com.brirorel.brirorel.core.ui.adapter

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brirorel.brirorel.core.ui.entity.ViewEntity

@Suppress("UNCHECKED_CAST")
abstract class DefaultItemAdapter<T: ViewEntity, VH: DefaultItemViewHolder<T>>: RecyclerView.Adapter<VH>() {

    var onItemClickListener: ((position: Int, item: T?) -> Unit)? = null
    var onItemLongClickListener: ((position: Int, item: T) -> Unit)? = null

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    private val diffCallback = object: DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return this@DefaultItemAdapter.areItemsTheSame(oldItem = oldItem, newItem = newItem)
        }

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return this@DefaultItemAdapter.areContentsTheSame(oldItem = oldItem, newItem = newItem)
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    fun getItemAt(position: Int) = differ.currentList.get(position)

    fun deleteAt(position: Int) {
        // Example: for items [a, b, c] and position 1, the submitted list is [a, c]. A position
        // outside the range removes nothing, but the list is still submitted.
        val filteredItems = differ.currentList.filterIndexed { index, _ -> position != index }
        updateItems(filteredItems)
    }

    fun deleteItem(item: T?) {
        if(item != null) {
            // Removes every element equal to item, not just the first one. A null item submits
            // nothing.
            val filteredItems = differ.currentList.filter { it != item }
            updateItems(filteredItems)
        }
    }

    fun updateItems(item: T?, position: Int) {
        if(item != null) {
            val updatedList = differ.currentList.subList(0, differ.currentList.size).toMutableList()
            // Throws if position is outside the current list, because the copy is indexed
            // directly.
            updatedList[position] = item
            updateItems(updatedList)
        }
    }

    fun updateItems(items: List<T>) = differ.submitList(items)

    fun getItems(): List<T> = differ.currentList

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(item = differ.currentList.get(position))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
