/*
 * Shows a web page in a Compose screen under a header whose close icon calls navigateBack. The
 * view model supplies the URL from navigation arguments. One WebView is built and loaded once,
 * then hosted through AndroidView. A one-time effect reports the screen view to analytics through
 * the view model.
 */
package com.zenlelor.profile.orders.webcontent

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import timber.log.Timber

@Composable
fun OrderWebContentScreen(
    navigateBack: () -> Unit
) {
    val viewModel = hiltViewModel<OrderWebContentViewModel>()
    // The state already holds the URL at first composition because the view model sets it in its
    // init block.
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")

        // The derived file name is passed as the screen class, with "Unknown" when no Kotlin frame
        // is found.
        viewModel.sendScreenEvent("WebContent Screen", className)
    }

    val context = LocalContext.current
    // With no remember keys, the WebView survives recompositions, so the page is not reloaded each
    // time.
    val pagerUrlView = remember {
        WebView(context)
            .apply {
                // These values are raw pixels, not dp, so the visible inset varies with screen
                // density.
                setPadding(16, 55, 16, 0)
                webViewClient = WebViewClient()
                isVerticalScrollBarEnabled = true
                isHorizontalScrollBarEnabled = false
                webChromeClient = WebChromeClient()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The page text renders at 80 percent of its default size.
                settings.textZoom = 80
                // The URL is read only when the WebView is created, so later state changes never
                // trigger a new load.
                loadUrl(
                    state.url ?: ""
                )
            }
    }

    Box(
        modifier = Modifier.baseScreen(true)
    ) {
        NavHeaderBar(
            modifier = Modifier.padding(top = 16.dp, end = 8.dp),
            actionIconRes = R.drawable.ic_close,
            onActionClick = { navigateBack() },
            actionIconSize = 20
        )

        //WebView
        Box(modifier = Modifier
            .padding(start = 8.dp, top = 55.dp, end = 8.dp)
            .fillMaxSize()) {
            // A WebView can have only one parent, so it is removed from any earlier container
            // before being added to the new FrameLayout.
            AndroidView(
                factory = { ctx ->
                    // detach the remembered WebView from any previous parent before reusing it
                    val webViewContainer = FrameLayout(ctx)
                    val pagerWebView = pagerUrlView
                    if (pagerWebView.parent != null) {
                        (pagerWebView.parent as ViewGroup)
                            .removeView(pagerUrlView)
                    }
                    webViewContainer.addView(pagerWebView)
                    webViewContainer

                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
