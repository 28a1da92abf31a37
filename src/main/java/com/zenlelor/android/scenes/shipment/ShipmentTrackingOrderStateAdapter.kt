/*
 * Binds tracking history entries to rows showing the status description, the created time and the
 * processing unit. Assigning orderStateList replaces the data and redraws every row. Each holder
 * records its layout's original backgrounds and separator visibility when it is created. bind
 * restores these before applying first-row or last-row styling, so a recycled row does not keep
 * rounded corners or a hidden separator from its earlier position.
 */
package com.zenlelor.android.scenes.shipment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.data.model.ShipmentTrackingHistoryModel
import com.zenlelor.android.utils.extention.hide

class ShipmentTrackingOrderStateAdapter(private val context: Context) :
    RecyclerView.Adapter<ShipmentTrackingOrderStateAdapter.ViewHolder>() {

    /**
     * The setter calls notifyDataSetChanged, so even a small change rebinds every visible row.
     */
    var orderStateList: List<ShipmentTrackingHistoryModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderTitle: AppCompatTextView = itemView.findViewById(R.id.orderStateInfoUpperTextView)
        val orderDate: AppCompatTextView = itemView.findViewById(R.id.orderStateInfoDateTextView)
        val imageLayout: ConstraintLayout = itemView.findViewById(R.id.shipmentTrackingOrderStateImageContainer)
        val orderBelowTitle: AppCompatTextView = itemView.findViewById(R.id.orderStateInfoLowerTextView)
        /**
         * These defaults are captured at construction, before any styling, so resetPositionStyling
         * has untouched values to restore.
         */
        val defaultLayoutBackground: Drawable? = imageLayout.background
        val defaultImageBackground: Drawable? =
            imageLayout.findViewById<AppCompatImageView>(R.id.cargoStateBoxImageView).background
        val defaultSeparatorVisibility: Int = imageLayout.findViewById<View>(R.id.fourthSeparatorView).visibility

        /**
         * when position is 0 (first item) -> use a background rounded at the top.
         * change its inner image view background too
         */
        fun handlePositionFirstItem() {
            imageLayout.apply {
                // Here context resolves to the image layout's own View context, because ViewHolder
                // is a nested class and cannot reach the adapter's context.
                background = context?.let { ContextCompat.getDrawable(context, R.drawable.background_gray_rounded_top) }
                findViewById<AppCompatImageView>(R.id.cargoStateBoxImageView).apply {
                    background = context?.let { ContextCompat.getDrawable(context, R.drawable.ic_order_state_inactive) }
                }
            }
        }

        /**
         * when position is list size - 1 (last item) -> use a background rounded at the bottom.
         * its separator line is hidden
         */
        fun handlePositionLastItem() {
            imageLayout.apply {
                background = context?.let { ContextCompat.getDrawable(context, R.drawable.background_gray_rounded_lower) }
                // Hides the separator line below the last row; resetPositionStyling shows it again
                // if the holder is reused elsewhere.
                findViewById<View>(R.id.fourthSeparatorView).hide(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_shipment_tracking_order_state, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = orderStateList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun resetPositionStyling(holder: ViewHolder) {
        holder.imageLayout.background = holder.defaultLayoutBackground
        holder.imageLayout.findViewById<AppCompatImageView>(R.id.cargoStateBoxImageView).background =
            holder.defaultImageBackground
        holder.imageLayout.findViewById<View>(R.id.fourthSeparatorView).visibility = holder.defaultSeparatorVisibility
    }

    private fun bind(holder: ViewHolder, position: Int) {
        val orderState = orderStateList[position]
        // A value of the form "A - B" is shown as "A, B"; a null value becomes empty text.
        val arrangedDate = orderState.createdDateTimeString?.replace(" - ", ", ")
        holder.orderTitle.text = orderState.statusDescription.orEmpty()
        holder.orderDate.text = arrangedDate.orEmpty()
        holder.orderBelowTitle.text = orderState.processingUnit.orEmpty()
        // In a one-item list this is 0, and when takes the first matching branch, so that row gets
        // only the first-row styling and its separator stays visible.
        val listLastElementIndex = orderStateList.size - 1
        // This must come before the when, or a holder reused from position 0 or the last position
        // would keep that styling in a middle row.
        resetPositionStyling(holder)

        when (position) {
            0 -> holder.handlePositionFirstItem()

            listLastElementIndex -> holder.handlePositionLastItem()
        }
    }
}
