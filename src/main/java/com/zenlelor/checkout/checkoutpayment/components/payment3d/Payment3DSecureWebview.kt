/*
 * Shows a 3D Secure payment page in a bottom sheet and turns the page's JavaScript messages into
 * calls to onResult(orderIndex, errorMessage). The public composable owns the sheet and reports
 * (null, null) when it is dismissed. The private one builds the WebView once, loads formData as a
 * URL or as inline HTML, and registers two JavaScript bridges, Flutter and cancelProcess. When a
 * page whose URL starts with either success URL finishes loading, its dataModel field is pushed
 * through the Flutter bridge. Both bridges parse messages with one Moshi adapter, and a shared
 * paymentResponse lets the Flutter bridge forward a result only while nothing has been stored yet.
 */
package com.zenlelor.checkout.checkoutpayment.components.payment3d

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zenlelor.checkout.checkout.model.SecurePaymentResponse
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber

/**
 * A composable function that displays a WebView for 3D Secure payment processing.
 *
 * This composable presents a modal bottom sheet with a WebView that handles the 3D Secure payment flow.
 * It exposes JavaScript interfaces through which the loaded page reports the payment result.
 *
 * @param formData A URL or HTML content of the 3D Secure payment form
 * @param creditCardSecureSuccessUrl The URL that indicates a successful credit card 3D Secure transaction
 * @param creditCardSecureMobilExpressSuccessUrl The URL that indicates a successful MobilExpress transaction
 * @param onResult Callback function that receives order index and error message (if any) after payment
 *
 * @see ModalBottomSheet
 * @see AndroidView
 * @see SecurePaymentResponse
 */
@RequiresApi(Build.VERSION_CODES.R)
@Suppress("JavascriptInterface")
@SuppressLint("SetJavaScriptEnabled", "CheckResult")
@Composable
fun Payment3DSecureWebview(
    formData: String,
    creditCardSecureSuccessUrl: String,
    creditCardSecureMobilExpressSuccessUrl: String,
    onResult: (orderIndex: Long?, errorMessage: String?) -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of stopping halfway.
    val skipHalfExpanded = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val shape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp
    )
    // Dismissing the sheet reports (null, null), the same pair a page message with neither data
    // nor message would produce. The empty dragHandle removes the default handle.
    ModalBottomSheet(
        onDismissRequest = { onResult(null, null) },
        sheetState = skipHalfExpanded,
        shape = shape,
        dragHandle = {}
    ) {
        // Part of the sheet content, so it runs again on each recomposition and may log the form
        // more than once.
        sendLog(TimberTagsEnum.Checkout, "Payment3DSecureWebview", " formData = $formData")
        Payment3DWebViewComponent(
            formData = formData,
            creditCardSecureSuccessUrl = creditCardSecureSuccessUrl,
            creditCardSecureMobilExpressSuccessUrl = creditCardSecureMobilExpressSuccessUrl,
            onResult = onResult
        )
    }
}

