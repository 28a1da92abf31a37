/*
 * Stores the item last passed to bind in boundItem. Overrides of bind must call super to keep it
 * current.
 */
package com.brirorel.brirorel.core.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirorel.brirorel.core.ui.entity.ViewEntity

abstract class DefaultItemViewHolder<T: ViewEntity>(itemView: View): RecyclerView.ViewHolder(itemView) {

    var boundItem: T? = null
    open fun bind(item: T?) { boundItem = item }
}
