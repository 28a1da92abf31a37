/*
 * Creates a WebViewNavigator bound to a coroutine scope and keeps the same instance across
 * recompositions until that scope changes.
 */
package com.zenlelor.checkout.util.compose_webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberWebViewNavigator(
    scope: CoroutineScope = rememberCoroutineScope()
): WebViewNavigator = remember(scope) {
    WebViewNavigator(scope)
}