@RequiresApi(Build.VERSION_CODES.R)
@Suppress("JavascriptInterface")
@SuppressLint("SetJavaScriptEnabled", "CheckResult")
@Composable
private fun Payment3DWebViewComponent(
    formData: String?,
    creditCardSecureSuccessUrl: String,
    creditCardSecureMobilExpressSuccessUrl: String,
    onResult: (orderIndex: Long?, errorMessage: String?) -> Unit,
) {
    // Shared by the evaluateJavascript callback and the Flutter bridge, both created once in
    // factory. Null means no response has been stored yet, which is the condition the Flutter
    // bridge checks before forwarding.
    var paymentResponse: SecurePaymentResponse? = null
    // With no update block, factory runs only when the view is created, so the settings, bridges
    // and initial load happen once and a later formData value does not reload the page.
    AndroidView(
        modifier = Modifier.fillMaxHeight(0.9f),
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(Color.Transparent.toArgb())
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // JavaScript must be on for the bridges and the injected scripts below to work.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Pages are always fetched from the network rather than from cached copies.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE

                // One adapter is shared by the load callback and both bridges.
                // KotlinJsonAdapterFactory lets Moshi build it by reflection over the Kotlin
                // class.
                val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val adapter = moshi.adapter(SecurePaymentResponse::class.java)

                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        sendLog(TimberTagsEnum.Checkout, "Payment3DSecureWebview - onPageStarted", " url = $url")
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        // Runs after every page load, not only on success pages. It aliases
                        // window.confirmUser to the cancelProcess bridge, so page script calling
                        // confirmUser(data) reaches that handler. The callback only logs.
                        evaluateJavascript(
                            "window.confirmUser = window.cancelProcess.postMessage"
                        ) { result ->
                            sendLog(TimberTagsEnum.Checkout, "cancelProcess", " result =  $result")
                        }

                        // Prefix match, so a loaded URL made of a success URL plus a query string
                        // still counts. A null url matches nothing.
                        if (url?.startsWith(creditCardSecureSuccessUrl) == true ||
                            url?.startsWith(creditCardSecureMobilExpressSuccessUrl) == true
                        ) {
                            // Sends the value of the element with id dataModel through the Flutter
                            // bridge, which does the parsing and forwarding. This callback
                            // receives the script's own return value as a JSON string.
                            evaluateJavascript(
                                "window.Flutter.postMessage(document.getElementById('dataModel').value);"
                            ) { result ->
                                try {
                                    // This parses the script's return value, not the dataModel
                                    // text, and stores it without calling onResult. A parse
                                    // failure is only logged.
                                    paymentResponse = adapter.fromJson(result)
                                    val orderIndex = paymentResponse?.data?.getOrderIndex()
                                    val errorMessage = paymentResponse?.message

                                    sendLog(TimberTagsEnum.Checkout, " onPageFinished evaluateJavascript",
                                        " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $result")
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                            }
                        }
                    }
                }

                // Exposed to page script as window.Flutter. postMessage runs on the WebView's
                // JavaScript bridge thread, so onResult is invoked from that thread too.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        try {
                            // Malformed JSON throws here and is caught below, so onResult is not
                            // called for that message.
                            val result = adapter.fromJson(data)
                            val orderIndex = result?.data?.getOrderIndex()
                            val errorMessage = result?.message
                            sendLog(TimberTagsEnum.Checkout, "Flutter evaluateJavascript",
                                " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $result")

                            // Once a non-null response is stored, later Flutter messages are
                            // logged but not forwarded. If parsing yields null, paymentResponse
                            // stays null and the next message can still be forwarded.
                            if (paymentResponse == null) {
                                paymentResponse = result
                                onResult(orderIndex, errorMessage)
                            }

                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }, "Flutter")

                // Exposed as window.cancelProcess and also reached through the confirmUser alias.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        try {
                            val cancelResponse = adapter.fromJson(data)
                            val orderIndex = cancelResponse?.data?.getOrderIndex()
                            val errorMessage = cancelResponse?.message
                            sendLog(TimberTagsEnum.Checkout, "cancelProcess ",
                                " orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $cancelResponse")
                            // There is no guard here, so every parsed cancel message calls
                            // onResult, even after a Flutter result was delivered.
                            onResult(orderIndex, errorMessage)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }, "cancelProcess")

                // Only values beginning with https are loaded as a URL. Anything else, including
                // an http URL, is treated as inline HTML.
                if (formData?.startsWith("https") == true) {
                    sendLog(TimberTagsEnum.Checkout, "Payment3DSecureWebview", " form = $formData")
                    loadUrl(formData)
                } else {
                    sendLog(TimberTagsEnum.Checkout, "Payment3DSecureWebview", " data = $formData")
                    // Loaded as UTF-8 text/html with no base URL. formData must not be null here,
                    // since the !! throws on null.
                    loadDataWithBaseURL(null, formData!!, "text/html", "utf-8", null)
                }
            }
        }
    )
}
