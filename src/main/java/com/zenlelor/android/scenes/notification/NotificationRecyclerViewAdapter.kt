/*
 * Shows a list of notifications, one row per NotificationModel, with the title and message joined
 * in one text view and a day/month label cut from the creation string. RecyclerView first calls
 * onCreateViewHolder to inflate a row and build a ViewHolder that owns the click listener. It then
 * calls onBindViewHolder, which hands the position to bind to fill the texts, and clicks go to the
 * ItemOnClick given to the constructor.
 */
package com.zenlelor.android.scenes.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.data.model.NotificationModel
import com.zenlelor.android.interfaces.ItemOnClick

class NotificationRecyclerViewAdapter(
    private val context: Context?,
    private val notificationModelList: List<NotificationModel>?,
    private val itemOnClick: ItemOnClick?
): RecyclerView.Adapter<NotificationRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notifications, parent, false)
        return ViewHolder(
            view,
            itemOnClick
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return notificationModelList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun bind(holder: ViewHolder, position: Int) {
        val title: String? = notificationModelList?.get(position)?.title
        val body: String? = notificationModelList?.get(position)?.message
        val date: String? = notificationModelList?.get(position)?.created_at

        // Title and message are set only when the message is non-null, and a null title is printed
        // by the template as the word null.
        body?.let { holder.title.text = "$title | $it" }
        date?.let {
            // Characters 8–9 become the day and characters 5–6 the month, so the string needs at
            // least 10 characters or substring throws.
            val day = it.substring(8,10)
            val month = it.substring(5,7)
            holder.date.text = "$day/$month"
        }
    }

    class ViewHolder(itemView: View, itemOnClick: ItemOnClick?) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvNotificationTitle)
        val date: TextView = itemView.findViewById(R.id.tvNotificationDate)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time; a click while the item is being removed
                // (RecyclerView.NO_POSITION) is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    itemOnClick?.let { click -> click.onItemClicked(it, adapterPosition) }
            }
        }

    }

}
