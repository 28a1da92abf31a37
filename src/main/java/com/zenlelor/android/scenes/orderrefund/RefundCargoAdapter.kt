/*
 * Lists the shipment items of an order as read-only rows for the refund screens, reusing the
 * item_order_rebate row layout. Each holder hides that layout's delete text, checkbox, refund
 * code, price and refund type views once when it is created. bind then fills the name, size,
 * colour, quantity and product image. A null list is treated as empty.
 */
package com.zenlelor.android.scenes.orderrefund

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApCheckBox
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.order.ShipmentItems
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.loadImage
import java.util.Locale

class RefundCargoAdapter (
    private val context: Context,
    private val modelList: List<ShipmentItems>?,
    private val callback:RefundSelectProductAdapter.OnClickRefund?
) : RecyclerView.Adapter<RefundCargoAdapter.ViewHolder>() {

    /**
     * A null list gives zero rows, so onBindViewHolder never indexes into it.
     */
    override fun getItemCount(): Int = modelList?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        modelList?.let { holder.bind(it[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_order_rebate, parent, false)
        return ViewHolder(v, callback)
    }

    inner class ViewHolder(itemView: View, itemOnClick: RefundSelectProductAdapter.OnClickRefund?) : RecyclerView.ViewHolder(itemView) {
        /**
         * Hiding happens once per holder. bind never shows these views again, so recycled rows
         * keep them hidden.
         */
        init {
            itemView.findViewById<ApTextView>(R.id.tvDeleteText).hide()
            itemView.findViewById<ApCheckBox>(R.id.apCheckBox).hide()
            itemView.findViewById<ApTextView>(R.id.tvRefundCode).hide()
            itemView.findViewById<ApTextView>(R.id.tvPriceItemOrderReturn).hide()
            itemView.findViewById<ConstraintLayout>(R.id.refundTypeContainer).hide()
        }

        fun bind(model: ShipmentItems) {
            itemView.run {
                findViewById<ApTextView>(R.id.tvTitleItemOrderReturn).text = model.productName
                findViewById<ApTextView>(R.id.tvSizeItemOrderReturn).text = model.sizeName
                findViewById<ApTextView>(R.id.tvColorItemOrderReturn).text = model.colorName

                // The order_count string is a format pattern that receives the quantity.
                val countText = String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.order_count),
                    model.quantity
                )

                findViewById<ApTextView>(R.id.tvCountItemOrderReturn).setText(countText)

                // The picture URL is a fixed base path with productPicture appended. An empty
                // productPicture leaves only the base path.
                val imgUrl = "http://cdn.shop.example/33/${model.productPicture}"
                findViewById<AppCompatImageView>(R.id.ivItemOrderReturn).loadImage(imgUrl)
            }
        }
    }
}
