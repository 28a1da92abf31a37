/*
 * Shows one order's details. The order id comes from the fragment arguments, a token is built from
 * the context, and OrderRepository is asked for the order's shipment detail. The success callback
 * stores the returned model in orderDetailModel and then fills the layout: payment text, card row,
 * totals, addresses and one ShipmentProductView per shipment. setCallbacks must run before
 * getOrderDetail, because the request passes the lateinit orderCallback. The parent's shared
 * toolbar is reused for the title and the back icon.
 */
package com.zenlelor.android.scenes.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenlelor.android.R
import com.zenlelor.android.customviews.ShipmentProductView
import com.zenlelor.android.data.model.order.OrderDetailModel
import com.zenlelor.android.data.repository.OrderRepository
import com.zenlelor.android.databinding.FragmentOrderDetailBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.agreement.AgreementActivity
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.webview.WebViewActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.extention.formatDate
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import java.util.ArrayList
import java.util.Locale

class OrderDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentOrderDetailBinding
    /**
     * Assigned only in setCallbacks; reading it before that call throws because it is lateinit.
     */
    private lateinit var orderCallback: ResponseListener<OrderDetailModel>
    /**
     * Stays null when there is no context, and then getOrderDetail sends no request.
     */
    private var token: String? = null
    private var orderId: String? = null
    private val repository by lazy { OrderRepository() }
    /**
     * Set only from a successful response without displayMessage. setShipmentProductUI reads this
     * field, not a parameter, so it must be assigned before updateOrderDetailUI runs.
     */
    private var orderDetailModel: OrderDetailModel? = null

    override fun getViewId(): Int {
        return 0
    }

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        // The binding must exist before initToolbar and the later UI updates touch its views.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail, container, false)
        initToolbar()
        readExtras()
        // Registers the callback before the fetch below uses it.
        setCallbacks()
        token = context?.let { ctx -> TokenGenerator.tokenCreate(ctx) }
        // Without an order id there is nothing to load, so the fragment pops itself off the back
        // stack instead of making a request.
        if (orderId != null) {
            orderId?.let { getOrderDetail(it) }
        } else {
            fragmentManager?.popBackStack()
        }
        return binding.root
    }


    /**
     * The two agreement buttons differ only in the key string they pass to AgreementActivity.
     */
    override fun initListeners() {
        binding.preInfoButton.setOnClickListener {
            AgreementActivity.start(context, "preInformation")
        }

        binding.distanceSellButton.setOnClickListener {
            AgreementActivity.start(context, "saleAgreement")
        }

        binding.customerServicesButton.setOnClickListener {
            NavigationHelper.getInstance().startContactActivity(context)
        }

        // The back icon lives in the parent's toolbar info bar, not in this fragment's layout.
        val rlInfoBar = parent.toolbarForFragment.rlInfoBar
        val ivBack = rlInfoBar.findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

    }

    private fun initToolbar() {
        val toolbarForFragment = parent.toolbarForFragment

        val rlInfoBar = toolbarForFragment.rlInfoBar
        // The info bar is shared with the activity, so this fragment makes it visible and sets its
        // own title.
        rlInfoBar.show()

        val atvPageTitle = toolbarForFragment.atvPageTitle
        atvPageTitle.text = getString(R.string.order_detail_title)
    }

    private fun readExtras() {
        arguments?.let {
            // orderId stays null when the key is absent, which leads to the back-stack pop in
            // onCreateViewFinished.
            orderId = it.getString(ARGUMENT_ORDERID)
        }
    }

    private fun setCallbacks() {
        orderCallback = object : ResponseListener<OrderDetailModel> {
            override fun onSuccess(t: OrderDetailModel?) {
                hideLoadingIndicator()
                if (t != null) {
                    // A non-null displayMessage is treated as a server message: it is shown as a
                    // toast and the model is neither stored nor rendered.
                    if (t.displayMessage != null) {
                        showToast(t.displayMessage)
                        return
                    }
                    orderDetailModel = t
                    updateOrderDetailUI(t)
                }
            }

            // A failure only hides the loader; the screen keeps whatever the layout showed.
            override fun onFailure() {
                hideLoadingIndicator()
            }

        }
    }

    private fun getOrderDetail(orderID: String) {
        showLoadingIndicator()
        // The request is sent only when a token was built.
        token?.let {
            repository.getOrderShipmentDetail(it, orderID, orderCallback)
        }
    }

    private fun updateOrderDetailUI(orderDetailModel: OrderDetailModel) {
        binding.apply {
            orderNoValueTextView.text = orderDetailModel.orderIndex.toString()
            orderDateValueTextView.text = orderDetailModel.orderDate.formatDate()
        }
        setPaymentMethod(orderDetailModel)
        setCreditCardControl(orderDetailModel)
    }


    /**
     * Opens the sales agreement page only when the stored model has a non-empty URL.
     */
    private fun openSalesAgreement() {
        orderDetailModel?.let {
            if (it.salesAgreementURL != null && it.salesAgreementURL!!.isNotEmpty()) {
                WebViewActivity.start(
                    context,
                    it.salesAgreementURL,
                    false,
                    true,
                    getString(R.string.shopping_policy)
                )
            }
        }

    }

    private fun setPaymentMethod(orderDetailModel: OrderDetailModel) {
        var paymentMethod: String? = orderDetailModel.orderPaymentType
        // The installment suffix is added only together with a bank name and a count of at least
        // 1. For example, type "Card", bank "B" and 3 installments give "Card - B - 3 " followed
        // by the installment string.
        if (orderDetailModel.orderPaymentBankName != null) {
            paymentMethod += " - " + orderDetailModel.orderPaymentBankName
            if (orderDetailModel.orderPaymentInstallmentNumber >= 1) {
                val method = String.format(
                    Locale.getDefault(),
                    " - %s %s",
                    orderDetailModel.orderPaymentInstallmentNumber,
                    getString(R.string.taksit)
                )
                paymentMethod += method
            }
        }

        binding.orderPaymentInfoValueTextView.text = paymentMethod

        context?.let {
            binding.orderSummaryDeliveryCountValueTextView.text = it.resources.getString(
                R.string.delivery_count, (
                        orderDetailModel.orderShipmentList?.size
                        ).toString()
            )
            // Adds up each shipment's product count; for example, shipments with 3 and 1 products
            // show 4. The result is 0 when the list is null.
            var totalNumber = 0
            if (orderDetailModel.orderShipmentList != null) {
                for (orderShipmentModel in orderDetailModel.orderShipmentList!!) {
                    totalNumber += orderShipmentModel.shipmentTotalProductNumber
                }
            }
            binding.orderSummaryProductCountTextView.text =
                it.resources.getString(R.string.product_count, totalNumber.toString())
        }
    }

    /**
     * Besides the card row, this also fills the price totals and both addresses, and finally
     * rebuilds the shipment views.
     */
    private fun setCreditCardControl(orderDetailModel: OrderDetailModel) {
        if (orderDetailModel.orderPaymentCreditCard != null) {
            // Trim whitespace from both ends to see whether a card number is present
            var i = 0
            var len = orderDetailModel.orderPaymentCreditCard!!.length - 1
            // The loop first moves i forward past chars at or below ' ' and then moves len back.
            // For example, "  12 " ends with i=2 and len=3, giving "12". An all-blank or empty
            // value yields an empty range, so the row is hidden.
            var trimmingStart: Boolean = i <= len
            while (i <= len) {
                val isBlankChar: Boolean =
                    orderDetailModel.orderPaymentCreditCard!![if (trimmingStart) i else len].compareTo(' ') <= 0
                if (!trimmingStart) {
                    if (!isBlankChar) break
                    len--
                } else if (isBlankChar) i++ else trimmingStart = false
            }
            if ("" != orderDetailModel.orderPaymentCreditCard!!
                    .subSequence(i, len + 1).toString()
            ) {
                binding.orderCardNoLL.show()
                // The untrimmed original text is shown; trimming only decides visibility.
                binding.orderCardNoValueTextView.text = orderDetailModel.orderPaymentCreditCard
            } else {
                binding.orderCardNoLL.hide()
            }
        } else {
            binding.orderCardNoLL.hide()
        }

        // The subtotal uses two decimals with the device locale's separator, while the discount
        // and cargo amounts below use toString.
        binding.priceTotalValueTextView.text = String.format(
            Locale.getDefault(),
            "%.2f %s", orderDetailModel.orderSubTotal, orderDetailModel.orderCurrency
        )
        val discount = orderDetailModel.orderDiscountAmount
        // A null discount leaves the container's visibility as it already was.
        discount?.let {
            if (it > 0) {
                binding.discountContainerRL.show()
                binding.discountValueTextView.text =
                    String.format(
                        Locale.getDefault(),
                        "%s %s",
                        it.toString(),
                        orderDetailModel.orderCurrency
                    )
            } else {
                binding.discountContainerRL.hide()
            }
        }
        binding.cargoPriceValueTextView.text = String.format(
            Locale.getDefault(),
            "%s %s",
            orderDetailModel.orderCargoAmount.toString(),
            orderDetailModel.orderCurrency
        )
        binding.totalPriceValueTextView.text = String.format(
            Locale.getDefault(),
            "%.2f %s",
            orderDetailModel.orderTotalAmount,
            orderDetailModel.orderCurrency
        )
        binding.deliveryAddressNameSurnameValueTextView.text =
            orderDetailModel.orderDeliveryFullName
        binding.deliveryAddressAddressValueTextView.text =
            orderDetailModel.orderDeliveryAddress
        binding.deliveryAddressEmailValueTextView.text = orderDetailModel.orderCustomerEmail
        // Phone fields are left untouched when the value is null.
        if (orderDetailModel.orderDelivertPhone != null) {
            binding.deliveryAddressPhoneValueTextView.text =
                splitPhoneNumber(orderDetailModel.orderDelivertPhone!!)
        }
        binding.billingAddressNameSurnameValueTextView.text =
            orderDetailModel.orderBillAddressFullName
        binding.billingAddressAddressValueTextView.text =
            orderDetailModel.orderBillAddress
        // The billing email reuses the customer email; the model has no separate billing email.
        binding.billingAddressEmailValueTextView.text = orderDetailModel.orderCustomerEmail
        if (orderDetailModel.orderBillAddressPhone != null) {
            binding.billingAddressPhoneValueTextView.text =
                splitPhoneNumber(orderDetailModel.orderBillAddressPhone!!)
        }
        setShipmentProductUI()
    }


    // Formats a 10-digit number as "(XXX) XXX XX XX"
    private fun splitPhoneNumber(phone: String): String {
        return "(" + phone.substring(0, 3) + ")" + " " + phone.substring(
            3,
            6
        ) + " " + phone.substring(6, 8) + " " + phone.substring(8, 10)
    }

    private fun setShipmentProductUI() {
        // Clearing first keeps repeated calls from stacking duplicate shipment views.
        binding.orderDetailItemContainerLL.removeAllViews()
        val imageList = ArrayList<String>()
        val orderDetailModel = this.orderDetailModel ?: return
        val shipmentList = orderDetailModel.orderShipmentList
        shipmentList?.let {
            // Images are collected only from the first shipment's products, yet the same list is
            // passed to every shipment view.
            it.firstOrNull()?.shipmentProductList?.let { shipmentProducts ->
                for (shipmentProductModel in shipmentProducts) {
                    shipmentProductModel.productImageUrl?.let { imageUrl -> imageList.add(imageUrl) }
                }
            }
        }
        orderDetailModel.orderShipmentList?.let {
            // Adds one view per shipment, numbered from 1 by i + 1; nothing is added without a
            // context.
            for (i in 0 until it.size) {
                context?.let { ctx ->
                    binding.orderDetailItemContainerLL.show()
                    binding.orderDetailItemContainerLL.addView(
                        ShipmentProductView(
                            ctx,
                            it[i],
                            it[i].orderStatusSteps,
                            orderDetailModel.orderCurrency,
                            imageList,
                            orderDetailModel.orderIndex.toString(),
                            it[i].shipmentDeliveryDate.formatDate(),
                            orderDetailModel.orderDate.formatDate(),
                            i + 1,
                            it[i].orderTrackingNumber,
                            fragmentManager
                        )
                    )
                }
            }
        }

    }

    companion object {
        const val TAG = "OrderDetailFragment"
        private const val ARGUMENT_ORDERID = "orderId"

        fun newInstance(args: Bundle?): OrderDetailFragment {
            return OrderDetailFragment().apply {
                // The arguments are read later by readExtras.
                arguments = args
            }
        }

        fun start(fragmentManager: FragmentManager?, orderID: String?) {
            val bundle = Bundle().apply {
                putString(ARGUMENT_ORDERID, orderID)
            }
            var fragment: Fragment = newInstance(bundle)
            // Replaces the flContainer content and adds the transaction to the back stack under
            // TAG, so back returns to the previous screen; a null manager does nothing.
            fragmentManager?.beginTransaction()
                ?.replace(R.id.flContainer, fragment, TAG)
                ?.addToBackStack(TAG)
                ?.commit()
        }

    }
}
