/*
 * Dialog that shows one web content kind (a contract or policy text, as HTML) over the current
 * screen, with a close button. The text is loaded by WebViewContentViewModel when the dialog
 * opens; a failed load closes the dialog and opens the destination the view model reports.
 */
package com.zenlelor.webContent

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun WebViewContentScreen(
    closeDialog: () -> Unit,
    type: Int,
    navToNext: (NavSources) -> Unit,
) {
    val viewModel: WebViewContentViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    LaunchedEffect(type) {
        viewModel.sendScreenEvent("WebContent Screen", "WebViewContentScreen")
        viewModel.getContent(type)
    }
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is WebViewContentViewEvent.NavigateNext -> {
                    closeDialog()
                    navToNext(event.navigationData)
                }
            }
        }
    }

    Dialog(
        onDismissRequest = closeDialog,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColorsPalette.current.white)
        ) {
            NavHeaderBar(
                modifier = Modifier.fillMaxWidth(),
                actionIconRes = R.drawable.ic_close,
                onActionClick = closeDialog,
            )
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                AndroidView(
                    factory = { context -> WebView(context) },
                    modifier = Modifier.fillMaxSize(),
                    update = { webView ->
                        webView.loadDataWithBaseURL(null, state.content, "text/html", "UTF-8", null)
                    }
                )
            }
        }
    }
}
