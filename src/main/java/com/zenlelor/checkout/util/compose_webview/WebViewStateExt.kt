/*
 * Builds WebViewState holders for URL, inline HTML and POST content, plus a saveable variant that
 * survives recreation. Each remember helper creates the state once, then overwrites its content on
 * every recomposition, so new arguments reach the same instance. The saver stores the page title,
 * the last loaded URL and the web view's own saved bundle. It restores them into a navigator-only
 * state.
 */
package com.zenlelor.checkout.util.compose_webview

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap()
): WebViewState {
    val webview = remember {
        WebViewState(
            WebContent.Url(
                url = url,
                additionalHttpHeaders = additionalHttpHeaders
            )
        )
    }
    // Reassigned on every recomposition because remember only used the first arguments, so a
    // changed url or header map replaces the content without creating a new state.
    webview.content = WebContent.Url(url, additionalHttpHeaders)
    return webview
}


@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String? = "utf-8",
    mimeType: String? = "text/html",
    historyUrl: String? = null,
): WebViewState {
    val webview = remember {
        WebViewState(
            WebContent.Data(
                data = data,
                baseUrl = baseUrl,
                encoding = encoding,
                mimeType = mimeType,
                historyUrl = historyUrl
            )
        )
    }
    webview.content = WebContent.Data(
        data = data,
        baseUrl = baseUrl,
        encoding = encoding,
        mimeType = mimeType,
        historyUrl = historyUrl
    )
    return webview
}

@Composable
fun rememberWebViewState(
    url: String,
    postData: ByteArray
): WebViewState {
    val webview = remember {
        WebViewState(
            WebContent.Post(
                url = url,
                postData = postData
            )
        )
    }
    webview.content = WebContent.Post(url, postData)
    return webview
}

/**
 * A [WebViewState] that is remembered across recreation using [WebStateSaver].
 */
@Composable
fun rememberSaveableWebViewState(): WebViewState {
    // The initializer runs only when nothing was saved; otherwise WebStateSaver rebuilds the
    // state.
    return rememberSaveable(saver = WebStateSaver) { WebViewState(WebContent.NavigatorOnly) }
}

/**
 * When no web view is attached, the bundle is saved empty, so restore yields an empty viewState
 * bundle.
 */
val WebStateSaver: Saver<WebViewState, Any> = mapSaver(
    save = {
        val bundle = Bundle()
        it.webView?.saveState(bundle)
        mapOf(
            "pagetitle" to it.pageTitle,
            "lastloaded" to it.lastLoadedUrl,
            "bundle" to bundle
        )
    },
    restore = {
        WebViewState(WebContent.NavigatorOnly).apply {
            // Keys must match those written in save; a missing key gives null through the nullable
            // casts.
            this.pageTitle = it["pagetitle"] as String?
            this.lastLoadedUrl = it["lastloaded"] as String?
            this.viewState = it["bundle"] as Bundle?
        }
    }
)
