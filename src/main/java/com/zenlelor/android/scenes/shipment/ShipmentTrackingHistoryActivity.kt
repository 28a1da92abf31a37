/*
 * Shows the tracking history of one shipment, read from the "orderModel" parcelable extra that
 * start() puts into the launching intent. onCreateFinished builds the repository and binding,
 * reads that extra, sends the history request and then wires both recycler views. The two adapters
 * are lazy, so the request callback and initRecyclerView get the same instances whichever of them
 * touches an adapter first. On success, the header fields take non-empty values from the entries
 * in order, and the full list goes to the state adapter. A null list, a failure, or a missing
 * model or order number hides the info container instead, and every path shows the shipmentTrack
 * view.
 */
package com.zenlelor.android.scenes.shipment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenlelor.android.R
import com.zenlelor.android.data.model.ShipmentTrackingHistoryModel
import com.zenlelor.android.data.model.order.ShipmentProductOpenModel
import com.zenlelor.android.data.repository.ShipmentTrackingHistoryRepository
import com.zenlelor.android.databinding.ActivityShipmentTrackingHistoryBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import com.zenlelor.android.utils.extention.toDate
import com.zenlelor.android.utils.extention.toStringFromDate

import java.text.ParseException

import org.greenrobot.eventbus.Subscribe

class ShipmentTrackingHistoryActivity : BaseActivity() {

    /**
     * Created on first use, which is inside handleShipmentTrackingHistory, and then kept for the
     * life of this activity instance.
     */
    private val token by lazy { TokenGenerator.tokenCreate(this) }

    private val shipmentTrackingOrderStateAdapter: ShipmentTrackingOrderStateAdapter by lazy {
        ShipmentTrackingOrderStateAdapter(
            this
        )
    }

    private val shipmentTrackingOrderStatePosterAdapter: ShipmentTrackingPosterAdapter by lazy {
        ShipmentTrackingPosterAdapter(
            this
        )
    }

    private lateinit var binding: ActivityShipmentTrackingHistoryBinding

    private lateinit var repository: ShipmentTrackingHistoryRepository

    /**
     * Stays null when the intent has no "orderModel" extra, which sends
     * handleShipmentTrackingHistory down its fallback branch.
     */
    private var shipmentProductOpenModel: ShipmentProductOpenModel? = null

