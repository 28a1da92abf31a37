/*
 * Compose hosts for the checkout's WebViews (3-D Secure, other payment and contract pages). Each
 * builds one WebView, lets the caller set it up, hands it the state-keeping clients, loads the
 * state's content whenever it changes and runs the navigator's commands on it.
 */
package com.zenlelor.checkout.util.compose_webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Form used by the credit-card pages: the caller gives the client (and optionally a chrome client)
 * and sets the WebView up in onCreated.
 */
@Composable
fun WebViewCheckout(
    curWebViewState: WebViewState,
    webViewClient: AccompanistWebViewClient,
    modifier: Modifier = Modifier,
    webViewChromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    onCreated: (WebView) -> Unit = {},
) {
    WebViewHost(
        state = curWebViewState,
        modifier = modifier,
        navigator = rememberWebViewNavigator(),
        client = webViewClient,
        chromeClient = webViewChromeClient,
        tag = null,
        onCreated = onCreated,
    )
}

/**
 * Form used by the other-payment and Hepsipay pages: onCreated runs on the new WebView, then
 * factoryWebView, before the clients are set.
 */
@Composable
fun WebViewCheckout(
    state: WebViewState,
    modifier: Modifier = Modifier,
    onCreated: WebView.() -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    factoryWebView: ((WebView) -> Unit)? = null,
) {
    WebViewHost(
        state = state,
        modifier = modifier,
        navigator = rememberWebViewNavigator(),
        client = client,
        chromeClient = remember { AccompanistWebChromeClient() },
        tag = null,
        onCreated = { webView ->
            webView.onCreated()
            factoryWebView?.invoke(webView)
        },
    )
}

/**
 * A WebView tagged with tag (the contract pages use it to tell their views apart); factory sets
 * the new WebView up.
 */
@Composable
fun WebViewAccompanist(
    tag: String,
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    factory: (WebView) -> Unit = {},
) {
    WebViewHost(
        state = state,
        modifier = modifier,
        navigator = navigator,
        client = client,
        chromeClient = chromeClient,
        tag = tag,
        onCreated = factory,
    )
}

@Composable
private fun WebViewHost(
    state: WebViewState,
    modifier: Modifier,
    navigator: WebViewNavigator,
    client: AccompanistWebViewClient,
    chromeClient: AccompanistWebChromeClient,
    tag: String?,
    onCreated: (WebView) -> Unit,
) {
    state.webView?.let { webView ->
        LaunchedEffect(webView, navigator) {
            with(navigator) { webView.handleNavigationEvents() }
        }
        LaunchedEffect(webView, state) {
            snapshotFlow { state.content }.collect { content ->
                when (content) {
                    is WebContent.Url -> webView.loadUrl(content.url, content.additionalHttpHeaders)
                    is WebContent.Data -> webView.loadDataWithBaseURL(
                        content.baseUrl,
                        content.data,
                        content.mimeType,
                        content.encoding,
                        content.historyUrl
                    )
                    is WebContent.Post -> webView.postUrl(content.url, content.postData)
                    WebContent.NavigatorOnly -> Unit
                }
            }
        }
    }

    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                if (tag != null) this.tag = tag
                onCreated(this)
                webChromeClient = chromeClient
                webViewClient = client
                state.viewState?.let { restoreState(it) }
            }.also { state.webView = it }
        },
        onRelease = { state.webView = null }
    )
}
