/*
 * Shows the refund payment-type step of the refund flow: a bonus option, visible only for
 * logged-in users, and a money-transfer option that needs a name and an IBAN. start() packs the
 * flow data into arguments, readExtras() restores them, and both options pass them on unchanged to
 * OrderRefundCargoTrackFragment. The two checkboxes act as a mutually exclusive pair. Every
 * checkbox change, name edit or masked IBAN edit re-runs checkPaymentTypeApproveButtonEnable,
 * which decides whether the continue button is enabled and what colour it has.
 */
package com.zenlelor.android.scenes.orderrefund

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.zenlelor.android.R
import com.zenlelor.android.data.model.order.CreateRefundRequestModel
import com.zenlelor.android.data.model.order.OrderRefundResponseModel
import com.zenlelor.android.data.model.order.ShipmentItems
import com.zenlelor.android.databinding.FragmentOrderRefundPaymentTypeBinding
import com.zenlelor.android.scenes.base.BaseFragment
import com.zenlelor.android.scenes.orders.OrdersFragment
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.enums.ToastType
import com.zenlelor.android.utils.extention.show
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import org.greenrobot.eventbus.Subscribe

class OrderRefundPaymentTypeFragment : BaseFragment() {

    private lateinit var binding: FragmentOrderRefundPaymentTypeBinding
    private var token : String? = null

    /**
     * Starts as an empty SparseArray, but readExtras replaces it with whatever the arguments hold,
     * which is null if the key is missing.
     */
    var shipmentItemsList: SparseArray<ShipmentItems>? = SparseArray()
    var orderRefundResponseModel: OrderRefundResponseModel? = null
    var refundModelList : SparseArray<CreateRefundRequestModel>? = SparseArray()
    /**
     * Decides whether the bonus option is shown and whether unchecking transfer falls back to
     * bonus.
     */
    private var isUser : Boolean = false

    /**
     * Assigned only by setNameAndIban, after checkNameAndIban has accepted both values.
     */
    private var customerName : String? = null
    private var customerIban : String? = null

    override fun onCreateViewFinished(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_order_refund_payment_type,
            container,
            false
        )

        initToolbar()
        context?.let {
            token = TokenGenerator.tokenCreate(it)
        }
        // readExtras must run before initUI, otherwise isUser is still false and the bonus option
        // stays hidden even for a logged-in user.
        readExtras()
        setCallbacks()
        initUI(isUser)

