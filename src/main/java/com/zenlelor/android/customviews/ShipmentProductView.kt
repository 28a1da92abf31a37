/*
 * Builds one shipment's card inside an order detail screen: a product list, three action buttons
 * and a row of up to five order-step icons. All work happens once, in the constructor's init
 * block, from the constructor arguments; nothing is recomputed later. The product rows go to
 * ShipmentProductRecyclerAdapter, while the buttons open a tracking-history activity, a refund
 * fragment through the supplied fragmentManager, or a web view for the invoice. Each step in
 * orderStepsModel is placed into a fixed slot by its orderNumber, and its orderStatusId picks the
 * icon pair, text color and connecting separator shown there.
 */
package com.zenlelor.android.customviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.application.DefactoApplication
import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.ShipmentModel
import com.zenlelor.android.data.model.order.OrderDetailStepModel
import com.zenlelor.android.data.model.order.ShipmentProductOpenModel
import com.zenlelor.android.databinding.ItemShipmentBodyViewBinding
import com.zenlelor.android.scenes.orderdetail.ShipmentProductRecyclerAdapter
import com.zenlelor.android.scenes.orderrefund.OrderRefundFragment
import com.zenlelor.android.scenes.shipment.ShipmentTrackingHistoryActivity
import com.zenlelor.android.scenes.webview.WebViewActivity
import com.zenlelor.android.utils.extention.setMarginExtensionFunction
import com.zenlelor.android.utils.extention.show

/**
 * A LinearLayout built entirely from code, so it takes its data as constructor parameters rather
 * than XML attributes. Nullable arguments such as orderDate, orderTrackingNumber or
 * orderStepsModel switch parts of the card on or off instead of failing.
 */
