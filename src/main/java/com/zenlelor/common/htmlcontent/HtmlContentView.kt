/*
 * Renders an HTML fragment in a WebView embedded in Compose, sized to the page's measured content
 * height. Each composable wraps the fragment in a fixed stylesheet and looks up a height from the
 * view model state, keyed by the full page string. The WebView loads that page, and when loading
 * finishes one script measures the document and reports the height through setHeight under the
 * same string. A second script routes anchor clicks through a JavaScript bridge to onLinkClick.
 * The two composables differ only in text direction: one applies the rtl modifier, the other sets
 * CSS direction from the default locale.
 */
package com.zenlelor.common.htmlcontent

import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.rtl
import com.zenlelor.theme.LocalColorsPalette
import java.util.Locale

@Composable
fun HTMLContentView(
    value: String,
    fontSize: Int = 12,
    fontWeight: Int = 400,
    onLinkClick: (String) -> Unit
) {

    // hiltViewModel returns one shared instance for the nearest ViewModelStoreOwner, so several of
    // these views on one screen use the same view model. Keying heights by the page string keeps
    // them apart.
    val viewModel: HtmlContentViewModel = hiltViewModel<HtmlContentViewModel>()
    val state by viewModel.uiState.collectAsState()

    // The width comes from the screen's width in dp, not from the parent's constraints, so the
    // view always spans the full screen width.
    val screenWidth = LocalConfiguration.current.screenWidthDp


    val colors = LocalColorsPalette.current
    colors.blackDefault

    // fontSize and fontWeight are interpolated into the CSS, so fontSize 12 yields "font-size:
    // 12px". value is placed in the body as-is, so it must already be HTML markup.
    val content = """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <link href="https://fonts.googleapis.com/css2?family=LibreFranklin:wght@200;300;400;600;700&display=swap" rel="stylesheet">
            <style>
                body {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    font-family: 'LibreFranklin', sans-serif;
                    padding: 0;
                    margin: 0;
                    width: 100%;
                    overflow-x: hidden;
                    letter-spacing: 0.2px;
                    color: rgba(34, 36, 42, 1);
                }
                strong {
                    font-size: ${fontSize}px;
                    font-weight: 700;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                
                 p {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                
                li{margin-bottom:4px;}
                
                ul {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    padding-left: 20px;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                a {
                    color: purple;
                    text-decoration: none;
                    font-size: ${fontSize}px;
                    text-decoration: underline;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                }
                img {
                    max-width: 100% !important;
                    height: auto !important;
                    display: block;
                    margin: 10px auto;
                }
                *{
                    max-width: 100% !important;
                    box-sizing: border-box;
                }
            </style>
        </head>
        <body>
            $value
        </body>
        </html>
    """

    // The key is the whole page string, so any change to value, fontSize or fontWeight looks up a
    // different entry. That entry has no measured height until setHeight is called with this exact
    // string.
    val calculatedHeight = state.getWebViewHeight(content)

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // isUpdate is false here, so the factory only configures the view. AndroidView
                // calls update right after factory, and the first load happens there.
                setSettings(
                    isUpdate = false,
                    content = content,
                    viewModel = viewModel
                )
                // The bridge is registered before any page loads, so pages loaded afterwards can
                // reach window.AndroidInterface.
                onClick(onLinkClick)
            }
        },
        modifier = Modifier
            .rtl()
            .width(screenWidth.dp)
            .height(calculatedHeight.dp),
        update = { webView ->
            webView.setSettings(
                isUpdate = true,
                content = content,
                viewModel = viewModel
            )
        }
    )
}

