/*
 * Shows a full-screen page with a close header and a WebView holding either raw HTML or a URL from
 * WebContentViewModel's state, plus a loading overlay. State flows from the view model into the
 * AndroidView update block, which decides what to load. When a page finishes, the WebViewClient
 * restyles it with injected CSS and clears the view model's loading flag, which hides the overlay.
 * Links tapped inside the page never navigate in place: PDF links go to an outside app and all
 * others are ignored.
 */
package com.zenlelor.profile.webcontent

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.openPdfWithExternalApp
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.features.common.R
import timber.log.Timber

@Composable
fun WebContentScreen(
    navigateBack: () -> Unit
) {
    val viewModel = hiltViewModel<WebContentViewModel>()

    // Both flows are read through collectAsState, so each new value recomposes this screen and a
    // changed state re-runs the WebView update block below.
    val state = viewModel.uiState.collectAsState().value
    val isLoading = viewModel.isLoading.collectAsState().value

    /**
     * Send log event
     * */
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The class name comes from the first stack frame whose source file ends in ".kt"; a frame
        // from "Foo.kt" gives "Foo", and a frame with no file name gives "Unknown".
        Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }.let {
            val className = it?.fileName?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            viewModel.sendScreenEvent("WebContent Screen", className)
        }
    }

    Box(
        modifier = Modifier
            .baseScreen(true),
        contentAlignment = Alignment.TopStart
    ) {
        /**
         * Header bar with close button
         * */
        NavHeaderBar(
            modifier = Modifier.padding(top = 16.dp, end = 8.dp),
            actionIconSize = 20,
            actionIconRes = R.drawable.ic_close,
            onActionClick = { navigateBack() })

        // The 55.dp top padding keeps the WebView below the header bar, which is drawn in the same
        // top-start Box.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, top = 55.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // View padding is in raw pixels, not dp, so its on-screen size changes
                        // with screen density; it is set again in the update block.
                        this.setPadding(16, 55, 16, 0)

                        webViewClient = object : WebViewClient() {
                            // Returning true cancels every navigation the page starts. This
                            // callback is not run for the loadUrl and loadDataWithBaseURL calls
                            // below, so the first load still goes through. A null request turns
                            // into the string "null", which does not end with ".pdf".
                            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                                val url = request?.url.toString()
                                if (url.endsWith(".pdf")) {
                                    // The lambda opens the same URL with openUrlInBrowserSafe and
                                    // is passed to the PDF helper.
                                    context.openPdfWithExternalApp(url) {
                                        context.openUrlInBrowserSafe(url)
                                    }
                                }
                                // Navigation inside the WebView is always blocked
                                return true
                            }

                            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                            }

                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)

                                // The injected CSS uses !important to override the page's own
                                // font, line height and size. The forced max-width of 100% on
                                // every element stops horizontal scrolling. The script catches its
                                // own errors, so a page without a body does not break the
                                // callback.
                                this@apply.evaluateJavascript("javascript:(function() {\n" +
                                        "    try {\n" +
                                        "        var style = document.createElement('style');\n" +
                                        "        style.type = 'text/css';\n" +
                                        "        style.innerHTML = `\n" +
                                        "            @font-face {\n" +
                                        "                font-family: 'LibreFranklin';\n" +
                                        "                src: url('file:///android_res/font/libre_franklin_regular.ttf') format('truetype');\n" +
                                        "            }\n" +
                                        "            * {\n" +
                                        "                font-family: 'LibreFranklin', sans-serif !important;\n" +
                                        "                line-height: 1.4 !important;\n" +
                                        "                font-size: 18px !important;\n" +
                                        "            }\n" +
                                        "            table {\n" +
                                        "                width: 100%;\n" +
                                        "                border-collapse: collapse;\n" +
                                        "                text-align: center;\n" +
                                        "            }\n" +
                                        "\n" +
                                        "            td, th {\n" +
                                        "                vertical-align: middle; \n" +
                                        "                text-align: center; \n" +
                                        "            }\n" +
                                        "        `;\n" +
                                        "        document.head.appendChild(style);\n" +
                                        "        \n" +
                                        "        document.documentElement.style.overflowX = 'hidden';\n" +
                                        "        document.querySelector('body').style.wordWrap = 'break-word';\n" +
                                        "        document.querySelector('body').style.overflowWrap = 'break-word';\n" +
                                        "        document.querySelectorAll('*').forEach(el => el.style.maxWidth = '100%');\n" +
                                        "        \n" +
                                        "        console.log('Font style eklendi');\n" +
                                        "    } catch(e) {\n" +
                                        "        console.error('Font yükleme hatası:', e);\n" +
                                        "    }\n" +
                                        "})();", null)


                                // The flag is cleared after every finished load, so the overlay
                                // stays up until the first page finishes. If neither content nor a
                                // URL is ever loaded, the overlay is never cleared.
                                viewModel.setLoading(false)
                            }
                        }
                        isVerticalScrollBarEnabled = true
                        isHorizontalScrollBarEnabled = false
                        webChromeClient = WebChromeClient()
                        // JavaScript must be on for the evaluateJavascript styling in
                        // onPageFinished and for the page's own scripts.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Text is scaled to 80%, so the injected 18px font shows at about 14.4px.
                        settings.textZoom = 80
                    }
                },
                update = remember(state) {
                    { webView: WebView ->
                        webView.settings.textZoom = 80
                        webView.setPadding(16, 55, 16, 0)

                        // HTML content wins over the URL when both are set. With a null base URL,
                        // relative links and resources in the HTML cannot resolve against any
                        // site.
                        if (state.content.isNotEmpty()) {
                            webView.loadDataWithBaseURL(
                                null,
                                state.content,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        } else if (state.url.isNotEmpty()) {
                            webView.loadUrl(state.url)
                        }
                    }
                },
                modifier = Modifier
            )
        }
        /**
         * Loading
         * */
        DefactoLoading(
            isLoading = isLoading
        )
    }
}