class ShipmentProductView(
    context: Context,
    private val shipmentModel: ShipmentModel,
    private val orderStepsModel: List<OrderDetailStepModel>?,
    private val moneyUnit: String?,
    private val imageUrlList: ArrayList<String>,
    private val orderIndex: String,
    private val orderDate: String?,
    private val shipmentDate: String?,
    private val shipmentIndex: Int?,
    private val orderTrackingNumber: String? = null,
    val fragmentManager: FragmentManager?
) : LinearLayout(context) {

    /**
     * Inflated with attachToRoot true, so the layout's root is added as a child of this
     * LinearLayout. Because this initializer comes before the init block, binding is ready when
     * the setup methods run.
     */
    private val binding = DataBindingUtil.inflate<ItemShipmentBodyViewBinding>(
            LayoutInflater.from(context),
            R.layout.item_shipment_body_view,
            this,
            true
    )

    /**
     * Filled by getContactMenuModel with the contact menu entry whose id matches a fixed value, or
     * null when there is no contact menu, no list or no match.
     */
    private var contactModel: MenuModel? = null

    /**
     * Maps a step's orderNumber (1 to 5) to one of the five fixed icon and text slots in the
     * layout. Steps with any other number are ignored by selectOrderSteps.
     */
    private enum class Steps(val type: Int) {
        STEP_ONE(1),
        STEP_TWO(2),
        STEP_THREE(3),
        STEP_FOUR(4),
        STEP_FIVE(5)
    }

    /**
     * The order matters: setCallbacks must run before setUI, because setUI passes the lateinit
     * buttonRateListener to the adapter. Reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    init {
        setCallbacks()
        setUI()
        setButtonStyle()
        setClickListener()
        getContactMenuModel()
        selectOrderSteps()
    }

    //<editor-fold desc="Setup Methods">

    private fun setUI() {
        binding.apply {
            // The index is turned into a string template first, so the format resource always
            // receives a String argument.
            shipmentNoTextView.text =
                context.resources.getString(R.string.delivery_no_text, "${shipmentIndex}")

            orderedProductsContainerLL.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                adapter = ShipmentProductRecyclerAdapter(
                        context,
                        shipmentModel.shipmentProductList,
                        moneyUnit,
                        shipmentModel.productRefundStatus,
                        shipmentModel.shipmentRefundNumber,
                        buttonRateListener
                )
            }

            // The divider, label and date views are only made visible when orderDate is non-null.
            // Otherwise they keep whatever visibility the layout gives them.
            orderDate?.let {
                view3.show()
                appCompatTextView2.show()
                shipmentDateTextView.apply {
                    show()
                    text = orderDate
                }
            }
        }
    }

    private fun setButtonStyle() {
        binding.apply {
            // Only a null check, so an empty tracking number still enables the info button.
            val showOrderDetails = orderTrackingNumber != null
            setButtonActive(showOrderDetails, orderInfoButton)

            // The refund button's enabled state follows isRebateProduct directly, so it is
            // actively disabled when the flag is false.
            val rebateProduct = shipmentModel.isRebateProduct
            setButtonActive(rebateProduct, orderRefundRequestButton)

            val invoiceArchiveUrl = shipmentModel.shipmentEarchiveURL
            // Unlike the other two buttons, the bill button is only ever switched on here. With a
            // null or empty URL it keeps its state from the layout.
            if (!invoiceArchiveUrl.isNullOrEmpty()) {
                setButtonActive(true, orderBillButton)
            }
        }
    }


    //</editor-fold>


    //<editor-fold desc="Listeners">

    private fun setClickListener() {
        binding.apply {

            // The click passes the image list, tracking number, order index and shipmentDate to
            // the tracking history screen in one ShipmentProductOpenModel.
            orderInfoButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ShipmentTrackingHistoryActivity.start(context,
                            ShipmentProductOpenModel(
                                    imageUrlList,
                                    orderTrackingNumber,
                                    orderIndex,
                                    shipmentDate
                            ))
                }
            })

            orderRefundRequestButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // When shipmentId is null the click does nothing. Otherwise the refund screen
                    // opens through the fragmentManager passed to the constructor.
                    shipmentModel.shipmentId?.let {
                        OrderRefundFragment.start(
                                fragmentManager,
                                it
                        )
                    }
                }
            })

            orderBillButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only null is checked here; setButtonStyle enables this button when the URL
                    // is non-empty. The two false flags and the bill title are forwarded unchanged
                    // to WebViewActivity.start.
                    if (shipmentModel.shipmentEarchiveURL != null) {
                        WebViewActivity.start(
                                context,
                                shipmentModel.shipmentEarchiveURL,
                                false,
                                false,
                                context.getString(R.string.bill_title_text)
                        )
                    }
                }
            })
        }
    }


    private fun setCallbacks() {
        // Rate-button clicks from product rows reach this listener and do nothing.
        buttonRateListener = object: ShipmentProductRecyclerAdapter.OnClickButtonRate {
            override fun onClick(view: View, position: Int) {
            }
        }
    }

    private fun getContactMenuModel() {
        contactModel =
                DefactoApplication.getClientPreferencesFile().contactMenu?.let {
                    it.menuModelList.let {
                        it?.find {
                            it.menuID.equals(
                                    "393c9f28-a9a3-4f73-b334-b8992f42b122",
                                    true
                            )
                        }
                    }
                }

    }

    /**
     * Declared lateinit and assigned only in setCallbacks, which init calls first.
     */
    private lateinit var buttonRateListener: ShipmentProductRecyclerAdapter.OnClickButtonRate

    //</editor-fold>

    //<editor-fold desc="Helper Methods">

    private fun setButtonActive(isActive: Boolean = false, button: AppCompatButton) {
        // The text color below reads isEnabled right after it is set, so it always matches
        // isActive: bright orange when active, dark grey when not.
        button.isEnabled = isActive
        button.setTextColor(button.context.resources.getColor(if (button.isEnabled) R.color.bright_orange else R.color.disabled_black))
        button.setBackgroundDrawable(
                button.context.resources.getDrawable((if (isActive) R.drawable.background_button_order_detail else R.drawable.background_button_order_detail_disabled)))


    }

    /**
     * For every step the container is shown, so a non-empty list shows it even if every step is
     * skipped; a null or empty list leaves it untouched. A step whose isEnable is null is skipped
     * entirely.
     */
    private fun selectOrderSteps() {
        binding.apply {
            orderStepsModel?.forEach { orderDetailStepModel ->
                orderStateWithImagesContainerCL2.show()
                val isEnabled = orderDetailStepModel.isEnable
                isEnabled?.let { enabled ->
                    with(orderDetailStepModel) {
                        when (orderNumber) {
                            Steps.STEP_ONE.type -> {
                                setStepIcons(
                                        enabled,
                                        orderStatusId,
                                        ivOrderStep1,
                                        tvOrderStep1,
                                        statusDescription
                                )
                            }

                            Steps.STEP_TWO.type -> {
                                setStepIcons(
                                        enabled,
                                        orderStatusId,
                                        ivOrderStep2,
                                        tvOrderStep2,
                                        statusDescription
                                )
                            }

                            Steps.STEP_THREE.type -> {
                                setStepIcons(
                                        enabled,
                                        orderStatusId,
                                        ivOrderStep3,
                                        tvOrderStep3,
                                        statusDescription
                                )
                                // The margin goes on the last slot in use, judged by the list size
                                // rather than the highest orderNumber. For example, with three
                                // steps numbered 1 to 3, slot three gets a 40 right margin; with
                                // four steps it does not.
                                if (orderStepsModel.size == Steps.STEP_THREE.type) {
                                    ivOrderStep3.setMarginExtensionFunction(0, 0, 40, 0)
                                }
                            }

                            Steps.STEP_FOUR.type -> {
                                setStepIcons(
                                        enabled,
                                        orderStatusId,
                                        ivOrderStep4,
                                        tvOrderStep4,
                                        statusDescription
                                )
                                if (orderStepsModel.size == Steps.STEP_FOUR.type) {
                                    ivOrderStep4.setMarginExtensionFunction(0, 0, 40, 0)
                                }
                            }

                            Steps.STEP_FIVE.type -> {
                                setStepIcons(
                                        enabled,
                                        orderStatusId,
                                        ivOrderStep5,
                                        tvOrderStep5,
                                        statusDescription
                                )
                                // Slot five is always the last possible slot, so it gets the
                                // margin without a size check.
                                ivOrderStep5.setMarginExtensionFunction(0, 0, 40, 0)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Fills one step slot. The status id, not the slot, decides the icon family, the text color
     * and which separator appears. Green marks an enabled step and red an enabled refund-type
     * step, while grey marks any disabled step.
     */
    private fun setStepIcons(
            isEnabled: Boolean,
            id: String?,
            imageView: AppCompatImageView,
            textView: AppCompatTextView,
            text: String?
    ) {
        // A null id leaves the slot untouched. An id that matches no branch still makes the slot
        // visible with its text, but sets no icon or color.
        id?.let {
            setStepVisibility(imageView,textView,text)
            when(it) {
                "c113ea59-4ea3-4941-9357-f168a4f5edb0" -> {
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_received_active else R.drawable.ic_order_received_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.green else R.color.order_detail_text_gray))
                        }
                    }
                }
                "f7d79023-e7bb-4e1e-8ef8-cf35f228baf8" -> {
                    // The separator shown depends on the status id, not on the slot, and two
                    // different ids both show seperatorStep2.
                    binding.seperatorStep2.show()
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_at_cargo_active else R.drawable.ic_order_at_cargo_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.green else R.color.order_detail_text_gray))
                        }
                    }
                }
                "7b4f1c73-770b-427f-ae34-15cd8cd8905c" -> {
                    binding.seperatorStep1.show()
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_prep_active else R.drawable.ic_order_prep_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.green else R.color.order_detail_text_gray))
                        }
                    }
                }
                "c0354310-d1db-4117-891c-0f2b3bf6f628" -> {
                    binding.seperatorStep3.show()
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_delivered_active else R.drawable.ic_order_delivered_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.green else R.color.order_detail_text_gray))
                        }
                    }
                }
                "897c98ab-5bbb-41ca-9339-332d41f7a871" -> {
                    binding.seperatorStep4.show()
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_refund_active else R.drawable.ic_order_refund_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.cadmium_red else R.color.order_detail_text_gray))
                        }
                    }
                }
                "98b37087-0d11-48d8-abd2-8b95a69d9584" -> {
                    binding.seperatorStep2.show()
                    imageView.apply {
                        setImageResource(if(isEnabled) R.drawable.ic_order_refund_cancel_active else R.drawable.ic_order_refund_cancel_inactive)
                        this@ShipmentProductView.context?.resources?.let { res ->
                            textView.setTextColor(res.getColor(if (isEnabled) R.color.cadmium_red else R.color.order_detail_text_gray))
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes both views of a slot visible and puts the step description into the text view; the
     * text can be null.
     */
    private fun setStepVisibility(
            imageView: AppCompatImageView,
            textView: AppCompatTextView,
            text: String?
    ) {
        imageView.show()
        textView.apply {
            show()
            setText(text)
        }
    }

    //</editor-fold>

}
