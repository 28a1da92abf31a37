/*
 * Shows the items of a shipment as rows the user can pick for a refund, each with a reason spinner
 * and a quantity spinner. Row state lives in adapter-level maps keyed by list position, so
 * recycled views restore their own item's checkbox and spinner choices on each bind. Every user
 * change is written to those maps first and then passed to OnClickRefund with the row's adapter
 * position.
 */
package com.zenlelor.android.scenes.orderrefund

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApCheckBox
import com.zenlelor.android.customcomponents.ApSpinner
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.order.RefundType
import com.zenlelor.android.data.model.order.ShipmentItems
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.loadImage
import com.zenlelor.android.utils.extention.show
import java.util.ArrayList
import java.util.Locale

class RefundSelectProductAdapter(
    private val context: Context,
    private val modelList: List<ShipmentItems>?,
    private val refundTypeList: List<RefundType>?,
    val callback: OnClickRefund?,
) :
    RecyclerView.Adapter<RefundSelectProductAdapter.ViewHolder>() {

    // Item positions whose checkbox is ticked, so a rebound row shows its own item's state.
    private val checkedPositions = HashSet<Int>()
    // Spinner positions of the reason and quantity each item position was given, for the same reason.
    private val refundTypeSelections = HashMap<Int, Int>()
    private val refundCountSelections = HashMap<Int, Int>()

    /**
     * Both spinner callbacks pass the raw spinner index, not a domain value: for the reason
     * spinner index 0 is the prompt and index i is refundTypeList[i - 1]; for the quantity spinner
     * index i means quantity i + 1.
     */
    interface OnClickRefund {
        fun onClickRefundType(view:View, index: Int, position: Int)
        fun onClickRefundCount(view:View, index: Int, position: Int)
        fun isCheckBoxSelect(check:View,isChecked:Boolean, position: Int)
    }

    /**
     * A null modelList gives an empty list rather than an error, and onBindViewHolder then binds
     * nothing.
     */
    override fun getItemCount(): Int {
        return modelList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        modelList?.let{
            holder.bind(it[position])
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
     * the row's layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_order_rebate,
            parent,
            false)
            ,callback)

    }

    /**
     * Inner so that bind and the spinner setups can read the adapter's selection maps and
     * refundTypeList directly.
     */
    inner class ViewHolder(itemView: View,
                           callback: OnClickRefund?
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs once per created view, not per bind, so the delete label stays hidden for every
         * item this holder later shows.
         */
        init {
            itemView.findViewById<ApTextView>(R.id.tvDeleteText).hide()
        }



        fun bind(model: ShipmentItems) {

            itemView.findViewById<ApTextView>(R.id.tvTitleItemOrderReturn).text = model.productName
            itemView.findViewById<ApTextView>(R.id.tvSizeItemOrderReturn).text = model.sizeName
            itemView.findViewById<ApTextView>(R.id.tvColorItemOrderReturn).text = model.colorName
            itemView.findViewById<ApTextView>(R.id.tvCountItemOrderReturn).text = String.format(
                Locale.getDefault(),
                itemView.context.resources.getString(R.string.order_count),
                model.quantity)
            // For example, a priceInclTax of 49.9 is shown as "49.9 TL".
            itemView.findViewById<ApTextView>(R.id.tvPriceItemOrderReturn).text = String.format(Locale.getDefault(), "%s %s",model.priceInclTax?.toFloat().toString(),"TL")
            val url = "http://images.store.example/33/${model.productPicture}"
            itemView.findViewById<AppCompatImageView>(R.id.ivItemOrderReturn).loadImage(url )

            // When itemIsRefundable is null neither branch runs, so the checkbox, container and
            // listeners stay as the view's previous bind left them.
            model.itemIsRefundable?.let{
                if(it) {
                    itemView.findViewById<ApCheckBox>(R.id.apCheckBox).show()
                    // Detaching the listener first stops the restore on the next line from firing
                    // it, which would otherwise change checkedPositions and call isCheckBoxSelect
                    // for a change the user never made.
                    itemView.findViewById<ApCheckBox>(R.id.apCheckBox).setOnCheckedChangeListener(null)
                    itemView.findViewById<ApCheckBox>(R.id.apCheckBox).isChecked = checkedPositions.contains(layoutPosition)
                    setReturnTypeSpinner(model)
                    setQuantitySpinner(model)
                    itemView.findViewById<ConstraintLayout>(R.id.refundTypeContainer).show()
                    itemView.findViewById<ApCheckBox>(R.id.apCheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                            if (isChecked) checkedPositions.add(adapterPosition) else checkedPositions.remove(adapterPosition)
                            callback?.isCheckBoxSelect(buttonView,isChecked,adapterPosition)
                        }
                    })
                    // Tapping the row toggles the checkbox
                    itemView.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(p0: View?) {
                            // Setting isChecked fires the listener attached above, so a row tap
                            // and a checkbox tap take the same path into checkedPositions and the
                            // callback.
                            itemView.findViewById<ApCheckBox>(R.id.apCheckBox).isChecked = !(itemView.findViewById<ApCheckBox>(R.id.apCheckBox).isChecked)
                        }
                    })


                }else{
                    itemView.findViewById<ApCheckBox>(R.id.apCheckBox).hide(true)
                    // Removes any toggle listener left by a refundable item that used this view
                    // before.
                    itemView.setOnClickListener(null)
                    itemView.findViewById<ApTextView>(R.id.tvRefundCode).hide()
                    itemView.findViewById<ConstraintLayout>(R.id.refundTypeContainer).hide()
                }
            }

        }

        private fun setReturnTypeSpinner(model: ShipmentItems){

            val options = ArrayList<String>()
            // The prompt takes index 0, so with three refund types the spinner holds four entries
            // and index 2 selects refundTypeList[1].
            options.add(0,itemView.context.getString(R.string.select_rebate_cause))
            refundTypeList?.forEach {
                options.add(it.name.toString())

            }
            val spinnerAdapter: ArrayAdapter<String> = ArrayAdapter(itemView.context,
                R.layout.support_simple_spinner_dropdown_item, options)
            // A fresh adapter resets the selection to index 0, which is why the saved choice is
            // restored straight after.
            itemView.findViewById<ApSpinner>(R.id.spRefundType).adapter = spinnerAdapter
            refundTypeSelections[layoutPosition]?.let { itemView.findViewById<ApSpinner>(R.id.spRefundType).setSelection(it) }
            // Spinner reports its initial selection once laid out, so onClickRefundType can arrive
            // with index 0 before any user choice, and with the item's own choice on a rebind.
            itemView.findViewById<ApSpinner>(R.id.spRefundType).setOnItemSelectedListener (object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    refundTypeSelections[adapterPosition] = position
                    // The view argument can be null when nothing is selected, so the spinner
                    // itself is passed in its place.
                    callback?.onClickRefundType(view ?: parent,position,adapterPosition)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            })

        }

        private fun setQuantitySpinner(model: ShipmentItems){
            val options = ArrayList<Int>()
            model.refundableQuantity?.let{
                // Builds choices 1 through refundableQuantity, e.g. 3 gives [1, 2, 3]; a null or
                // zero quantity leaves the spinner empty.
                for(i in 1..it.toInt()){
                    options.add(i)
                }
            }

            val spinnerAdapter: ArrayAdapter<Int> = ArrayAdapter(itemView.context,
                R.layout.support_simple_spinner_dropdown_item, options)
            itemView.findViewById<ApSpinner>(R.id.spRefundCount).adapter = spinnerAdapter
            // Restores the saved index after the adapter reset, as in the reason spinner.
            refundCountSelections[layoutPosition]?.let { itemView.findViewById<ApSpinner>(R.id.spRefundCount).setSelection(it) }
            // Like the reason spinner, it reports its initial selection once laid out, so
            // onClickRefundCount can arrive with index 0 (quantity 1) before the user picks
            // anything.
            itemView.findViewById<ApSpinner>(R.id.spRefundCount).setOnItemSelectedListener (object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    refundCountSelections[adapterPosition] = position
                    callback?.onClickRefundCount(view ?: parent,position,adapterPosition)
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            })

        }
    }


}
