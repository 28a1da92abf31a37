/*
 * Shows a 3D-secure payment page in a WebView inside a dimmed full-screen overlay that slides up
 * shortly after the first composition. The page is either loaded as a URL, when the form string
 * starts with "https", or rendered as raw HTML. Any dismissal, whether a back press or a tap on
 * the dimmed strip, reports a CheckoutEvent.On3dResult with no order index and no error. The web
 * client writes the device-id cookie and the optional JWT cookie into document.cookie whenever a
 * load starts or finishes on the exact start URL. Three JavaScript bridges pass page messages back
 * through onTriggerEvent.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.WebViewCookie
import com.zenlelor.checkout.util.compose_webview.AccompanistWebViewClient
import com.zenlelor.checkout.util.compose_webview.WebViewCheckout
import com.zenlelor.checkout.util.compose_webview.rememberWebViewState
import com.zenlelor.checkout.util.compose_webview.rememberWebViewStateWithHTMLData
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.delay
import org.json.JSONObject

@Composable
fun HepsipayPaymentWebview(
    form: String?,
    jwtToken: String?,
    deviceId: String?,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {}
) {
    // Starts false so AnimatedVisibility first composes hidden, and flipping it later lets the
    // slide-in transition run instead of the page appearing at once.
    var showWebview by remember {
        mutableStateOf(false)
    }
    // Short delay so the slide-in animation runs after the first composition
    LaunchedEffect(Unit) {
        delay(20)
        showWebview = true
    }
    // Back is always intercepted, so the system never pops this screen itself; the parent decides
    // what to do with the empty On3dResult.
    BackHandler(enabled = true) {
        onTriggerEvent(
            CheckoutEvent.On3dResult(
                errorMessage = null, orderIndex = null
            )
        )
    }
    // Start from a clean web session until the webview is shown
    if (!showWebview) {
        // Runs on every recomposition while showWebview is false: before the page appears, and
        // again after a tap-to-close sets it false. It wipes cookies and web storage so an earlier
        // session's state does not reach the new page.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }
    // Logs the whole form string on each recomposition, and the string may be a complete HTML
    // document.
    sendLog(
        tag = TimberTagsEnum.Checkout,
        functionName = "HepsipayPaymentWebview",
        exception = " url = $form"
    )

    // zIndex 1 keeps the overlay above sibling content. The top padding is the status bar height
    // plus 50dp. Because padding comes after safeClickable, the clickable area includes that
    // dimmed strip, so tapping it hides the page and reports an empty result.
    Box(
        modifier = Modifier
            .safeClickable(
                onClick = {
                    showWebview = false
                    onTriggerEvent(
                        CheckoutEvent.On3dResult(
                            orderIndex = null,
                            errorMessage = null
                        )
                    )
                }
            )
            .background(localColorsPalette.current.backgroundDimColor)
            .padding(
                top = WindowInsets.statusBars.add(WindowInsets(top = 50.dp)).asPaddingValues()
                    .calculateTopPadding()
            )
            .fillMaxSize()
            .zIndex(1f)
    ) {

        // The lambdas receive the full height, so the page slides up from the bottom edge on enter
        // and back down on exit.
        AnimatedVisibility(
            visible = showWebview,
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {

            HepsipayPaymentWebviewViewComponent(form, jwtToken, deviceId, checkoutState, onTriggerEvent)

        }

    }
}

/**
 * Builds the cookie list and the web client, picks URL or HTML loading, and configures the WebView
 * with its JavaScript bridges.
 */
