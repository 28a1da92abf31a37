/*
 * Loads the redirect form HTML from the start Intent into a JavaScript-enabled WebView and watches
 * every page load. Each page start shows the loading indicator and each finish hides it. When a
 * loading URL contains GetOrderSummary, the order success screen opens with the payment state and
 * order id from the same Intent, and this activity finishes. Callers go through start so that all
 * three extras are set.
 */
package com.zenlelor.android.scenes.checkoutpaymentwithcreditcard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.zenlelor.android.R
import com.zenlelor.android.databinding.ActivityWebviewPaymentBinding
import com.zenlelor.android.databinding.ToolbarbaseBinding
import com.zenlelor.android.scenes.base.BaseActivity
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity

/**
 * Shows the bank's 3-D Secure form that the credit-card order returned. When the bank hands the
 * customer back to the shop's order summary, the order success screen opens for the order.
 */
class WebView3DPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityWebviewPaymentBinding
    /**
     * -1 is the fallback when the Intent carries no payment state; it is passed on unchanged.
     */
    private var paymentState = -1
    private var orderId: String? = null

    override fun onCreateFinished(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_payment)
        paymentState = intent.getIntExtra(EXTRA_PAYMENT_STATE, -1)
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        val webView = binding.root.findViewById<WebView>(R.id.wvPayment)
        // Scripts in the loaded form run only with this switched on.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showLoadingIndicator()
                // The check runs at page start, before the summary page renders, so that page is
                // never shown inside the WebView. The match is a plain substring test on the whole
                // URL.
                if (url.contains("GetOrderSummary")) {
                    OrderSuccessActivity.start(this@WebView3DPaymentActivity, paymentState, orderId, null, null, null, false)
                    // Finishing removes the payment page from the back stack, so Back from the
                    // success screen does not return to the bank form.
                    finish()
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideLoadingIndicator()
            }
        }
        // With a null base URL the HTML is loaded as data; a missing form extra loads as an empty
        // page.
        webView.loadDataWithBaseURL(null, intent.getStringExtra(EXTRA_FORM).orEmpty(), "text/html", "UTF-8", null)
    }

    override fun initListeners() {}

    override fun getToolBarBinding(): ToolbarbaseBinding? = null

    companion object {
        private const val EXTRA_FORM = "redirectForm"
        private const val EXTRA_PAYMENT_STATE = "paymentState"
        private const val EXTRA_ORDER_ID = "orderID"

        fun start(context: Context, redirectForm: String, paymentState: Int, orderId: String) {
            context.startActivity(
                Intent(context, WebView3DPaymentActivity::class.java)
                    .putExtra(EXTRA_FORM, redirectForm)
                    .putExtra(EXTRA_PAYMENT_STATE, paymentState)
                    .putExtra(EXTRA_ORDER_ID, orderId)
            )
        }
    }
}
