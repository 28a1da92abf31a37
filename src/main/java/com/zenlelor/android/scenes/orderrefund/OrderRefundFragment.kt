/*
 * Shows the items of one shipment so the user can pick which to return, how many, and with which
 * refund type, then hands those choices to the next refund step. On creation it reads the shipment
 * id from the arguments, builds the token and callbacks, and fetches the refund data. The success
 * callback stores the response, fills the order header and builds the product list. Adapter
 * callbacks keep several SparseArrays, keyed by item position, in step with each other and move a
 * running refund total up and down. The continue button is checked again after each change and
 * forwards the choices by payment type.
 */
package com.zenlelor.android.scenes.orderrefund

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenlelor.android.R
import com.zenlelor.android.data.model.order.CreateRefundRequestModel
import com.zenlelor.android.data.model.order.OrderRefundResponseModel
import com.zenlelor.android.data.model.order.ShipmentItems
import com.zenlelor.android.data.repository.OrderRepository
import com.zenlelor.android.databinding.FragmentOrderRebateBinding
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.orders.OrdersFragment
import com.zenlelor.android.scenes.webview.WebViewActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.extention.formatDate
import com.zenlelor.android.utils.extention.show
import com.zenlelor.android.utils.extention.toSpannableBold
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class OrderRefundFragment : BaseFragment() {
    companion object {
        const val TAG = "OrderRebateFragment"
        fun instance(): OrderRefundFragment = OrderRefundFragment()
        /**
         * Stores the shipment id under "sid", which readExtras reads back, and replaces whatever
         * is in flContainer. Nothing happens when fragmentManager is null.
         */
        fun start(fragmentManager: FragmentManager?, shipmentId: String?) {
            val params = Bundle()
            params.putString("sid", shipmentId)
            val orderRebateFragment = OrderRefundFragment()
            orderRebateFragment.arguments = params
            fragmentManager?.beginTransaction()?.apply {
                replace(R.id.flContainer, orderRebateFragment, TAG)
                commit()
            }
        }
    }

    private lateinit var binding: FragmentOrderRebateBinding
    private var token: String? = null
    private var shipmentId: String? = null
    /**
     * Tells calculateTotalRefundPrice whether to add or subtract, so it must be set just before
     * each call.
     */
    private var isItemChecked: Boolean = false
    /**
     * Position of the item the user last touched in the adapter.
     */
    private var itemPosition: Int = 0
    /**
     * Running total: item price times quantity is added on select and subtracted on deselect or
     * before a quantity change.
     */
    private var totalRefundPrice: Double = 0.0
    /**
     * Every SparseArray below is keyed by the item's index in shipmentRefundInfo.shipmentItems.
     */
    private var itemQuantity: SparseArray<Int?> = SparseArray()
    private var itemRefundType: SparseArray<String?> = SparseArray()
    private var orderRefundResponseModel: OrderRefundResponseModel? = null
    /**
     * Holds finished request models only; a position gets an entry once it has an order item id, a
     * refund type and a quantity.
     */
    private var refundModelList: SparseArray<CreateRefundRequestModel> = SparseArray()
    /**
     * Selected items. The continue button and the next screens use its size and keys as the
     * current selection.
     */
    private var shipmentItemsList: SparseArray<ShipmentItems> = SparseArray()

    private val repository: OrderRepository by lazy { OrderRepository() }
    private lateinit var productSelectAdapter: RefundSelectProductAdapter

    // Adapter Callback
    private lateinit var itemOnClick: RefundSelectProductAdapter.OnClickRefund

    // Request Callback
    private lateinit var refundRequestCallback: ResponseListener<OrderRefundResponseModel>


    /**
     * The order matters: binding is inflated before any helper touches it. Token, shipment id and
     * refundRequestCallback must all exist before getRefundRequest runs, since the lateinit
     * callback is handed to the repository.
     */
    override fun onCreateViewFinished(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstance: Bundle?): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_order_rebate,
                container,
                false)
        context?.let { token = TokenGenerator.tokenCreate(it) }

        initToolbar()
        readExtras()
        setCallbacks()
        getRefundRequest()
        showDefaultPage()

        return binding.root
    }

    override fun initListeners() {
        with(binding) {
            cbApprovalOrderReturn.setOnCheckedChangeListener { _, _ ->
                checkContinueButtonEnable()
            }

            // Go Process Button
            btnBottomGo1.setOnClickListener {
                // With no response loaded, or with a payment type id matching neither case, the
                // button does nothing.
                orderRefundResponseModel?.let { orderRefundResponseModel ->
                    orderRefundResponseModel.shipmentRefundInfo?.let { shipmentRefundInfo ->

                        when (shipmentRefundInfo.orderPaymentTypeId) {
                            "a083cc8c-24b9-46cf-a4e7-95954f2fe14d" -> {
                                // The boolean passed here is whether clientPreferencesFile holds a
                                // user.
                                OrderRefundPaymentTypeFragment.start(
                                        fragmentManager,
                                        clientPreferencesFile.user != null,
                                        shipmentItemsList,
                                        orderRefundResponseModel,
                                        refundModelList)
                            }

                            "f2647a15-3bd2-486c-9fd4-b90a182feadf" -> {
                                // This step gets two nulls in place of the values the payment type
                                // step does not take.
                                OrderRefundCargoTrackFragment.start(
                                        fragmentManager,
                                        null,
                                        null,
                                        shipmentItemsList,
                                        orderRefundResponseModel,
                                        refundModelList)
                            }
                        }
                    }
                }
            }

            // GO Order Back Button Page 1
            tvOrderBack1.setOnClickListener {
                OrdersFragment.start(fragmentManager)
            }

            tvRefundPolicy.setOnClickListener {
                // Opens the refund contract content taken from the language map, with the policy
                // string as the title.
                WebViewActivity.start(
                        context,
                        getStaticContentMap(),
                        true,
                        false,
                        getString(R.string.order_refund_policy))
            }

            parent.toolbarForFragment.ivBack.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun initToolbar() {
        with(parent.toolbarForFragment) {
            toolbarbase.show()
            rlInfoBar.show()
            rlInfoBar.setBackgroundColor(resources.getColor(R.color.black))
            atvPageTitle.setTextColor(resources.getColor(R.color.white))
            atvPageTitle.text = getString(R.string.rebate_request)
            ivBack.setImageResource(R.drawable.arrow_left_icon_white)
        }
    }

    /**
     * Setting isChecked fires the checkbox listener only when the state changes, so the explicit
     * check below still runs when the box was already ticked.
     */
    @Subscribe
    override fun onEvent(item: Any?) {
        when (item) {
            "EVENT_APPROVED" -> {
                binding.cbApprovalOrderReturn.isChecked = true
                checkContinueButtonEnable()
            }
        }
    }

    private fun readExtras() {
        arguments?.let {
            shipmentId = it.getString("sid")
        }
    }

    // region: Callbacks

    private fun setCallbacks() {
        itemOnClick = object : RefundSelectProductAdapter.OnClickRefund {
            override fun onClickRefundType(view: View, position: Int, itemPosition: Int) {
                // Spinner position 0 is the prompt, so refund types are read at position - 1. For
                // position 0, getOrNull(-1) gives null and no request model is stored.
                val refundTypeId = orderRefundResponseModel?.refundTypes?.getOrNull(position - 1)?.id
                // Position 0, the spinner's prompt, clears the chosen types of every item, not
                // just this one, so the continue button stays off until each selected item gets a
                // type again.
                if (position > 0) {
                    itemRefundType.put(itemPosition, refundTypeId)
                } else {
                    itemRefundType.clear()
                }

                createRefundModel(
                        refundType = refundTypeId,
                        itemPosition = itemPosition,
                        quantity = itemQuantity[itemPosition])
                checkContinueButtonEnable()
            }

            // Here position is the quantity spinner's index. For an already selected item, the old
            // amount is removed and the new one added. Example: price 25.0, old quantity 2, new
            // position 3 (quantity 4): the total drops by 50.0, then rises by 100.0.
            override fun onClickRefundCount(view: View, position: Int, itemPosition: Int) {
                this@OrderRefundFragment.itemPosition = itemPosition
                if (shipmentItemsList[itemPosition] != null) {
                    isItemChecked = false
                    calculateTotalRefundPrice(itemPosition = itemPosition,
                            itemQuantity = itemQuantity[itemPosition] ?: 1)
                    isItemChecked = true
                    calculateTotalRefundPrice(itemPosition = itemPosition,
                            itemQuantity = position + 1)
                }

                // Spinner position p stands for quantity p + 1.
                val quantity: Int? = position + 1
                itemQuantity.put(itemPosition, quantity)

                createRefundModel(
                        refundType = itemRefundType[itemPosition],
                        itemPosition = itemPosition,
                        quantity = quantity)
            }

            // The quantity entry is kept on deselect, so selecting the item again adds price times
            // that stored quantity.
            override fun isCheckBoxSelect(view: View, isChecked: Boolean, position: Int) {
                this@OrderRefundFragment.itemPosition = position
                isItemChecked = isChecked
                calculateTotalRefundPrice(position, itemQuantity[position] ?: 1)

                if (isChecked) {
                    orderRefundResponseModel?.shipmentRefundInfo?.shipmentItems?.get(position)?.let { shipmentItems ->
                        shipmentItemsList.put(position, shipmentItems)
                    }
                } else {
                    // Removing the request model and refund type too keeps the button check and
                    // the next screens from seeing stale choices for this item.
                    shipmentItemsList.remove(position)
                    refundModelList.remove(position)
                    itemRefundType.remove(position)
                }

                checkContinueButtonEnable()
            }
        }

        refundRequestCallback = object : ResponseListener<OrderRefundResponseModel> {
            // A null body only hides the indicator and leaves the page empty.
            override fun onSuccess(t: OrderRefundResponseModel?) {
                hideLoadingIndicator()
                t?.let { orderRefundResponseModel ->
                    this@OrderRefundFragment.orderRefundResponseModel = orderRefundResponseModel
                    initUI()
                    setRecyclerViews(orderRefundResponseModel)
                }
            }

            override fun onFailure() {
                hideLoadingIndicator()
            }
        }
    }

    // endregion

    // region: API Calls

    private fun getRefundRequest() {
        // When either the token or the shipment id is null, no request is made and no loading
        // indicator is shown.
        token?.let { token ->
            shipmentId?.let { shipmentId ->
                showLoadingIndicator()
                repository.getRefundRequest(
                        token,
                        shipmentId,
                        refundRequestCallback)
            }
        }
    }

    // endregion

    private fun initUI() {
        with(binding) {
            orderRefundResponseModel?.shipmentRefundInfo?.let { refundInfoModel ->
                // Set order no. and date
                String.format(
                        Locale.getDefault(),
                        getString(R.string.order_number),
                        refundInfoModel.orderIndex).apply {
                    // Passes the range from the start up to the first colon to toSpannableBold.
                    // Without a colon, indexOf returns -1.
                    tvOrderNumber.text = toSpannableBold(0, indexOf(":"))
                }
                refundInfoModel.orderCreatedDate?.let { dateTime ->
                    String.format(
                            Locale.getDefault(),
                            getString(R.string.date_order),
                            dateTime.formatDate()).apply {
                        tvOrderDate.text = toSpannableBold(0, indexOf(":"))
                    }
                }
            }
        }
    }

    /**
     * When any of the three values is null, nothing is stored and an earlier model for this
     * position stays as it was.
     */
    private fun createRefundModel(itemPosition: Int = 0, refundType: String?, quantity: Int?) {
        val orderItemModelId: String? =
                orderRefundResponseModel?.shipmentRefundInfo?.shipmentItems?.get(itemPosition)?.orderItemId
        if (orderItemModelId != null && refundType != null && quantity != null) {
            refundModelList.put(
                    itemPosition,
                    CreateRefundRequestModel(
                            refundType,
                            orderItemModelId,
                            quantity
                    )
            )
        }
    }

    private fun showDefaultPage() {
        with(binding) {
            flPage1.show()
        }
    }

    /**
     * Skipped when the fragment has no context. The adapter receives itemOnClick, so every choice
     * in the list comes back through the callbacks above.
     */
    private fun setRecyclerViews(orderRefundResponseModel: OrderRefundResponseModel) {
        context?.let { context ->
            with(binding) {
                productSelectAdapter = RefundSelectProductAdapter(
                        context,
                        orderRefundResponseModel.shipmentRefundInfo?.shipmentItems,
                        orderRefundResponseModel.refundTypes,
                        itemOnClick)
                with(rvOrderReturn) {
                    show()
                    addItemDecoration(
                            DividerItemDecoration(
                                    this.context,
                                    DividerItemDecoration.VERTICAL))
                    adapter = productSelectAdapter
                }
            }
        }
    }

    /**
     * Does nothing when the item or its price is missing. On subtraction the total is clamped at
     * 0.0 so it never shows as negative. Example: total 30.0, removing 2 × 20.0 gives -10.0, shown
     * as 0.0.
     */
    private fun calculateTotalRefundPrice(itemPosition: Int, itemQuantity: Int = 1) {
        orderRefundResponseModel?.shipmentRefundInfo?.shipmentItems?.get(itemPosition)?.priceInclTax?.let {
            if (isItemChecked) {
                totalRefundPrice += (it * itemQuantity)
            } else {
                totalRefundPrice -= (it * itemQuantity)
                if (totalRefundPrice < 0) {
                    totalRefundPrice = 0.00
                }
            }

            with(binding) {
                // Shows the float total and the order currency display text separated by a space,
                // for example "150.0" followed by the currency text.
                tvTotalOrderReturn.text = String.format(
                        Locale.getDefault(),
                        "%s %s",
                        totalRefundPrice.toFloat(),
                        orderRefundResponseModel?.shipmentRefundInfo?.orderCurrencyDisplay
                )
            }
        }
    }

    private fun checkContinueButtonEnable() {
        with(binding) {
            btnBottomGo1.apply {
                // Enabled only when approval is ticked, at least one item is selected and every
                // selected item position has a chosen refund type.
                isEnabled = cbApprovalOrderReturn.isChecked && shipmentItemsList.size() != 0 &&
                        (0 until shipmentItemsList.size()).all { itemRefundType[shipmentItemsList.keyAt(it)] != null }

                // The background colour mirrors the enabled state, so both are set in the same
                // pass.
                background = if (isEnabled) {
                    resources.getDrawable(R.color.international_orange)
                } else {
                    resources.getDrawable(R.color.gray_chateau)
                }
            }
        }
    }

    // Refund contract content from the language map.
    private fun getStaticContentMap() =
            clientPreferencesFile.languageMap["refund.request.contract"]

    override fun getViewId(): Int = 0
}
