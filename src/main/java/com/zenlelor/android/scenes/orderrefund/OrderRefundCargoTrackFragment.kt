/*
 * Shows the shipment items picked for a refund and sends a shipment refund request when the bottom
 * button is tapped. start() packs the customer name, IBAN, shipment items, order refund model and
 * refund request models into the arguments and swaps this fragment into the container.
 * onCreateViewFinished then reads those arguments back and builds the token, the response callback
 * and the list. createShipmentRefund passes the stored values to OrderRepository with the shared
 * createRequestCallback, which hides the loading indicator and either opens the result screen or
 * shows an error toast.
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
import com.zenlelor.android.data.model.order.ShipmentRefundResponseModel
import com.zenlelor.android.data.repository.OrderRepository
import com.zenlelor.android.databinding.FragmentOrderRefundCargoTrackBinding
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.orders.OrdersFragment
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.enums.ServiceResponse
import com.zenlelor.android.utils.enums.ToastType
import com.zenlelor.android.utils.extention.show
import com.zenlelor.android.utils.extention.toList

import org.greenrobot.eventbus.Subscribe

class OrderRefundCargoTrackFragment : BaseFragment() {

    private lateinit var binding: FragmentOrderRefundCargoTrackBinding
    private lateinit var cargoAdapter: RefundCargoAdapter
    /**
     * Holds the default empty array only until readExtras runs; it then becomes null if the
     * argument bundle has no "shipmentItem" entry.
     */
    private var shipmentItemsList: SparseArray<ShipmentItems>? = SparseArray()
    /**
     * Set from the context in onCreateViewFinished; while it is null, createShipmentRefund sends
     * nothing.
     */
    private var token: String? = null
    private var orderRefundResponseModel: OrderRefundResponseModel? = null
    /**
     * Refund request models passed in by start(); they are turned into a list only when the
     * request is sent.
     */
    private var refundModelList: SparseArray<CreateRefundRequestModel>? = SparseArray()
    private var customerName: String? = null
    private var customerIban: String? = null
    private val repository by lazy { OrderRepository() }
    /**
     * Assigned in setCallbacks during view creation, so it exists before the send button can call
     * createShipmentRefund.
     */
    private lateinit var createRequestCallback: ResponseListener<ShipmentRefundResponseModel>

    companion object {
        fun instance(): OrderRefundCargoTrackFragment =
            OrderRefundCargoTrackFragment()
        const val TAG = "OrderRefundCargoTrackFragment"

        // Every argument key written here must match the key readExtras reads back. If
        // fragmentManager is null, the fragment is built but never shown. The back stack entry
        // named TAG lets back navigation return to the previous screen.
        fun start(
            fragmentManager: FragmentManager?,
            customerName: String?,
            customerIban: String?,
            shipmentItemsList: SparseArray<ShipmentItems>?,
            orderRefundModel: OrderRefundResponseModel?,
            refundModelList: SparseArray<CreateRefundRequestModel>?
        ) {
            val fragment: OrderRefundCargoTrackFragment = instance()
            val args = Bundle()
            args.putString("customerName", customerName)
            args.putString("customerIban", customerIban)
            args.putSparseParcelableArray("shipmentItem", shipmentItemsList)
            args.putParcelable("orderRefundModel", orderRefundModel)
            args.putSparseParcelableArray("refundModelList", refundModelList)
            fragment.arguments = args
            if (fragmentManager != null)
                fragmentManager.beginTransaction().replace(R.id.flContainer, fragment, TAG)
                    .addToBackStack(TAG).commit()
        }
    }

    override fun getViewId(): Int = 0

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_refund_cargo_track,
            container,
            false
        )
        initToolbar()
        context?.let {
            token = TokenGenerator.tokenCreate(it)
        }
        // readExtras must run before setRecyclerView, because the adapter is built from
        // shipmentItemsList; before that call the list is still the empty default.
        readExtras()
        setCallbacks()
        setRecyclerView()
        return binding.root
    }

    override fun initListeners() {
        binding.btnBottomGo2.setOnClickListener {
            createShipmentRefund()
        }
        binding.tvOrderBack2.setOnClickListener {
            // Leaves the refund flow by handing the same fragment manager to OrdersFragment.start.
            OrdersFragment.start(fragmentManager)
        }
        // Routes the toolbar arrow through the activity's back handling, which pops this
        // fragment's back stack entry.
        parent.getToolbarForFragment().ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    @Subscribe
    override fun onEvent(item: Any?) {

    }

    private fun initToolbar() {
        parent.getToolbarForFragment().apply {
            toolbarbase.show()
            rlInfoBar.show()
            rlInfoBar.setBackgroundColor(resources.getColor(R.color.black))
            atvPageTitle.setTextColor(resources.getColor(R.color.white))
            atvPageTitle.text = getString(R.string.rebate_request)
            ivBack.setImageResource(R.drawable.arrow_left_icon_white)
        }
    }

    private fun readExtras() {
        arguments?.let {
            customerName = it.getString("customerName")
            customerIban = it.getString("customerIban")
            shipmentItemsList = it.getSparseParcelableArray("shipmentItem")
            orderRefundResponseModel =
                it.getParcelable("orderRefundModel")
            refundModelList = it.getSparseParcelableArray("refundModelList")
        }
    }

    private fun setCallbacks() {
        createRequestCallback = object : ResponseListener<ShipmentRefundResponseModel> {
            override fun onSuccess(response: ShipmentRefundResponseModel?) {
                hideLoadingIndicator()
                // Falls back to the generic error toast when nothing was handled
                response?.let {
                    // fromInt may return null for a status it does not know. Null is grouped with
                    // USED and EMPTY, so the when covers every outcome and shows the server's
                    // displayMessage.
                    when (ServiceResponse.fromInt(it.status)) {
                        ServiceResponse.SUCCESSFUL -> {
                            // A successful status with null data opens nothing; the indicator has
                            // already been hidden.
                            it.data?.let { data ->
                                context?.let { currentContext ->
                                    OrderRefundResultActivity.start(currentContext, data)
                                }
                            }
                        }
                        ServiceResponse.UNSUCCESSFUL -> {
                            showToastOnUpperSide(it.errorMessage, ToastType.ERROR)
                        }
                        ServiceResponse.USED, ServiceResponse.EMPTY, null -> {
                            showToastOnUpperSide(it.displayMessage, ToastType.ERROR)
                        }
                    }
                } ?: showToastOnUpperSide(
                    getString(R.string.an_error_has_occurred),
                    ToastType.ERROR
                )
            }

            // On failure only the indicator is hidden; no message is shown to the user.
            override fun onFailure() {
                hideLoadingIndicator()
            }
        }
    }

    private fun createShipmentRefund() {
        // Each guard in this chain quietly skips the request: a null token, model or refund info,
        // or an empty order or shipment ID. In those cases no loading indicator appears and
        // nothing is sent.
        token?.let { token ->
            orderRefundResponseModel?.let { orderInfo ->
                orderInfo.shipmentRefundInfo?.let { refundInfo ->
                    if (!refundInfo.orderId.isNullOrEmpty() && !refundInfo.shipmentId.isNullOrEmpty()) {
                        showLoadingIndicator()
                        // Both fields must be non-empty. For example, a name "A" with an IBAN ""
                        // gives false and takes the second branch, which sends nulls.
                        val sendNotificationCustomerInfo =
                            !customerName.isNullOrEmpty()
                                    && !customerIban.isNullOrEmpty()
                        if (sendNotificationCustomerInfo) {
                            // With customer details, the name and IBAN are sent along with this
                            // fixed identifier string.
                            repository.createShipmentRefund(
                                token,
                                refundInfo.orderId,
                                refundInfo.shipmentId,
                                "95f6594e-455a-4ae3-a120-e1ecd8ed9539",
                                customerName,
                                customerIban,
                                refundModelList?.toList(),
                                createRequestCallback
                            )
                        } else {
                            // Without full customer details, a different fixed identifier string
                            // is sent, with null name and IBAN.
                            repository.createShipmentRefund(
                                token,
                                refundInfo.orderId,
                                refundInfo.shipmentId,
                                "cfd184c7-8071-4697-8969-57a936858eaa",
                                null,
                                null,
                                refundModelList?.toList(),
                                createRequestCallback
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setRecyclerView() {
        // The adapter and divider are set up only while a context is available.
        context?.let {
            // The shipment items are turned into a list for the adapter, and the third constructor
            // argument is passed as null.
            cargoAdapter = RefundCargoAdapter(
                it, shipmentItemsList?.toList(), null
            )
            binding.rvReturnOrderCheck.addItemDecoration(
                DividerItemDecoration(
                    it,
                    DividerItemDecoration.VERTICAL
                )
            )
            binding.rvReturnOrderCheck.adapter = cargoAdapter
        }
    }
}