        return binding.root

    }

    private fun initUI(isUserLogin : Boolean) {
        binding.cbMoneyBonus.show(isUserLogin)
        binding.view53.show(isUserLogin)
    }

    override fun initListeners() {
        binding.cbMoneyBonus.setOnCheckedChangeListener { buttonView, isChecked ->
            hideKeyboard(buttonView)
            // CompoundButton fires its listener only on a real state change, so this cross-update
            // settles after one round: checking bonus unchecks transfer, and transfer's listener
            // then sets bonus to true && isUser, which is no change for a user.
            binding.cbMoneyTransfer.isChecked = !isChecked
            isShowIbanFields(!isChecked)
            checkPaymentTypeApproveButtonEnable()
        }

        binding.cbMoneyTransfer.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.cbMoneyBonus.isChecked = !isChecked && isUser
            isShowIbanFields(isChecked)
            checkPaymentTypeApproveButtonEnable()
        }

        binding.etOrderRebateName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkPaymentTypeApproveButtonEnable()
            }
        })

        binding.btnBottomGo3.setOnClickListener {
            // The bonus path needs no bank details, so it passes null for name and IBAN. The
            // transfer path goes through validation first.
            if (binding.cbMoneyBonus.isChecked) {
                OrderRefundCargoTrackFragment.start(fragmentManager = fragmentManager,
                    customerName = null,
                    customerIban = null,
                    shipmentItemsList = shipmentItemsList,
                    orderRefundModel = orderRefundResponseModel,
                    refundModelList = refundModelList
                )
            } else if (binding.cbMoneyTransfer.isChecked) {
                checkNameAndIban()
            }
        }

        binding.tvOrderBack3.setOnClickListener {
            OrdersFragment.start(fragmentManager)
        }

        // Routing the toolbar arrow through the activity's back press pops the back stack entry
        // that start() added.
        parent.getToolbarForFragment().ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    @Subscribe
    override fun onEvent(item: Any?) {

    }

    override fun getViewId(): Int = 0

    private fun initToolbar() {
        parent.getToolbarForFragment().also {
            it.toolbarbase.show()
            it.rlInfoBar.show()
            it.rlInfoBar.setBackgroundColor(resources.getColor(R.color.black))
            it.atvPageTitle.setTextColor(resources.getColor(R.color.white))
            it.atvPageTitle.text = getString(R.string.rebate_request)
            it.ivBack.setImageResource(R.drawable.arrow_left_icon_white)
        }
    }

    /**
     * The name field, IBAN field and view67 are always shown or hidden together.
     */
    fun isShowIbanFields(isShow: Boolean) {
        binding.etOrderRebateName.show(isShow)
        binding.etOrderRebateIban.show(isShow)
        binding.view67.show(isShow)
    }

    private fun readExtras(){
        arguments?.let {
            isUser = it.getBoolean("isUser")
            // These keys must match those written in start(), or the values come back null or
            // false.
            shipmentItemsList = it.getSparseParcelableArray("shipmentItem")
            orderRefundResponseModel = it.getParcelable<OrderRefundResponseModel>("orderRefundModel")
            refundModelList = it.getSparseParcelableArray("refundModelList")
        }
    }

    /**
     * Validation only checks that both fields are non-empty and that transfer is still checked.
     * Otherwise an error toast is shown and navigation does not happen.
     */
    fun checkNameAndIban() {
        var name = binding.etOrderRebateName.text.toString()
        var iban = binding.etOrderRebateIban.text.toString()
        // Removes the spaces the mask inserts between groups, so "TR12 3456" is passed on as
        // "TR123456".
        if (iban.contains(" ")) {
            iban = iban.replace(" ", "")
        }
        if (name.isNotEmpty() && iban.isNotEmpty() && binding.cbMoneyTransfer.isChecked) {
            setNameAndIban(name, iban)
            OrderRefundCargoTrackFragment.start(
                fragmentManager = fragmentManager,
                customerName = name,
                customerIban = iban,
                shipmentItemsList = shipmentItemsList,
                orderRefundModel = orderRefundResponseModel,
                refundModelList = refundModelList
            )
        } else showToastOnUpperSide(
            getString(R.string.error_for_name_or_iban_number),
            ToastType.ERROR
        )
    }

    /**
     * Attaches the input mask to the IBAN field. Its value listener plays the same role for the
     * IBAN that the TextWatcher plays for the name field.
     */
    private fun setCallbacks() {
        // Formats the IBAN field as a Turkish IBAN while typing
        MaskedTextChangedListener.installOn(
            binding.etOrderRebateIban,
            "TR[00] [0000] [0000] [0000] [0000] [0000]",
            ArrayList<String>(),
            AffinityCalculationStrategy.PREFIX,
            object : MaskedTextChangedListener.ValueListener {

                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Fires on each masked change, so the button state follows IBAN edits as they
                    // happen.
                    checkPaymentTypeApproveButtonEnable()
                }
            })
    }

    private fun setNameAndIban(name: String, iban: String) {
        customerName = name
        customerIban = iban
    }

    fun checkPaymentTypeApproveButtonEnable(){
        var isOptionMoneyBonusSelected = binding.cbMoneyBonus.isChecked
        // Despite its name, isNameEntered is true only when both the name and the IBAN text are
        // non-empty. This text is raw, so the spaces from the mask count toward the length.
        var isNameEntered =
            binding.etOrderRebateName.text.toString().length > 0 && binding.etOrderRebateIban.text.toString().length > 0
        // Example: transfer checked, name "Ali", IBAN empty gives false. Bonus unchecked as well,
        // so the button is disabled and turns gray_chateau.
        var isOptionMoneyTransfer = binding.cbMoneyTransfer.isChecked && isNameEntered

        binding.btnBottomGo3.also {
            it.isEnabled = isOptionMoneyBonusSelected || isOptionMoneyTransfer
            // The colour uses the same condition as isEnabled, so the orange colour and the
            // clickable state change together.
            it.setBackgroundColor(it.context.resources.getColor(if (isOptionMoneyBonusSelected || isOptionMoneyTransfer) R.color.bright_orange
            else R.color.gray_chateau))
        }



    }

    companion object {
        const val TAG = "OrderRefundPaymentTypeFragment"
        fun instance(): OrderRefundPaymentTypeFragment = OrderRefundPaymentTypeFragment()

        /**
         * Builds the arguments bundle, then replaces the content of flContainer with a new
         * instance and adds it to the back stack under TAG. A null fragmentManager means nothing
         * happens.
         */
        fun start(fragmentManager: FragmentManager?, isUser: Boolean, shipmentItemsList: SparseArray<ShipmentItems>,
                  orderRefundModel: OrderRefundResponseModel?,
                  refundModelList : SparseArray<CreateRefundRequestModel>?) {
            var args = Bundle()
            args.putBoolean("isUser", isUser)
            args.putSparseParcelableArray("shipmentItem", shipmentItemsList)
            args.putParcelable("orderRefundModel", orderRefundModel)
            args.putSparseParcelableArray("refundModelList", refundModelList)
            var fragment = OrderRefundPaymentTypeFragment().apply {
                arguments = args
            }

            fragmentManager?.let { manager ->
                val transaction = manager.beginTransaction()
                transaction.replace(R.id.flContainer, fragment, OrderRefundPaymentTypeFragment.TAG).addToBackStack(
                    OrderRefundPaymentTypeFragment.TAG
                )
                // commit() is asynchronous, so the new fragment is attached on a later pass of the
                // main thread, not during this call.
                transaction.commit()
            }
        }
    }
}
