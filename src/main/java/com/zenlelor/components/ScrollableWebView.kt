/*
 * Shows an HTML string in a WebView embedded in Compose, restyles the page once it loads and then
 * resizes the host Box to the page's height. Loading runs through update, which calls loadData;
 * onPageFinished then runs the style script and reads document.body.scrollHeight. Its callback
 * writes heightState, which recomposes the Box at the new height.
 */
package com.zenlelor.components

import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ScrollableWebView(
    html: String ,
    modifier: Modifier = Modifier.Companion,
    flag: Boolean = false
) {
    // Starts at 0.dp, so the Box is zero height and nothing shows until the first measurement
    // callback arrives.
    var heightState by remember {
        mutableStateOf(0.dp)
    }
    // The height comes from the page content, so the caller's modifier should not fix a height of
    // its own.
    Box(modifier.height(heightState)) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Required for both evaluateJavascript calls below to take effect.
                    settings.javaScriptEnabled = true
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            // Adds a stylesheet setting the bundled Mulish font, 12px text and
                            // centred tables, caps every element at 100% width and turns on word
                            // wrapping, which keeps content from spilling sideways.
                            evaluateJavascript("""javascript:(function() {
    try {
        var style = document.createElement('style');
        style.type = 'text/css';
        style.innerHTML = `
            @font-face {
                font-family: 'Mulish';
                src: url('file:///android_res/font/mulish_regular.ttf') format('truetype');
            }
            * {
                font-family: 'Mulish', sans-serif !important;
                line-height: 1.4 !important;
                font-size: 12px !important;
            }
            table {
                width: 100%;
                border-collapse: collapse;
                text-align: center;
            }

            td, th {
                vertical-align: middle; 
                text-align: center; 
            }
        `;
        document.head.appendChild(style);
        
        document.documentElement.style.overflowX = 'hidden';
        document.querySelector('body').style.wordWrap = 'break-word';
        document.querySelector('body').style.overflowWrap = 'break-word';
        document.querySelectorAll('*').forEach(el => el.style.maxWidth = '100%');
        
        console.log('Font style eklendi');
    } catch(e) {
        console.error('Font yükleme hatası:', e);
    }
})();""",null)
                            // Size the box to the rendered content height
                            view?.evaluateJavascript("(function() { return document.body.scrollHeight; })();"){
                                // The result arrives as the script's return value in string form,
                                // such as "850", which becomes 850.dp, treating one CSS pixel as
                                // one dp.
                                heightState = (1.0 *it.toFloat()).dp
                            }
                        }
                    }
                }
            },
            modifier = Modifier.Companion.fillMaxSize(),
            update = {
                it.loadData(Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
            }
        )
    }

}
