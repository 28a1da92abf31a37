/*
 * The WebView clients the checkout's payment and contract pages extend: they keep the
 * WebViewState (loading state, last URL, title) and the navigator's back/forward flags current.
 * Subclasses override the callbacks and call super.
 */
package com.zenlelor.checkout.util.compose_webview

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

open class AccompanistWebViewClient : WebViewClient() {
    /**
     * The WebView host sets this before it creates the WebView and hands it this client. A
     * callback that fires before then throws UninitializedPropertyAccessException.
     */
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewNavigator
        internal set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Each new page restarts at zero progress and records its URL. This also moves the state
        // out of Finished, so the chrome client's progress updates apply again.
        state.loadingState = LoadingState.Loading(0.0f)
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Both flags are re-read from the view after every history change.
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }
}

open class AccompanistWebChromeClient : WebChromeClient() {
    open lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress callbacks can arrive after onPageFinished, and without this check a late one
        // would turn Finished back into Loading. Otherwise a progress of 45 becomes Loading(0.45).
        if (state.loadingState is LoadingState.Finished) return
        state.loadingState = LoadingState.Loading(newProgress / 100.0f)
    }
}