@Composable
fun HepsipayPaymentWebviewViewComponent(
    form: String?,
    jwtToken: String?,
    deviceId: String?,
    checkoutState: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit = {}
) {
    // Rebuilt on every recomposition, but the remembered client below keeps the list from the
    // first composition only.
    val cookies = ArrayList<WebViewCookie>()
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    // A null form throws here. The URL host becomes the cookie domain. For raw HTML there is
    // usually no host, which leaves the domain empty.
    val formUri = Uri.parse(form!!)
    val domain = formUri.host.orEmpty()
    cookies.add(
        WebViewCookie(
            "unique-device-id",
            deviceId.safeGet(),
            domain
        )
    )
    // The JWT cookie is added only when a token is present. The device-id cookie is always added,
    // even when deviceId is null.
    if (!jwtToken.isNullOrEmpty()) {
        cookies.add(
            WebViewCookie(
                "hp-jwt-token",
                jwtToken,
                domain
            )
        )
    }

    // Sets the cookies whenever the start page itself is loaded
    class HepsipayWebClient(
        private val startupUri: Uri,
        private val cookies: List<WebViewCookie>
    ) : AccompanistWebViewClient() {
        /**
         * Runs the same start-URL check as onPageStarted, so a matching load sets the cookies
         * twice. Repeating an assignment with the same name, domain and path overwrites the
         * earlier value.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            val currentUri = url?.let(Uri::parse)
            sendLog(
                tag = TimberTagsEnum.Checkout,
                functionName = "onPageFinished",
                exception = " url = $url"
            )
            // Host, path and query must all match. An empty start path is compared as "/", so a
            // form with a bare host still matches a loaded path of "/". A start path of "/3d" must
            // match exactly, and a redirect to any other path or query skips the cookies.
            if (currentUri?.host == startupUri.host &&
                currentUri?.path == startupUri.path?.ifEmpty { "/" } &&
                currentUri?.query == startupUri.query
            ) {
                sendLog(
                    tag = TimberTagsEnum.Checkout,
                    functionName = "onPageFinished",
                    exception = " path = ${startupUri.path} ${currentUri?.query},cookies = ${cookies.map { it.name }}"
                )
                if (cookies.isNotEmpty()) {
                    sendLog(
                        tag = TimberTagsEnum.Checkout,
                        functionName = "onPageFinished setCookies",
                        exception = " path = ${startupUri.path} ${currentUri?.query},cookies = ${cookies.map { it.name }}"
                    )
                    setCookies(view, cookies)
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val currentUri = url?.let(Uri::parse)
            sendLog(
                tag = TimberTagsEnum.Checkout,
                functionName = "onPageStarted",
                exception = " url = $url"
            )
            if (currentUri?.host == startupUri.host &&
                currentUri?.path == startupUri.path?.ifEmpty { "/" } &&
                currentUri?.query == startupUri.query
            ) {
                sendLog(
                    tag = TimberTagsEnum.Checkout,
                    functionName = "onPageStarted",
                    exception = " path = ${startupUri.path} ${currentUri?.query},cookies = ${cookies.map { it.name }}"
                )
                if (cookies.isNotEmpty()) {
                    sendLog(
                        tag = TimberTagsEnum.Checkout,
                        functionName = "onPageStarted setCookies",
                        exception = " path = ${startupUri.path} ${currentUri?.query},cookies = ${cookies.map { it.name }}"
                    )
                    setCookies(view, cookies)
                }
            }
        }
    }

    // The client is created once with the first formUri and cookies. Later changes to form,
    // jwtToken or deviceId never reach it.
    val webClient = remember {
        HepsipayWebClient(formUri, cookies)
    }
    // Only the "https" prefix selects URL loading. Any other string, including an "http" URL, is
    // rendered as HTML markup.
    val state = if (form.startsWith("https")) {
        sendLog(
            tag = TimberTagsEnum.Checkout,
            functionName = "HepsipayPaymentWebviewViewComponent",
            exception = " form = $form"
        )
        rememberWebViewState(url = form)
    } else {
        sendLog(
            tag = TimberTagsEnum.Checkout,
            functionName = "HepsipayPaymentWebviewViewComponent",
            exception = " data = $form"
        )
        rememberWebViewStateWithHTMLData(form.safeGet())
    }
    WebViewCheckout(
        state = state,
        factoryWebView = { webview ->
            webview.apply {
                // JavaScript must be on for both the bridges below and the document.cookie script
                // run by setCookies.
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true
                isVerticalScrollBarEnabled = true
                settings.useWideViewPort = false
                // Passing true also clears the disk cache, so the page's resources are fetched
                // again.
                clearCache(true)
                reload()
                // The same handler is exposed under two names. The name passed along tells
                // processJavascriptResult which bridge the page called. JavascriptInterface
                // methods run on a WebView background thread, so onTriggerEvent can be invoked off
                // the main thread.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        processJavascriptResult("Flutter", data, moshi, onTriggerEvent)
                    }
                }, "Flutter")
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        processJavascriptResult("hepsipay", data, moshi, onTriggerEvent)
                    }
                }, "hepsipay")
                // Only restart-frame messages cause an action here: they end the flow with the
                // session-end text as the error. Every other message is ignored.
                addJavascriptInterface(object {
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        if (isRestartFrameMessage(data)) {
                            onTriggerEvent(
                                CheckoutEvent.On3dResult(
                                    orderIndex = null,
                                    errorMessage = localRemote("payment.hepsipay.sessionEnd")
                                )
                            )
                        }
                    }
                }, "HepsipayFrameCommunicator")
            }
        },
        client = webClient
    )
}

/**
 * Each cookie becomes one document.cookie assignment run in the currently loaded page.
 * JSONObject.quote escapes quotes and backslashes so the cookie string is a valid JavaScript
 * literal. For example, name "hp-jwt-token", value "abc" and domain "d" produce document.cookie =
 * "hp-jwt-token=abc; domain=d; path=<cookie path>";.
 */
private fun setCookies(webView: WebView, cookies: List<WebViewCookie>) {
    cookies.forEach { cookie ->
        webView.evaluateJavascript(
            """
            document.cookie = ${JSONObject.quote("${cookie.name}=${cookie.value}; domain=${cookie.domain}; path=${cookie.path}")};
        """.trimIndent(),
            null
        )
    }
}

/**
 * Reads "messageType" first and falls back to "type" only when that key is missing. If both are
 * missing, the result is "" and the check returns false. So {"type":"hp-restart-frame"} returns
 * true, while {"messageType":"x","type":"hp-restart-frame"} returns false. Non-object or malformed
 * JSON throws and also yields false.
 */
fun isRestartFrameMessage(json: String): Boolean {
    return try {
        val jsonObject = JSONObject(json)
        val messageType = jsonObject.optString("messageType", jsonObject.optString("type"))
        messageType == "hp-restart-frame"
    } catch (_: Exception) {
        false
    }
}