    override fun onCreateFinished(savedInstance: Bundle?) {
        repository = ShipmentTrackingHistoryRepository()
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_shipment_tracking_history
        )
        // Must run before handleShipmentTrackingHistory, or the model is still null and the screen
        // always falls back to the empty-info state.
        extrasFromIntent()
        handleShipmentTrackingHistory()
        // Runs after the request is sent, but the lazy adapters mean results from the callback
        // still land in the adapters attached here.
        initRecyclerView()
    }

    override fun initListeners() {

    }

    /**
     * Reads binding, so it throws if it is called before onCreateFinished has assigned the
     * lateinit binding.
     */
    override fun getToolBarBinding(): ToolbarbaseBinding {
        val toolbarbaseBinding = binding.shipmentTrackingHistoryToolbar
        toolbarbaseBinding.rlInfoBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
        toolbarbaseBinding.atvPageTitle.text = getString(R.string.shipment_detail)
        toolbarbaseBinding.atvPageTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        toolbarbaseBinding.ivBack.setImageResource(R.drawable.arrow_left_icon_white)
        return toolbarbaseBinding
    }

    private fun handleShipmentTrackingHistory() {
        // There are two null gates, the model and then its orderNumber. Either one missing skips
        // the network call and runs the matching run block below, which fills only the order
        // number and date.
        shipmentProductOpenModel?.let { model ->
            model.orderNumber?.let { orderNumber ->
                showLoadingIndicator()
                repository.shipmentTrackingHistory(token = token,
                    id = orderNumber,
                    object : ResponseListener<List<ShipmentTrackingHistoryModel>?> {
                        override fun onSuccess(modelList: List<ShipmentTrackingHistoryModel>?) {
                            hideLoadingIndicator()
                            binding.shipmentTrack.show(true)
                            fillOrderNoAndDate()

                            // The posters are set from the model's imageUrl before the states are
                            // handled, and this step is skipped when imageUrl is null.
                            shipmentProductOpenModel?.imageUrl?.toList()?.let {
                                shipmentTrackingOrderStatePosterAdapter.orderImageUrl = (
                                    it
                                )
                            }

                            // A null list falls through to the elvis branch, which hides the info
                            // container while the order number and date stay filled.
                            modelList?.let { it ->
                                loop@ for (component in it) {
                                    // stop once a single entry fills all three info fields
                                    var counter = 0
                                    component.orderTrackingNumber?.let { orderTrackingNumber ->
                                        if (orderTrackingNumber.isNotEmpty()) {
                                            counter++
                                            val spannable = SpannableString(orderTrackingNumber)
                                            // The span covers the whole tracking number, from 0 to
                                            // its length.
                                            spannable.setSpan(
                                                UnderlineSpan(),
                                                0,
                                                spannable.length,
                                                0
                                            )
                                            binding.orderTrackingNoTextView.text = spannable
                                        }
                                    }

                                    component.cargoFirmName?.let { cargoFirmName ->
                                        if (cargoFirmName.isNotEmpty()) {
                                            counter++
                                            binding.orderFirmTextView.text = cargoFirmName
                                        }
                                    }

                                    component.recipientUnit?.let { recipientUnit ->
                                        if (recipientUnit.isNotEmpty()) {
                                            counter++
                                            binding.orderArrivalBranchTextView.text =
                                                recipientUnit
                                        }
                                    }

                                    if (counter == 3) {
                                        break@loop
                                    }
                                }

                                // Every entry is passed on, including those that were only used
                                // for the header, and the adapter's setter redraws the list.
                                shipmentTrackingOrderStateAdapter.orderStateList = it
                            } ?: binding.shipmentTrackingHistoryInfoContainerCL.hide(true)
                        }

                        // Unlike onSuccess, this does not call fillOrderNoAndDate, so the order
                        // number and date views keep whatever the layout gave them.
                        override fun onFailure() {
                            hideLoadingIndicator()
                            binding.shipmentTrackingHistoryInfoContainerCL.hide(true)
                            binding.shipmentTrack.show(true)
                        }
                    })
            } ?: run {
                // This fallback is the same as the one for a null model below: it shows the order
                // fields from the model and hides the tracking info.
                fillOrderNoAndDate()
                binding.shipmentTrackingHistoryInfoContainerCL.hide(true)
                binding.shipmentTrack.show(true)
            }
        } ?: run {
            fillOrderNoAndDate()
            binding.shipmentTrackingHistoryInfoContainerCL.hide(true)
            binding.shipmentTrack.show(true)
        }
    }

    @Subscribe
    fun onEvent(item: Any?) {
    }

    private fun initRecyclerView() {
        binding.orderStateRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShipmentTrackingHistoryActivity)
            adapter = shipmentTrackingOrderStateAdapter
        }
        binding.orderPostersContainerRecyclerView.apply {
            // Posters scroll horizontally. getDimension returns pixels as a float, and toInt
            // truncates it for the decorator's spacing.
            layoutManager = LinearLayoutManager(this@ShipmentTrackingHistoryActivity, RecyclerView.HORIZONTAL, false)

            addItemDecoration(
                ShipmentTrackingPosterDecorator(
                    spaceBetween = resources.getDimension(R.dimen.margin_12).toInt()
                )
            )

            adapter = shipmentTrackingOrderStatePosterAdapter
        }
    }

    private fun fillOrderNoAndDate() {
        // With a null model, both views are set to null text.
        binding.orderNoTextView.text = shipmentProductOpenModel?.orderId
        binding.orderDateTextView.text = shipmentProductOpenModel?.orderDate
    }

    private fun extrasFromIntent() {
        intent?.let { safeIntent ->
            shipmentProductOpenModel = safeIntent.getParcelableExtra("orderModel")
        }
    }

    /**
     * Parses orderDate into a date and formats it back. It returns null when the model or its date
     * is missing, and a parse failure is declared as ParseException.
     */
    @Throws(ParseException::class)
    private fun arrangeDate(): String? {
        return shipmentProductOpenModel?.orderDate?.toDate()?.toStringFromDate()
    }

    companion object {

        const val TAG = "ShipmentTrackingHistoryActivity"

        /**
         * Puts the model under the same "orderModel" key that extrasFromIntent reads, so the two
         * keys must stay equal.
         */
        fun start(context: Context, model: ShipmentProductOpenModel) {
            val intent = Intent(context, ShipmentTrackingHistoryActivity::class.java)
            intent.putExtra("orderModel", model)
            context.startActivity(intent)
        }

    }
}
