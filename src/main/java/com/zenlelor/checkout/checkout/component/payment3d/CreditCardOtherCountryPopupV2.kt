/*
 * Shows a full-screen, slide-up web page for 3D Secure and other hosted payment flows inside
 * checkout, and turns messages that the page posts back into CheckoutEvent.On3dResult events. The
 * dialog picks one of two web views by payment type. Both load the given string as a URL when it
 * starts with "https" and as inline HTML otherwise. Pages report back by calling postMessage on
 * the JavaScript objects FlutterStarted or Flutter, which feed processJavascriptResult. That
 * function parses the JSON with Moshi and routes it by channel name to flutterStartedHandler or
 * flutterHandler. Dismissing by back press or by tapping the dim area sends a result with both
 * fields null.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat

import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.model.SecurePaymentResponse
import com.zenlelor.checkout.util.compose_webview.AccompanistWebChromeClient
import com.zenlelor.checkout.util.compose_webview.AccompanistWebViewClient
import com.zenlelor.checkout.util.compose_webview.WebViewCheckout
import com.zenlelor.checkout.util.compose_webview.rememberWebViewState
import com.zenlelor.checkout.util.compose_webview.rememberWebViewStateWithHTMLData
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.enums.StatusEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.delay

/**
 * Hosts the payment page over the checkout screen. isVisible starts false and turns true 20 ms
 * after first composition, so AnimatedVisibility sees a change from hidden to shown and plays the
 * slide-in instead of appearing at once.
 */
