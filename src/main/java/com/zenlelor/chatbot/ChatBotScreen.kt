/*
 * Shows a chatbot web page in a WebView under a header bar, and passes file-picker results from a
 * launched activity back to the page. The outer composable gets the view model from Hilt, collects
 * its state, logs a screen event once, then hands the state to the inner composable. The inner
 * composable builds the WebView and gives ChromeClient the launcher plus two setters. These
 * setters store the page's file-chooser callback and a photo path. When the launched activity
 * returns, the launcher's result is delivered through the stored callback. On every update the
 * WebView settings are applied again and the state's URL is loaded if it is not null.
 */
package com.zenlelor.chatbot

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.webview.ChromeClient
import timber.log.Timber

@Composable
fun ChatBotScreen(navigate: (NavSources) -> Unit, navigateBack: () -> Unit) {
    // The view model comes from Hilt, and its uiState is collected, so each new state recomposes
    // the inner screen.
    val viewModel: ChatBotViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the logging and the screen event run once when the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        // Takes the first stack frame whose file name ends in ".kt" and strips that suffix, so a
        // frame in ChatBotScreen.kt yields "ChatBotScreen"; a null file name gives "Unknown".
        val className =
            Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
                ?.fileName?.removeSuffix(".kt") ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Chat Bot Screen", className)
    }
    ChatBotScreen(navigate, navigateBack, state)
}


@Composable
fun ChatBotScreen(
    navigate: (NavSources) -> Unit, navigateBack: () -> Unit, state: ChatBotState
) {

    // Filled in by ChromeClient through onUrlUpdate; the launcher's result handler completes it.
    var fileChooserValueCallback: ValueCallback<Array<Uri>>? by remember { mutableStateOf(null) }

    // Filled in through onPhotoUrlUpdate and read only when an OK result carries no data string.
    var filePhotoPath: String? by remember { mutableStateOf(null) }

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavHeaderBar(
            onBackClick = { navigateBack() },
            title = localRemote("chatbot.title"),
            actionImageVector = Icons.Filled.QuestionMark,
            onActionClick = {
                navigate(NavSources.NavChatBotHelpScreen)
            }
        )

        // On RESULT_OK the data string becomes a one-element Uri array; with no data string the
        // stored photo path is used instead; any other result code sends null.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                if (it.resultCode == Activity.RESULT_OK) {

                    it.data?.dataString?.let { result ->
                        fileChooserValueCallback?.onReceiveValue(arrayOf(Uri.parse(result)))
                    } ?: run {
                        // No selected URI was delivered: fall back to the photo path
                        filePhotoPath?.let {
                            fileChooserValueCallback?.onReceiveValue(arrayOf(Uri.parse(it)))
                        } ?: fileChooserValueCallback?.onReceiveValue(null)
                    }

                } else {
                    // Null tells the stored file-chooser callback that nothing was picked.
                    fileChooserValueCallback?.onReceiveValue(null)
                }
            }
        )


        // The factory runs once, when the view is created, so these settings and this ChromeClient
        // apply from the first load.
        AndroidView(factory = { ctx ->
            WebView(ctx).apply {
                this.webViewClient = WebViewClient()
                this.isVerticalScrollBarEnabled = true
                this.settings.domStorageEnabled = true
                this.settings.pluginState = WebSettings.PluginState.ON
                this.settings.allowFileAccessFromFileURLs = false
                this.settings.allowUniversalAccessFromFileURLs = false
                this.settings.javaScriptCanOpenWindowsAutomatically = true
                this.settings.javaScriptEnabled = true
                this.settings.allowFileAccess = true
                this.settings.allowContentAccess = true
                this.settings.useWideViewPort = true
                this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                this.requestFocus(View.FOCUS_DOWN)
                // ChromeClient gets both setters and the launcher, tying the page's file requests
                // to the activity result above.
                this.webChromeClient = ChromeClient(onUrlUpdate = {
                    fileChooserValueCallback = it
                }, onPhotoUrlUpdate = {
                    filePhotoPath = it
                }, launcher = launcher)

            }
        }, modifier = Modifier.fillMaxSize(), update = { webView ->
            with(webView) {
                // The update block runs after creation and again on recomposition with new state;
                // it sets everything again and builds a fresh ChromeClient.
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = true
                webViewClient = WebViewClient()
                settings.domStorageEnabled = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.javaScriptEnabled = true
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                settings.useWideViewPort = true
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                this.webChromeClient = ChromeClient(onUrlUpdate = {
                    fileChooserValueCallback = it
                }, onPhotoUrlUpdate = {
                    filePhotoPath = it
                }, launcher = launcher)
                // A null URL loads nothing; the state's default empty string is not null, so it
                // still reaches loadUrl.
                state.url?.let {
                    loadUrl(it)
                }
            }
        })
    }
}
