/*
 * Binds a list of orders to recycled item views, each showing up to five status steps, the order
 * date and number, up to two products, the total price and a detail button. The adapter inflates
 * item_orders for each holder and hands each order to ViewHolder.bind. bind resets the step views,
 * routes each step by its step number to one image and text slot, and lets setStepIcons pick the
 * icon, color and separator from the step's status id. Before every bind, getContactMenuModel
 * scans the cached contact menu and writes the matching entry into the adapter's contactModel
 * field, which all holders share. The detail button passes the order id and the adapter's fragment
 * manager to OrderDetailFragment.start.
 */
package com.zenlelor.android.scenes.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.application.DefactoApplication
import com.zenlelor.android.customviews.OrderProductView
import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.order.OrderModel
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.scenes.orderdetail.OrderDetailFragment
import com.zenlelor.android.utils.extention.formatDate
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.setMarginExtensionFunction
import com.zenlelor.android.utils.extention.show
import java.util.Locale

/**
 * All constructor arguments default to null. orders is never reassigned, so the list passed in is
 * the one shown, while contactModel is rewritten by each holder's getContactMenuModel.
 */
class OrderRecyclerAdapter constructor(
    private var context: Context? = null,
    private val orders: List<OrderModel>? = null,
    val fragmentManager: FragmentManager? = null,
    private var contactModel: MenuModel? = null
) : RecyclerView.Adapter<OrderRecyclerAdapter.ViewHolder>() {

    /**
     * Maps a step's orderNumber to one of five fixed slots in the layout; a step whose number is
     * not 1 to 5 matches no branch in bind and is not shown.
     */
    private enum class Steps(val type: Int) {
        STEP_ONE(1), STEP_TWO(2), STEP_THREE(3), STEP_FOUR(4), STEP_FIVE(5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_orders, parent, false)
        return ViewHolder(view)
    }

    /**
     * With no order list the adapter reports zero rows, so the list renders empty.
     */
    override fun getItemCount(): Int {
        if (orders != null) {
            return orders.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs on every bind, so the contact entry is looked up in the preferences again each time
        // a row is shown.
        holder.getContactMenuModel()
        if (orders != null)
            holder.bind(orders[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(orderModel: OrderModel) {

            // Inside with(itemView), findViewById and the unqualified context resolve against the
            // item view, so the product and quantity code below uses the view's context, while
            // setStepIcons uses the adapter's nullable one.
            with(itemView) {

                // Holders are recycled, so the steps, separators and container an earlier order
                // showed are hidden before this order's steps show their own.
                listOf(R.id.orderStateWithImagesContainerCL, R.id.ivOrderStep1, R.id.tvOrderStep1, R.id.ivOrderStep2, R.id.tvOrderStep2,
                    R.id.ivOrderStep3, R.id.tvOrderStep3, R.id.ivOrderStep4, R.id.tvOrderStep4, R.id.ivOrderStep5, R.id.tvOrderStep5,
                    R.id.seperatorStep1, R.id.seperatorStep2, R.id.seperatorStep3, R.id.seperatorStep4
                ).forEach { findViewById<View>(it).hide() }

                orderModel.orderStatusStepList?.let { stepList ->

                    for (step in stepList) {

                        // Shown only once the step list holds at least one step; with a null or
                        // empty list the container stays hidden.
                        findViewById<ConstraintLayout>(R.id.orderStateWithImagesContainerCL).show()

                        when (step.orderNumber) {
                            Steps.STEP_ONE.type -> {
                                // A step whose isEnable is null is skipped, so its slot stays
                                // hidden from the reset above; false still shows the step, with
                                // its inactive icon.
                                step.isEnable?.let {
                                    setStepIcons(it,
                                        step.orderStatusId,
                                        findViewById(R.id.ivOrderStep1),
                                        findViewById(R.id.tvOrderStep1),
                                        step.statusDescription
                                    )
                                }
                            }
                            Steps.STEP_TWO.type -> {
                                step.isEnable?.let {
                                    setStepIcons(it,
                                        step.orderStatusId,
                                        findViewById(R.id.ivOrderStep2),
                                        findViewById(R.id.tvOrderStep2),
                                        step.statusDescription
                                    )
                                }
                            }
                            Steps.STEP_THREE.type -> {
                                step.isEnable?.let {
                                    setStepIcons(it,
                                        step.orderStatusId,
                                        findViewById(R.id.ivOrderStep3),
                                        findViewById(R.id.tvOrderStep3),
                                        step.statusDescription
                                    )
                                    // Applies the 0, 0, 40, 0 margin to the third icon only when
                                    // the list has exactly three steps, that is when this slot is
                                    // the last one; with four or more steps the icon keeps its
                                    // layout margin.
                                    if (stepList.size == Steps.STEP_THREE.type) {
                                        findViewById<AppCompatImageView>(R.id.ivOrderStep3).setMarginExtensionFunction(
                                            0, 0, 40, 0
                                        )
                                    }
                                }
                            }
                            Steps.STEP_FOUR.type -> {
                                step.isEnable?.let {
                                    setStepIcons(it,
                                        step.orderStatusId,
                                        findViewById(R.id.ivOrderStep4),
                                        findViewById(R.id.tvOrderStep4),
                                        step.statusDescription
                                    )
                                    if (stepList.size == Steps.STEP_FOUR.type) {
                                        findViewById<AppCompatImageView>(R.id.ivOrderStep4).setMarginExtensionFunction(
                                            0, 0, 40, 0
                                        )
                                    }
                                }
                            }
                            Steps.STEP_FIVE.type -> {
                                step.isEnable?.let {
                                    setStepIcons(it,
                                        step.orderStatusId,
                                        findViewById(R.id.ivOrderStep5),
                                        findViewById(R.id.tvOrderStep5),
                                        step.statusDescription
                                    )
                                    // The fifth slot is always the last, so its margin is set
                                    // without checking the list size.
                                    findViewById<AppCompatImageView>(R.id.ivOrderStep5).setMarginExtensionFunction(
                                        0, 0, 40, 0
                                    )
                                }
                            }
                        }
                    }
                }

                // With a null orderDate the date view is not written.
                orderModel.orderDate?.let {
                    findViewById<AppCompatTextView>(R.id.orderDateValueTextView).text = it.formatDate()
                }

                findViewById<AppCompatTextView>(R.id.orderNoValueTextView).text = orderModel.orderNumber

                // At most two products are listed per order
                orderModel.orderedProducts?.let {
                    var statusText: String?
                    if (it.size < 2) {
                        statusText = String.format(Locale.getDefault(), context.getString(R.string.product_show_part_of_all), it.size.toString(), it.size.toString())
                        findViewById<AppCompatTextView>(R.id.orderQuantityTextView).text = statusText
                        findViewById<LinearLayout>(R.id.orderedProductsContainerLL).removeAllViews()
                        for (item in it) {
                            findViewById<LinearLayout>(R.id.orderedProductsContainerLL).addView(OrderProductView(context, item, item.orderStatus, fragmentManager))
                        }
                    } else {
                        statusText = String.format(Locale.getDefault(), context.getString(R.string.product_show_part_of_all), it.size.toString(), "2")
                        findViewById<AppCompatTextView>(R.id.orderQuantityTextView).text = statusText
                        findViewById<LinearLayout>(R.id.orderedProductsContainerLL).removeAllViews()
                        for (i in 0..1) {
                            findViewById<LinearLayout>(R.id.orderedProductsContainerLL).addView(OrderProductView(context, it[i], it[i].orderStatus, fragmentManager))
                        }
                    }
                }

                // Rounds the price to two decimals in the device locale, so 129.5 with currency
                // name X becomes "129.50 X", or "129,50 X" where the locale uses a decimal comma.
                findViewById<AppCompatTextView>(R.id.orderTotalPriceValueTextView).text = String.format(Locale.getDefault(), "%.2f %s",
                    orderModel.orderPrice,
                    orderModel.currencyName
                )

                findViewById<AppCompatButton>(R.id.orderDetailButton).setOnClickListener {
                    // The listener captures this order's orderID and is replaced on each bind, so
                    // a recycled holder opens the order it currently shows.
                    OrderDetailFragment.start(fragmentManager, orderModel.orderID)
                }
            }
        }

        /**
         * A null orderStatus returns defValue, an empty one returns null, and any other is joined
         * after the product_refund_code string with " : ".
         */
        private fun setOrderStatus(orderStatus: String?, defValue: String?): String? {
            return if (orderStatus != null) { if (orderStatus.isNotEmpty()) String.format(Locale.getDefault(), "%s : %s", context?.resources?.getString(R.string.product_refund_code), orderStatus) else null } else defValue
        }

        /**
         * Nothing happens when status is null, leaving the slot hidden; otherwise
         * setStepVisibility shows the image and description first, and an id matching none of the
         * six cases keeps the step visible but sets no icon or color.
         */
        private fun setStepIcons(isEnabled: Boolean, status: String?, stepImage: AppCompatImageView, stepText: AppCompatTextView, statusDescription: String?) {
            status?.let {
                setStepVisibility(stepImage, stepText, statusDescription)

                val grayColor = R.color.order_detail_text_gray
                val greenColor = R.color.green
                val redColor = R.color.cadmium_red
                // Order status ids
                when (it) {

                    "897c98ab-5bbb-41ca-9339-332d41f7a871" ->{
                        // Separators are chosen by status id, not by slot number, so which
                        // separators appear depends on the ids the order's steps carry; the last
                        // case shows none. In every case a disabled step gets gray text, while an
                        // enabled one gets cadmium_red in the first and third cases and green in
                        // the rest.
                        itemView.findViewById<View>(R.id.seperatorStep4).show()
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_refund_active else R.drawable.ic_order_refund_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) redColor else grayColor)) }
                    }
                    "f7d79023-e7bb-4e1e-8ef8-cf35f228baf8" ->{
                        itemView.findViewById<View>(R.id.seperatorStep2).show()
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_at_cargo_active else R.drawable.ic_order_at_cargo_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) greenColor else grayColor)) }
                    }
                    "98b37087-0d11-48d8-abd2-8b95a69d9584" ->{
                        itemView.findViewById<View>(R.id.seperatorStep2).show()
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_refund_cancel_active else R.drawable.ic_order_refund_cancel_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) redColor else grayColor)) }
                    }
                    "c0354310-d1db-4117-891c-0f2b3bf6f628" ->{
                        itemView.findViewById<View>(R.id.seperatorStep3).show()
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_delivered_active else R.drawable.ic_order_delivered_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) greenColor else grayColor)) }
                    }
                    "7b4f1c73-770b-427f-ae34-15cd8cd8905c" ->{
                        itemView.findViewById<View>(R.id.seperatorStep1).show()
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_prep_active else R.drawable.ic_order_prep_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) greenColor else grayColor)) }
                    }
                    "c113ea59-4ea3-4941-9357-f168a4f5edb0" ->{
                        stepImage.setImageResource(if (isEnabled) R.drawable.ic_order_received_active else R.drawable.ic_order_received_inactive)
                        context?.resources?.let { res -> stepText.setTextColor(res.getColor(if (isEnabled) greenColor else grayColor)) }
                    }
                }
            }
        }

        private fun setStepVisibility(image: AppCompatImageView, text: AppCompatTextView, value: String?) {
            // This only ever shows the views; bind hides them again before each order's steps.
            image.show()
            text.show()
            text.text = value
        }

        // Picks the contact menu entry from the cached contact menu
        fun getContactMenuModel() {
            // When contactMenu or its menuModelList is null, nothing is assigned and contactModel
            // keeps its previous value. The return leaves getContactMenuModel at the first
            // case-insensitive menuID match, so later entries with the same id are ignored.
            DefactoApplication.getClientPreferencesFile().apply {
                contactMenu?.let {
                    it.menuModelList?.let {
                        it.forEach {
                            if (it.menuID.equals("393c9f28-a9a3-4f73-b334-b8992f42b122", true)) {
                                contactModel = it
                                return
                            }
                        }
                    }
                }
            }
        }

        /**
         * Does nothing for a null menuModel; otherwise passes the adapter's context with the
         * entry's childMenu and name to NavigationHelper's startSubInformationPageActivity.
         */
        private fun openContactMenu(menuModel: MenuModel?) {
            menuModel?.let {
                NavigationHelper.getInstance().startSubInformationPageActivity(
                    context, it.childMenu, it.name
                )
            }
        }
    }
}
