/*
 * Displays order poster images in a RecyclerView. A caller assigns relative image paths to
 * orderImageUrl, and its setter stores them and refreshes the list. Each bound row joins its path
 * to a fixed base address and passes the result to ImageLoaderHelper for that row's image view.
 */
package com.zenlelor.android.scenes.shipment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.helper.ImageLoaderHelper

class ShipmentTrackingPosterAdapter(private val context: Context) : RecyclerView.Adapter<ShipmentTrackingPosterAdapter.ViewHolder>() {
    var orderImageUrl = listOf<String>()
        set(value) {
            field = value
            // Every row is redrawn because no diff is computed, so a new list only needs to be
            // assigned for the display to update.
            notifyDataSetChanged()
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val orderImage: AppCompatImageView = itemView.findViewById(R.id.shipmentTrackingOrderPosterImageView)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_shipment_tracking_images, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderImageUrl.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun bind(holder: ViewHolder, position: Int) {
        val defactoUrl = "http://cdn.shop.example/33/"
        // The two parts are joined by plain concatenation with no separator added, so a path of
        // "a.jpg" is appended directly after the trailing slash of the base.
        val fullUrl = defactoUrl + orderImageUrl[position]
        ImageLoaderHelper.getInstance().loadImageToView(context, fullUrl, holder.orderImage)

    }
}
