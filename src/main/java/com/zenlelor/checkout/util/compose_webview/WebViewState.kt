/*
 * State of a checkout WebView: what to load (WebContent), the URL and title last seen, the
 * loading progress, the WebView itself once it is built, and a saved bundle to restore from.
 * The clients below write into it; the rememberWebViewState helpers create it.
 */
package com.zenlelor.checkout.util.compose_webview

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What a WebView shows: a URL (with extra headers), inline data, a POST to a URL, or nothing of
 * its own (the page is driven from a saved state).
 */
sealed class WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap()
    ) : WebContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String? = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null
    ) : WebContent()

    class Post(
        val url: String,
        val postData: ByteArray
    ) : WebContent()

    data object NavigatorOnly : WebContent()
}

/**
 * Page loading progress: nothing yet, loading with a progress from 0 to 1, or finished.
 */
sealed class LoadingState {
    data object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

class WebViewState(webContent: WebContent) {
    var lastLoadedUrl: String? by mutableStateOf(null)

    /** Setting new content makes the WebView load it. */
    var content: WebContent by mutableStateOf(webContent)

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)

    val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished

    var pageTitle: String? by mutableStateOf(null)

    /** The bundle a saved WebView state is restored from when the view is built again. */
    var viewState: Bundle? = null

    /** The WebView showing this state, while it is on screen. */
    var webView: WebView? by mutableStateOf(null)
}