@Composable
fun HTMLContentViewDynamicRtl(
    value: String,
    fontSize: Int = 12,
    fontWeight: Int = 400,
    onLinkClick: (String) -> Unit
) {

    val viewModel: HtmlContentViewModel = hiltViewModel<HtmlContentViewModel>()
    val state by viewModel.uiState.collectAsState()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val currentLocale = Locale.getDefault()
    // For example, a default locale of Arabic gives View.LAYOUT_DIRECTION_RTL, so the body gets
    // "direction: rtl". Any other result falls back to "ltr".
    val textDirection = when (TextUtils.getLayoutDirectionFromLocale(currentLocale)) {
        View.LAYOUT_DIRECTION_RTL -> "rtl"
        else -> "ltr"
    }

    val colors = LocalColorsPalette.current
    colors.blackDefault

    val content = """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <link href="https://fonts.googleapis.com/css2?family=LibreFranklin:wght@200;300;400;600;700&display=swap" rel="stylesheet">
            <style>
                body {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    font-family: 'LibreFranklin', sans-serif;
                    padding: 0;
                    margin: 0;
                    width: 100%;
                    overflow-x: hidden;
                    letter-spacing: 0.2px;
                    color: rgba(34, 36, 42, 1);
                    direction: $textDirection;
                    unicode-bidi: isolate;
                }
                strong {
                    font-size: ${fontSize}px;
                    font-weight: 700;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                
                 p {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                
                li{margin-bottom:4px;}
                
                ul {
                    font-size: ${fontSize}px;
                    font-weight: $fontWeight;
                    padding-left: 20px;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                    color: rgba(34, 36, 42, 1);
                }
                a {
                    color: purple;
                    text-decoration: none;
                    font-size: ${fontSize}px;
                    text-decoration: underline;
                    letter-spacing: 0.2px;
                    font-family: 'LibreFranklin', sans-serif;
                }
                img {
                    max-width: 100% !important;
                    height: auto !important;
                    display: block;
                    margin: 10px auto;
                }
                *{
                    max-width: 100% !important;
                    box-sizing: border-box;
                }
            </style>
        </head>
        <body>
            $value
        </body>
        </html>
    """

    val calculatedHeight = state.getWebViewHeight(content)

    // This variant has no rtl() modifier because direction is set in the page's CSS from the
    // locale.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setSettings(
                    isUpdate = false,
                    content = content,
                    viewModel = viewModel
                )
                onClick(onLinkClick)
            }
        },
        modifier = Modifier
            .width(screenWidth.dp)
            .height(calculatedHeight.dp),
        update = { webView ->
            webView.setSettings(
                isUpdate = true,
                content = content,
                viewModel = viewModel
            )
        }
    )
}


private fun WebView.onClick(onLinkClick: (String) -> Unit) {
    // The object is exposed under the name "AndroidInterface", which must match
    // window.AndroidInterface in evaluateClick. WebView calls bridge methods on its own background
    // thread, not the main thread, so onLinkClick runs there.
    addJavascriptInterface(
        object {
            // Without this annotation, WebView does not expose the method to page scripts.
            @JavascriptInterface
            fun onLinkClicked(url: String) {
                onLinkClick(url)
            }
        },
        "AndroidInterface"
    )
}

private fun WebView.setSettings(
    isUpdate: Boolean,
    content: String,
    viewModel: HtmlContentViewModel
) {
    settings.domStorageEnabled = true
    // JavaScript must be on for both evaluateJavascript scripts and for the click listeners they
    // install.
    settings.javaScriptEnabled = true
    isVerticalScrollBarEnabled = false
    // A new client is installed on every call. Its onPageFinished therefore captures the latest
    // content and viewModel, so each measured height is stored under the page that was just
    // loaded.
    webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The height is measured first, then the link handlers are wired. Both steps need the
            // loaded DOM, which is why they wait for onPageFinished.
            view.evaluateCss(content, viewModel)
            view.evaluateClick()
        }
    }
    // Each update call reloads the page, and every reload triggers onPageFinished again, which
    // remeasures and rewires the links. Passing a null base URL means relative links are not
    // resolved against any site.
    if (isUpdate) {
        loadDataWithBaseURL(
            null,
            content,
            "text/html",
            "UTF-8",
            null
        )
    }
}

/**
 * The script returns the largest of five body and document height measures. For example,
 * body.scrollHeight 480 and html.clientHeight 600 give 600. evaluateJavascript hands back the
 * result as a JSON string such as "600", which toIntOrNull parses. A non-numeric result like
 * "null" stores nothing, and a null view skips the measurement entirely.
 */
private fun WebView?.evaluateCss(content: String, viewModel: HtmlContentViewModel) {
    this?.evaluateJavascript(
        """
                                (function() {
                                    var body = document.body,
                                        html = document.documentElement;
                                    var height = Math.max(body.scrollHeight, body.offsetHeight,
                                            html.clientHeight, html.scrollHeight, html.offsetHeight);
                                    return height;
                                })();
                                """
    ) { result ->
        result?.toIntOrNull()?.let { height ->
            viewModel.setHeight(content, height)
        }
    }
}

/**
 * The script clears any inline font weight on the body so the stylesheet's weight applies. It then
 * adds a click listener to each anchor present at that moment; anchors added later get no
 * listener. preventDefault stops the WebView from navigating, and link.href passes the absolute
 * URL to the bridge.
 */
private fun WebView?.evaluateClick() {
    this?.evaluateJavascript(
        """document.body.style.fontWeight = '';
document.querySelectorAll('a').forEach(function(link) {
    link.addEventListener('click', function(event) {
        event.preventDefault();
        window.AndroidInterface.onLinkClicked(link.href);
    });
});""",
        null
    )
}