@Composable
fun CreditCardOtherCountryDialogV2(
    checkoutState: CheckoutState,
    url: String,
    paymentType: PaymentType?,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {
    var isVisible by remember {
        mutableStateOf(false)
    }

    LaunchedEffect(Unit) {
        delay(20)
        isVisible = true
    }

    // Back presses are always consumed here and reported as a result with no order index and no
    // error, the same event that a tap on the dim area sends.
    BackHandler(true) {
        onTriggerEvent(CheckoutEvent.On3dResult(orderIndex = null, errorMessage = null))
    }

    // Runs on every composition while hidden, including the first frame before the delay ends, so
    // each opening starts with no cookies or web storage left from an earlier payment page.
    if (!isVisible) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    sendLog(TimberTagsEnum.Checkout, "CreditCardOtherCountryDialogV2", " url = $url")
    Box(
        modifier =
        Modifier
            .safeClickable {
                // Setting isVisible to false starts the slide-out and makes the next composition
                // clear cookies and web storage again.
                isVisible = false
                onTriggerEvent(CheckoutEvent.On3dResult(orderIndex = null, errorMessage = null))
            }
            .background(localColorsPalette.current.backgroundDimColor)
            .padding(
                top =
                WindowInsets.statusBars.add(WindowInsets(top = 50.dp))
                    .asPaddingValues()
                    .calculateTopPadding(),
            )
            .fillMaxSize()
            .zIndex(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each slide lambda returns the full content height as the offset, so the page enters from
        // below the screen and leaves the same way.
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // Only the two listed types get the in-app view with camera support. Every other type,
            // including a null paymentType, uses WebViewComponent.
            when (paymentType?.paymentType) {
                PaymentTypesEnum.TEQPAY_ZIP,
                PaymentTypesEnum.PAY_TABS_SOUHOOLA,
                ->
                    InAppWebViewComponent(
                        form = url,
                        paymentType = paymentType,
                        onTriggerEvent = onTriggerEvent,
                    )

                else ->
                    WebViewComponent(
                        url = url,
                        onTriggerEvent = onTriggerEvent,
                        checkoutState = checkoutState,
                        paymentType = paymentType,
                    )
            }
        }
    }
}

/**
 * Generic payment web view. Links go through handleUrlLoading. After each page finishes, the
 * client asks the page to post its dataModel field to FlutterStarted, so the page can report a
 * problem as soon as it loads as well as send its final result through Flutter.
 */
@Composable
fun WebViewComponent(
    url: String?,
    checkoutState: CheckoutState? = null,
    paymentType: PaymentType? = null,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {
    val context = LocalContext.current
    val webViewClient =
        remember {
            object : AccompanistWebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A null request or URL returns false, so the WebView loads it normally.
                    // Otherwise handleUrlLoading decides, and it returns true on every path.
                    return request?.url?.let { handleUrlLoading(view, it.toString(), context) } ?: false
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    sendLog(TimberTagsEnum.Checkout, "WebViewComponent - AccompanistWebViewClient - onPageFinished", " url = $url")
                    // ask the page to post its data model to the FlutterStarted interface
                    view.evaluateJavascript(
                        """window.FlutterStarted.postMessage(document.getElementById('dataModel').value);""",
                    ) {
                        // The script's return value is not read; the data arrives through the
                        // FlutterStarted interface instead.
                        sendLog(
                            TimberTagsEnum.Checkout,
                            "WebViewComponent -AccompanistWebViewClient - onPageFinished",
                            " url = $url",
                        )
                    }
                }

                override fun onPageStarted(
                    view: WebView,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    sendLog(TimberTagsEnum.Checkout, "WebViewComponent - AccompanistWebViewClient - onPageStarted", " url = $url")
                }
            }
        }
    // Only a string that begins with "https" is loaded as a URL. A plain "http" address, or
    // anything else such as a returned HTML form, is treated as page markup, and a null url passes
    // through safeGet first.
    val state =
        if (url?.startsWith("https") == true) {
            sendLog(TimberTagsEnum.Checkout, "WebViewComponent", " form = $url")
            rememberWebViewState(url = url)
        } else {
            sendLog(TimberTagsEnum.Checkout, "WebViewComponent", " data = $url")

            rememberWebViewStateWithHTMLData(data = url.safeGet())
        }

    // The Kotlin adapter factory lets Moshi build SecurePaymentResponse by reflection. The
    // instance is shared by both JavaScript interfaces registered below.
    val moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    WebViewCheckout(
        curWebViewState = state,
        webViewClient = webViewClient,
        onCreated = { webView ->
            webView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                // Setting null makes the WebView fall back to its default user agent.
                userAgentString = null
                defaultTextEncodingName = ""
            }
            webView.isVerticalScrollBarEnabled = true
            when (paymentType?.paymentType) {
                // The listed bank pages are laid out at device width and zoomed out to fit the
                // overview. SET_CARD only keeps device width, and all other types honour the
                // page's viewport meta tag.
                PaymentTypesEnum.COMPAY_VAKIFBANK_CREDIT,
                PaymentTypesEnum.COMPAY_TRANSFER_VAKIFBANK,
                PaymentTypesEnum.COMPAY_TRANSFER_VAKIF_KATILIM_BANK,
                ->
                    webView.settings.apply {
                        loadWithOverviewMode = true
                        useWideViewPort = false
                    }

                PaymentTypesEnum.SET_CARD ->
                    webView.settings.apply {
                        useWideViewPort = false
                    }
                else ->
                    webView.settings.apply {
                        useWideViewPort = true
                    }
            }

            webView.addJavascriptInterface(
                object {
                    // Both registered objects share the same parser and differ only in the channel
                    // name they pass on, which decides how the response is handled. Methods marked
                    // JavascriptInterface are called on a WebView background thread, so
                    // onTriggerEvent runs off the main thread.
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        processJavascriptResult("FlutterStarted", data, moshi, onTriggerEvent)
                    }
                },
                "FlutterStarted",
            )
            webView.addJavascriptInterface(
                object {
                    // Channel for the page's final result. Every message that parses becomes an
                    // On3dResult event, whatever its status.
                    @JavascriptInterface
                    fun postMessage(data: String) {
                        processJavascriptResult("Flutter", data, moshi, onTriggerEvent)
                    }
                },
                "Flutter",
            )
        },
    )
}

/**
 * Parses a message posted by the page into SecurePaymentResponse and dispatches it by channel.
 * "FlutterStarted" goes to flutterStartedHandler and any other name goes to flutterHandler. A null
 * result passes through safeGet before parsing. Malformed JSON, or any exception from parsing or
 * the handlers, is only logged, so no event is sent for it.
 */
