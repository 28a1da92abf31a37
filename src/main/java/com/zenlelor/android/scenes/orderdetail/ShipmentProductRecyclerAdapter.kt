/*
 * Shows the products of one shipment, each row with image, name, size, color, quantity, price and
 * a state line. onCreateViewHolder inflates a row into an inner ViewHolder, and onBindViewHolder
 * passes the model at that position to ViewHolder.bind, which fills every view. Because ViewHolder
 * is inner, bind reads the adapter's moneyUnit, shipmentRefundNumber and callback, which every row
 * shares. The state line's color and text depend on the shipment-level refund number, the
 * product's rebate number and whether the state message equals one of four cancel or refund
 * strings.
 */
package com.zenlelor.android.scenes.orderdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.data.model.ShipmentProductModel
import com.zenlelor.android.helper.ImageLoaderHelper
import com.zenlelor.android.utils.extention.show

import java.util.Locale

class ShipmentProductRecyclerAdapter(
    private var context: Context? = null,
    private val shipmentProductModelList: List<ShipmentProductModel>? = null,
    private val moneyUnit: String? = null,
    private val refundStatus: String?,
    private val shipmentRefundNumber: String?,
    val callback : OnClickButtonRate?
) : RecyclerView.Adapter<ShipmentProductRecyclerAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_shipment_product_view, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so RecyclerView asks for no bindings and the let in
        // onBindViewHolder is not needed to skip them.
        return shipmentProductModelList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        shipmentProductModelList?.let {
            holder.bind(shipmentProductModelList[position])
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivProductImage: ImageView? = itemView.findViewById(R.id.orderedProductImageView)
        var atvProductName: AppCompatTextView = itemView.findViewById(R.id.orderedProductNameTextView)
        var atvProductSize: AppCompatTextView = itemView.findViewById(R.id.orderedProductSizeTextView)
        var atvProductColor: AppCompatTextView = itemView.findViewById(R.id.orderedProductColorTextView)
        var atvProductNumber: AppCompatTextView = itemView.findViewById(R.id.orderCountTextView)
        var atvProductPrice: AppCompatTextView = itemView.findViewById(R.id.orderTotalPriceTextView)
        var atvProductStateMessage: AppCompatTextView = itemView.findViewById(R.id.orderStateTextView)


        fun bind(shipmentProductModel: ShipmentProductModel) {

            // Within run, context, resources and findViewById resolve to itemView's own members,
            // not to the adapter's context field.
            itemView.run {

                // Order Image
                val imageURL: String = "http://cdn.shop.example/1/" + shipmentProductModel.productImageUrl
                ImageLoaderHelper.getInstance().loadImageToView(context, imageURL, ivProductImage)

                // Order Info
                atvProductName.text = shipmentProductModel.productName
                atvProductSize.text = shipmentProductModel.productSize
                atvProductColor.text = shipmentProductModel.productColor

                atvProductNumber.text = String.format(
                    Locale.getDefault(),
                    resources.getString(R.string.order_count),
                    shipmentProductModel.productQuantity.toString()
                )

                // A positive discount price wins over the list price, and the chosen value is
                // printed through toFloat with %s. So a discount of 0 and a price of 120 show as
                // 120.0 followed by moneyUnit.
                val mProductPrice = if(shipmentProductModel.productDiscountPrice > 0) shipmentProductModel.productDiscountPrice else shipmentProductModel.productPrice
                atvProductPrice.text = String.format(
                    Locale.getDefault(),
                    "%s %s",
                    mProductPrice.toFloat(),
                    moneyUnit
                )

                // Order State
                // Special condition for refunded products.
                atvProductStateMessage.show()
                // The state message is compared with string resources resolved in the current
                // locale, so it must match that translated text exactly to count as canceled or
                // refunded.
                val isCanceledOrRefundedState: Boolean = ((shipmentProductModel.shipmentStateMessage
                        == atvProductStateMessage.context.getString(R.string.order_cancel))
                        || shipmentProductModel.shipmentStateMessage
                        == atvProductStateMessage.context.getString(R.string.order_canceled)
                        || (shipmentProductModel.shipmentStateMessage
                        == atvProductStateMessage.context.getString(R.string.order_refund)
                        || shipmentProductModel.shipmentStateMessage
                        == atvProductStateMessage.context.getString(R.string.order_refunded)))

                // The color is green only when neither the shipment refund number nor the product
                // rebate number is set and the state is not canceled or refunded; any one of these
                // makes it cadmium_red.
                var color: Int =
                    if (shipmentRefundNumber.isNullOrEmpty() && shipmentProductModel.productRebateNumber.isNullOrEmpty() && !isCanceledOrRefundedState
                    ) R.color.green
                    else R.color.cadmium_red

                atvProductStateMessage.setTextColor(atvProductStateMessage.context.resources.getColor(color))
                // The shipment-level refund number takes precedence over the product's rebate
                // number, and either one is shown after the refund-code label. Only when both are
                // null or empty does the raw state message appear.
                atvProductStateMessage.text =
                    if (shipmentRefundNumber?.isNullOrEmpty() == false) String.format(
                        Locale.getDefault(),
                        "%s: %s",
                        atvProductStateMessage.context.getString(R.string.product_refund_code),
                        shipmentRefundNumber
                    )
                    else if (shipmentProductModel.productRebateNumber.isNullOrEmpty().not()) String.format(
                        Locale.getDefault(),
                        "%s: %s",
                        atvProductStateMessage.context.getString(R.string.product_refund_code),
                        shipmentProductModel.productRebateNumber
                    )
                    else shipmentProductModel.shipmentStateMessage

                val btnRateProduct = findViewById<AppCompatTextView>(R.id.textProductRateButton)
                // Each bind replaces the previous listener, and adapterPosition is read when the
                // click happens, so the callback gets the row's current position rather than the
                // one it was bound at.
                btnRateProduct.setOnClickListener {
                    callback?.onClick(it, adapterPosition)
                }
            }
        }

    }
    // This interface for rate product.
    interface OnClickButtonRate {
        /**
         * Receives the clicked rate button and the holder's adapter position.
         */
        fun onClick(view: View, position: Int)
    }
}
