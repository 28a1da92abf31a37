/*
 * Adapter over a non-null notification list. The item count equals the list size, and each row is
 * inflated from item_size_selection_box using the supplied context. Each ViewHolder receives the
 * click listener when it is created. onBindViewHolder forwards the position to bind, a private
 * ViewHolder extension declared inside the adapter, which can therefore reach the adapter's list
 * and context.
 */
package com.zenlelor.android.scenes.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.data.model.NotificationModel
import com.zenlelor.android.interfaces.ItemOnClick

class NotificationRecyclerView(
    private val context: Context,
    private val notificationModelList: List<NotificationModel>,
    private val itemOnClick: ItemOnClick
) : RecyclerView.Adapter<NotificationRecyclerView.ViewHolder>() {

    /**
     * ViewHolder for a single notification item.
     */
    class ViewHolder(itemView: View, itemOnClick: ItemOnClick) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * title and date start as null and are declared as nullable.
         */
        private var title: TextViewCompat? = null
        private var date: TextViewCompat? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_size_selection_box, parent, false)
        return ViewHolder(view, itemOnClick)
    }

    override fun getItemCount(): Int {
        return notificationModelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    private fun ViewHolder.bind(position: Int) {

    }

}