fun processJavascriptResult(
    funCameFrom: String,
    result: String?,
    moshi: Moshi,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {
    try {
        val securePayment =
            moshi.adapter(
                SecurePaymentResponse::class.java,
            ).fromJson(result.safeGet())

        // Both values stay null when the JSON is the literal null or lacks these fields.
        // flutterHandler still sends them on.
        val orderIndex: Long? = securePayment?.data?.getOrderIndex()
        val errorMessage = securePayment?.message
        sendLog(
            TimberTagsEnum.Checkout,
            "funCameFrom: $funCameFrom\n " +
                "orderIndex = $orderIndex, errorMessage = $errorMessage, result =  $result",
        )
        if (funCameFrom == "FlutterStarted") {
            flutterStartedHandler(securePayment, errorMessage, onTriggerEvent)
        } else {
            flutterHandler(onTriggerEvent, orderIndex, errorMessage)
        }
    } catch (e: Exception) {
        sendLog(
            TimberTagsEnum.Checkout,
            "funCameFrom ERROR: $funCameFrom\n" +
                " orderIndex = orderIndex, errorMessage = error_message, result =  $result",
        )
    }
}

/**
 * Sends the values as an On3dResult event without any filtering. Both null is the same event that
 * dismissal sends.
 */
private fun flutterHandler(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    orderIndex: Long?,
    errorMessage: String?,
) {
    onTriggerEvent(
        CheckoutEvent.On3dResult(
            orderIndex = orderIndex,
            errorMessage = errorMessage,
        ),
    )
}

/**
 * Reacts to the data model posted at page load only when it signals a problem. For example, a
 * status equal to StatusEnum.Successful.value sends nothing, while a different status with the
 * message "Card declined" sends On3dResult(null, "Card declined"). A non-successful status with a
 * null or empty message also sends nothing, so the page stays open.
 */
private fun flutterStartedHandler(
    securePayment: SecurePaymentResponse?,
    errorMessage: String?,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    if (securePayment?.status.safeGet() != StatusEnum.Successful.value) {
        if (errorMessage.isNullOrEmpty().not()) {
            flutterHandler(onTriggerEvent, null, errorMessage)
        }
    }
}

/**
 * Web view for flows that may need the device camera and in-page permission prompts. For
 * TEQPAY_ZIP it renders nothing until the CAMERA permission is granted at runtime.
 */
@Composable
fun InAppWebViewComponent(
    form: String,
    paymentType: PaymentType?,
    onTriggerEvent: (CheckoutEvent) -> Unit = {},
) {
    val context = LocalContext.current
    // Starts true for every type except TEQPAY_ZIP, so only that flow waits on the permission
    // check below.
    var hasCameraPermission by remember {
        mutableStateOf(
            paymentType?.paymentType != PaymentTypesEnum.TEQPAY_ZIP,
        )
    }
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                hasCameraPermission = granted
            },
        )
    // Runs once when this composable enters composition. It checks the current grant and asks the
    // user only when the grant is missing; the launcher result then updates the flag and triggers
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        if (paymentType?.paymentType == PaymentTypesEnum.TEQPAY_ZIP) {
            val permissionCheckResult =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                )
            hasCameraPermission = permissionCheckResult == PackageManager.PERMISSION_GRANTED
            if (hasCameraPermission.not()) {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
    // While the flag is false nothing is drawn. If the user denies the permission, the popup stays
    // empty until it is dismissed by back press or by tapping the dim area.
    if (!hasCameraPermission) {
        return
    }
    // Same rule as in WebViewComponent: only an "https" prefix loads as a URL, and any other
    // string is treated as HTML.
    val state =
        if (form.startsWith("https")) {
            sendLog(TimberTagsEnum.Checkout, "OtherPaymentWebViewComponent", " form = $form")

            rememberWebViewState(url = form)
        } else {
            sendLog(TimberTagsEnum.Checkout, "OtherPaymentWebViewComponent", " data = $form")

            rememberWebViewStateWithHTMLData(data = form.safeGet())
        }

    val moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    val webViewClient =
        remember {
            object : AccompanistWebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    sendLog(
                        TimberTagsEnum.Checkout,
                        "CreditCardOtherCountryPopupV2 - AccompanistWebViewClient - onPageFinished",
                        " url = $url",
                    )
                    // The data model is requested only on the page whose URL equals
                    // paymentType.webViewUrl exactly, so redirects and other pages skip it. With a
                    // null paymentType, this matches only a null URL.
                    if (paymentType?.webViewUrl == url) {
                        view.evaluateJavascript(
                            """window.FlutterStarted.postMessage(document.getElementById('dataModel').value);""",
                        ) {
                            // register the result interface once the script has run
                            sendLog(
                                TimberTagsEnum.Checkout,
                                "CreditCardOtherCountryPopupV2 -CHECKOUT_JAVA_SCRIPT_INTERFACE " +
                                    "- onPageFinished",
                                " url = $url",
                            )
                            // Flutter is registered here, after the first script has run, rather
                            // than in onCreated. The WebView exposes an added object to pages
                            // loaded after the call, so later result pages can reach it.
                            view.addJavascriptInterface(
                                object {
                                    @JavascriptInterface
                                    fun postMessage(data: String) {
                                        processJavascriptResult(
                                            "Flutter",
                                            data,
                                            moshi,
                                            onTriggerEvent,
                                        )
                                    }
                                },
                                "Flutter",
                            )
                        }
                    }
                }

                override fun onPageStarted(
                    view: WebView,
                    url: String?,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, url, favicon)
                    sendLog(TimberTagsEnum.Checkout, "InAppWebViewComponent - onPageStarted", " url = $url")
                }
            }
        }

    val webChromeClient =
        remember {
            object : AccompanistWebChromeClient() {
                /**
                 * Called when page content asks for a protected resource. The grant covers only
                 * video capture, even when the same request also lists other resources.
                 */
                override fun onPermissionRequest(request: PermissionRequest) {
                    // Only the Zip flow, for which the camera permission is asked above, gets the
                    // camera; any other resource or payment type is denied.
                    if (paymentType?.paymentType == PaymentTypesEnum.TEQPAY_ZIP &&
                        request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                    ) {
                        request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                    } else {
                        request.deny()
                    }
                }
            }
        }
    // onCreated also lets media autoplay, lets file URLs read other origins and registers
    // FlutterStarted from a separately defined class. It then clears the cache and reloads, so the
    // first page is fetched without cached copies.
    WebViewCheckout(
        curWebViewState = state,
        webViewClient = webViewClient,
        webViewChromeClient = webChromeClient,
        onCreated = { webView ->
            webView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                userAgentString = null
                defaultTextEncodingName = ""
                // Unlike WebViewComponent, this view always honours the page's viewport meta tag,
                // whatever the payment type.
                useWideViewPort = true
            }
            webView.isVerticalScrollBarEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = false
            webView.settings.allowFileAccessFromFileURLs = true
            webView.settings.allowUniversalAccessFromFileURLs = true
            webView.settings.supportMultipleWindows()
            webView.addJavascriptInterface(FlutterStartedJsInterface(moshi, onTriggerEvent), "FlutterStarted")
            webView.clearCache(true)
            webView.reload()
        },
    )
}

/**
 * Decides where a link goes for WebViewComponent. Web links stay in the same WebView. Any other
 * scheme is parsed into an Intent and handed to a matching app. The result is true on every path,
 * so the WebView never loads a non-web link itself, even when parsing fails or no app matches.
 */
private fun handleUrlLoading(
    view: WebView?,
    url: String,
    context: Context,
): Boolean {
    // Bu bir HTTP/HTTPS URL'si mi kontrolü
    if (url.startsWith("http://") || url.startsWith("https://")) {
        view?.loadUrl(url) // web URL'lerini WebView içinde yükle
        return true
    } else {
        try {
            // URI_INTENT_SCHEME accepts intent: URIs as well as plain scheme links. Adding
            // BROWSABLE and clearing component and selector limits the launch to activities that
            // accept browser links, rather than a class named in the URI.
            val urlIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            urlIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            urlIntent.component = null
            urlIntent.selector = null
            // resolveActivity returns null when no installed app handles the intent. In that case
            // the link is dropped without any message to the user.
            if (urlIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(urlIntent)
                return true
            }
        } catch (e: Exception) {
            // Reached for malformed URIs or a failed launch. The error is printed and the method
            // still returns true.
            e.printStackTrace()
        }
        return true
    }
}
