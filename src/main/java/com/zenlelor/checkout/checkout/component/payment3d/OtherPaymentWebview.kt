/*
 * Shows an alternative payment page in a WebView that slides up over a dimmed backdrop, and turns
 * its outcome into CheckoutEvent.On3dResult. OtherPaymentWebview clears cookies and web storage
 * while the sheet is hidden, reveals it after a short delay, and sends an empty result on back or
 * a tap on the backdrop. OtherPaymentWebViewComponent loads formData either as HTML or as a URL
 * and registers two JavaScript bridges. When a page finishes on the store host and its URL
 * contains "shopping", it reads the hidden dataModel field, parses it and reports the order index
 * and message; a parse failure reports an empty result.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.SecurePaymentResponse
import com.zenlelor.checkout.util.compose_webview.AccompanistWebViewClient
import com.zenlelor.checkout.util.compose_webview.WebViewCheckout
import com.zenlelor.checkout.util.compose_webview.WebViewState
import com.zenlelor.checkout.util.compose_webview.rememberWebViewState
import com.zenlelor.checkout.util.compose_webview.rememberWebViewStateWithHTMLData
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.delay

import timber.log.Timber

/**
 * checkoutState.otherPayment.formData must be non-null, because the component call below applies
 * !! to it.
 */
@Composable
fun OtherPaymentWebview(
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {}
) {
    // Because visible starts false, the first frame composes without the sheet, and
    // AnimatedVisibility can play its enter slide when visible turns true.
    var visible by remember { mutableStateOf(false) }

    // With key Unit this runs once each time the composable enters composition; the 20 ms wait
    // lets the hidden frame render before the sheet appears.
    LaunchedEffect(key1 = Unit) {
        delay(20)
        visible = true
    }

    // Back is always intercepted here and reported as a result with null orderIndex and null
    // errorMessage, which is the same event the backdrop tap sends.
    BackHandler(true) {
        onTriggerEvent(CheckoutEvent.On3dResult(orderIndex = null, errorMessage = null))
    }

    sendLog(TimberTagsEnum.Checkout, "OtherPaymentWebview", " form = " + checkoutState.otherPayment.formData)

    // Start the payment page with no leftover cookies or web storage
    if (!visible) {
        // This runs on every composition while visible is false, not just the first, so it runs
        // again after a backdrop tap resets visible.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    // The box covers the screen above its siblings (zIndex 1) and pads its top by the status bar
    // height plus 50 dp, so the sheet starts below that gap.
    Box(
        modifier = Modifier
            .safeClickable {
                // Setting visible to false first starts the slide-out before checkout receives the
                // result.
                visible = false
                onTriggerEvent(CheckoutEvent.On3dResult(orderIndex = null, errorMessage = null))
            }
            .background(localColorsPalette.current.backgroundDimColor)
            .padding(
                top = WindowInsets.statusBars.add(
                    WindowInsets(
                        top = 50.dp
                    )
                )
                    .asPaddingValues().calculateTopPadding()
            )
            .fillMaxSize()
            .zIndex(1f),
        contentAlignment = Alignment.TopStart
    ) {

        // Both offset lambdas return the full content height, so the sheet rises from the bottom
        // edge and falls back to it.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            OtherPaymentWebViewComponent(checkoutState.otherPayment.formData!!, checkoutState, onTriggerEvent)
        }

    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun OtherPaymentWebViewComponent(
    formData: String?,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {}
) {

    // If webViewUrl is null or empty, formData is loaded as HTML. Otherwise formData itself is
    // loaded as the URL, and webViewUrl is only tested.
    val state: WebViewState = if (checkoutState.otherPayment.paymentType?.webViewUrl.isNullOrEmpty()) {
        sendLog(TimberTagsEnum.Checkout, "OtherPaymentWebViewComponent", " data = $formData")
        rememberWebViewStateWithHTMLData(data = formData!!)
    } else {
        sendLog(TimberTagsEnum.Checkout, "OtherPaymentWebViewComponent", " form = $formData")
        rememberWebViewState(url = formData!!)
    }

    // A new Moshi and adapter are built on each recomposition, but the remembered client below
    // keeps the ones captured in the first composition.
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val jsonAdapter: JsonAdapter<SecurePaymentResponse> =
        moshi.adapter(SecurePaymentResponse::class.java)

    // The client is remembered, so the WebView keeps one client across recompositions, along with
    // the onTriggerEvent it captured first.
    val webViewClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)

                sendLog(TimberTagsEnum.Checkout, "onPageFinished", " url = $url")

                // The host is compared in lowercase; a null url, or a URL with no host, gives null
                // and is never treated as complete.
                val host = url?.let { Uri.parse(it).host?.lowercase() }
                val isStoreHost = host != null && (host == "store.example" || host.endsWith(".store.example"))
                // "shopping" is matched anywhere in the full URL string, path and query included.
                val isComplete =
                    isStoreHost && url?.contains("shopping").safeGetFalse()

                // The result page carries the payment outcome in a hidden 'dataModel' field
                if (isComplete) {
                    val javaScript = "document.getElementById('dataModel').value"

                    // evaluateJavascript hands back the value JSON-encoded, so a string arrives as
                    // a quoted JSON literal.
                    view.evaluateJavascript(javaScript) { result ->
                        try {
                            // This first pass unwraps the quoted literal into the raw dataModel
                            // text, and the next line parses that text; a "null" result makes json
                            // null, so orderIndex and errorMessage both become null.
                            val json = moshi.adapter(String::class.java).fromJson(result)
                            val enrollResult = json?.let { jsonAdapter.fromJson(it) }

                            val errorMessage = enrollResult?.message
                            // If enrollResult or its data is null, orderIndex stays null instead
                            // of throwing.
                            val threedSecureResultBaseBean: Long? = enrollResult?.data?.getOrderIndex()

                            sendLog(
                                TimberTagsEnum.Checkout,
                                "evaluateJavascript",
                                " orderIndex = $threedSecureResultBaseBean, errorMessage = $errorMessage, result =  $result"
                            )

                            // This event is sent for every parsed result, including when both
                            // values are null.
                            onTriggerEvent(
                                CheckoutEvent.On3dResult(
                                    orderIndex = threedSecureResultBaseBean,
                                    errorMessage = errorMessage
                                )
                            )
                        } catch (e: java.lang.Exception) {
                            // Any exception during parsing becomes the same empty result as back
                            // or a backdrop tap, so checkout still hears that the page ended.
                            Timber.e(e)
                            onTriggerEvent(CheckoutEvent.On3dResult(orderIndex = null, errorMessage = null))
                        }

                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                sendLog(TimberTagsEnum.Checkout, "onPageStarted", " url = $url")
            }

        }
    }

    // This configures the created WebView: JavaScript and DOM storage on, cache cleared, page
    // reloaded, and the two bridges exposed to page scripts as window.FlutterStarted and
    // window.Flutter.
    val onCreatedWebView: WebView.() -> Unit = {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        isVerticalScrollBarEnabled = true

        clearCache(true)
        reload()

        addJavascriptInterface(FlutterStartedJsInterface(moshi, onTriggerEvent), "FlutterStarted")
        addJavascriptInterface(FlutterJsInterface(moshi, onTriggerEvent), "Flutter")
    }

    // WebViewCheckout receives the chosen HTML or URL state, the setup lambda and the remembered
    // client.
    WebViewCheckout(
        state = state,
        onCreated = onCreatedWebView,
        client = webViewClient
    )
}
