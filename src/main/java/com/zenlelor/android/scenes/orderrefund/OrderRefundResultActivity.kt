/*
 * Shows the confirmation screen after a refund request and reads the tracking number that start()
 * put into the Intent. onCreateFinished inflates the binding, creates a token, reads the extra and
 * then fills two labels whose text after the colon is coloured orange. The toolbar gets a black
 * bar, a white title and no back arrow, and the bottom button leads to the home page of the main
 * activity.
 */
package com.zenlelor.android.scenes.orderrefund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.zenlelor.android.R
import com.zenlelor.android.databinding.FragmentOrderRefundResultBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.utils.TokenGenerator
import com.zenlelor.android.utils.enums.FragmentType
import com.zenlelor.android.utils.enums.TextColorType
import com.zenlelor.android.utils.extention.hide
import com.zenlelor.android.utils.extention.show
import com.zenlelor.android.utils.extention.toSpannableColor
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class OrderRefundResultActivity: BaseActivity() {
    companion object {
        const val TAG = "OrderRefundResultFragment"

        fun start(context: Context, cargoTrackNumber:String) {
            val intent = Intent(context, OrderRefundResultActivity::class.java)
            // The key must match the one read in readExtras, or cargoTrackNumber stays null.
            intent.putExtra("cargoTrackNumber",cargoTrackNumber)
            context.startActivity(intent)
        }
    }

    private var token: String? = null

    private lateinit var binding: FragmentOrderRefundResultBinding

    private var cargoTrackNumber:String? = null

    override fun onCreateFinished(savedInstance: Bundle?) {
        // The binding is assigned first because setUI writes into its views and lateinit throws if
        // they are read before assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_order_refund_result)
        token = TokenGenerator.tokenCreate(this)

        // readExtras runs before setUI so the tracking number is ready. If the extra is missing,
        // String.format prints the value as "null".
        readExtras()
        setUI()
    }

    override fun initListeners() {
        // The null argument means no extra data is passed along with the home page fragment code.
        binding.btnBottomGo4.setOnClickListener {
            NavigationHelper.getInstance()
                .startMainActivityWithFragmentCode(this, FragmentType.FRAGMENT_HOMEPAGE, null)
        }
    }

    override fun getToolBarBinding(): ToolbarbaseBinding{
       return binding.orderRefundResultToolbar.apply {
           toolbarbase.show()
           rlInfoBar.show()
           rlInfoBar.setBackgroundColor(resources.getColor(R.color.black))
           atvPageTitle.setTextColor(resources.getColor(R.color.white))
           atvPageTitle.text = getString(R.string.rebate_request)
           ivBack.hide()
       }
    }

    @Subscribe
    fun onEvent(item: Any?) {
    }

    private fun readExtras() {
        intent?.run {
            cargoTrackNumber = getStringExtra("cargoTrackNumber")
        }
    }

    // Text after the colon is highlighted in orange
    private fun setUI(){
        // For a label "Code" and the number "A1", the text is "Code: A1". indexOf(":") + 1 = 5, so
        // the orange span covers " A1", from index 5 to 8. If the label itself holds a colon, the
        // span starts after that first colon.
        val formattedCode = String.format(
            Locale.getDefault(),
            "%s: %s",
            getString(R.string.cargo_code_for_refund),
            cargoTrackNumber
        )
        binding.tvTrackCode.text = formattedCode.toSpannableColor(this, formattedCode.indexOf(":") + 1, formattedCode.length, TextColorType.ORANGE)

        val formattedCargoName = String.format(
            Locale.getDefault(),
            "%s: %s",
            getString(R.string.cargo_info),
            getString(R.string.mng_cargo)
        )
        // The same colon rule colours the cargo name after the label.
        binding.tvCargoName.text = formattedCargoName.toSpannableColor(this, formattedCargoName.indexOf(":") + 1, formattedCargoName.length, TextColorType.ORANGE)
    }

    /**
     * Without a super call, the back press does nothing, so the bottom button is the way off this
     * screen.
     */
    override fun onBackPressed() {
    }
}
