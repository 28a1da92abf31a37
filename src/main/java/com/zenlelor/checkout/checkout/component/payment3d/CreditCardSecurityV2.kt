/*
 * Shows a 3D Secure card verification page inside a near-full-height bottom sheet and turns its
 * outcome into a CheckoutEvent.On3dResult. CreditCardSecurityV2 owns the sheet, and
 * WebViewComponent builds a WebView that loads either a URL or an HTML form. Results come back
 * through two JavaScript bridges registered as "Flutter" and "cancelProcess", whose JSON payloads
 * are parsed into SecurePaymentResponse with Moshi. The Flutter bridge and the page-finished
 * handler share one paymentResponse variable, so the Flutter bridge reports at most once per
 * WebView. Dismissing the sheet reports a result with both values null.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.SecurePaymentResponse
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber

/**
 * Hosts the WebView in a modal sheet and passes formData through unchanged; dismissing the sheet
 * sends On3dResult(null, null), so the caller sees a result with no order index and no error
 * message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreditCardSecurityV2(
    formData: String,
    creditCardSecureSuccessUrl: String,
    creditCardSecureMobilExpressSuccessUrl: String,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {

    // Skipping partial expansion makes the sheet open straight to its expanded state instead of
    // stopping halfway.
    val modalSheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
    // The empty dragHandle lambda draws no handle. The log call in content runs on each
    // composition of the sheet content, not just once.
    ModalBottomSheet(
        onDismissRequest = { onTriggerEvent(CheckoutEvent.On3dResult(null, null)) },
        sheetState = modalSheetState,
        shape = shape,
        dragHandle = {
        },
        content = {
            sendLog(TimberTagsEnum.Checkout, "CreditCardSecurityV2", " formData = $formData")
            WebViewComponent(
                formData = formData,
                creditCardSecureSuccessUrl = creditCardSecureSuccessUrl,
                creditCardSecureMobilExpressSuccessUrl = creditCardSecureMobilExpressSuccessUrl,
                checkoutState,
                onTriggerEvent
            )
        },
    )
}

/**
 * Builds the WebView once, in the AndroidView factory. There is no update lambda, so a later
 * recomposition with different formData or URLs does not reload the page.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewComponent(
    formData: String?,
    creditCardSecureSuccessUrl: String,
    creditCardSecureMobilExpressSuccessUrl: String,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {

    val context = LocalContext.current
    // Limits the page to 90% of the height the sheet makes available.
    val modifier = Modifier.fillMaxHeight(0.9f)
    AndroidView(
        factory = { context: Context ->
            WebView(context).apply {
                // A transparent background lets the rounded sheet show through until the page
                // paints.
                setBackgroundColor(Color.Transparent.toArgb())
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // JavaScript is needed for the page itself and for the evaluateJavascript calls
                // and bridges below. LOAD_NO_CACHE makes each load go to the network instead of
                // reusing cached responses.
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                // One adapter serves all three parsing sites, and KotlinJsonAdapterFactory lets
                // Moshi build it by reflection over the Kotlin class. fromJson throws on malformed
                // JSON, and each site catches that and logs it with Timber.
                val adapter = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(SecurePaymentResponse::class.java)
                // Shared by the page-finished callback and the Flutter bridge. While it is null
                // the bridge may still report; once it is set, the bridge only logs.
                var paymentResponse: SecurePaymentResponse? = null
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        sendLog(
                            TimberTagsEnum.Checkout,
                            "CreditCardSecurityV2 -WebViewComponent - onPageStarted",
                            " url = $url"
                        )
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Runs after every finished page and points the page's window.confirmUser
                        // at the cancelProcess bridge's postMessage, so a page script calling
                        // confirmUser reaches the native cancel handler.
                        this@apply.evaluateJavascript(
                            "window.confirmUser = window.cancelProcess.postMessage",
                        ) { result ->
                            sendLog(TimberTagsEnum.Checkout, "cancelProcess", " result =  $result")
                        }
                        // Uses a prefix match, so a success URL followed by a query string or
                        // extra path still counts. Any other page only gets the confirmUser alias.
                        if (url?.startsWith(creditCardSecureSuccessUrl) == true || url?.startsWith(
                                creditCardSecureMobilExpressSuccessUrl
                            ) == true
                        ) {
                            // Reads the dataModel element's value and hands it to the Flutter
                            // bridge's postMessage. The callback then receives the script's return
                            // value, not the dataModel text.
                            this@apply.evaluateJavascript(
                                "window.Flutter.postMessage(document.getElementById('dataModel').value);",
                            ) { result ->
                                try {
                                    // Whatever this parses is stored in paymentResponse, which the
                                    // Flutter bridge checks before reporting.
                                    paymentResponse = adapter.fromJson(result)
                                    val orderIndex = paymentResponse?.data?.getOrderIndex()
                                    val errorMessage = paymentResponse?.message
                                    sendLog(
                                        TimberTagsEnum.Checkout,
                                        " onPageFinished evaluateJavascript",
                                        " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $result",
                                    )
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                            }
                        }
                    }
                }
                // Exposed to page scripts as window.Flutter. WebView invokes @JavascriptInterface
                // methods on a background thread, so onTriggerEvent is called off the main thread.
                addJavascriptInterface(object {
                    @SuppressLint("JavascriptInterface")
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        try {
                            val response = adapter.fromJson(data)
                            val orderIndex = response?.data?.getOrderIndex()
                            val errorMessage = response?.message
                            sendLog(
                                TimberTagsEnum.Checkout,
                                "Flutter evaluateJavascript",
                                " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $response",
                            )
                            // Only the first result is reported
                            if (paymentResponse == null) {
                                // Recording the response before firing the event turns any later
                                // postMessage from the same WebView into a log-only call.
                                paymentResponse = response
                                onTriggerEvent(
                                    CheckoutEvent.On3dResult(
                                        orderIndex = orderIndex,
                                        errorMessage = errorMessage
                                    )
                                )
                            }

                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }, "Flutter")
                // Exposed as window.cancelProcess and also reached through window.confirmUser.
                // Unlike the Flutter bridge, it has no guard and fires On3dResult on every call.
                addJavascriptInterface(object {
                    @SuppressLint("JavascriptInterface")
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        try {
                            val cancelResponse = adapter.fromJson(data)
                            val orderIndex = cancelResponse?.data?.getOrderIndex()
                            val errorMessage = cancelResponse?.message
                            sendLog(
                                TimberTagsEnum.Checkout,
                                "cancelProcess ",
                                " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $cancelResponse",
                            )
                            onTriggerEvent(
                                CheckoutEvent.On3dResult(
                                    orderIndex = orderIndex,
                                    errorMessage = errorMessage
                                )
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }, "cancelProcess")
                // Only a string that begins with "https" is opened as a URL; anything else is
                // loaded as HTML markup.
                if (formData?.startsWith("https") == true) {
                    sendLog(TimberTagsEnum.Checkout, "CreditCardSecurityV2", " form = $formData")
                    loadUrl(formData)
                } else {
                    sendLog(TimberTagsEnum.Checkout, "CreditCardSecurityV2", " data = $formData")
                    // With a null base URL, relative links in the markup have no origin to resolve
                    // against. formData must be non-null on this branch because of the !!
                    // assertion.
                    loadDataWithBaseURL(null, formData!!, "text/html", "utf-8", null)
                }
            }
        },
        modifier = modifier
    )
}
