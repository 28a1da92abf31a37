/*
 * Back/forward/reload commands for a checkout WebView. Commands are queued and run on the WebView
 * that handleNavigationEvents is collecting for; canGoBack/canGoForward follow the page history.
 */
package com.zenlelor.checkout.util.compose_webview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class WebViewNavigator(private val coroutineScope: CoroutineScope) {
    private enum class NavigationEvent { BACK, FORWARD, RELOAD, STOP_LOADING }

    /**
     * replay = 1 keeps the latest command for a collector that starts later, so a back press made
     * before the WebView exists still runs. With no collector only the newest is kept, so BACK
     * then RELOAD yields just RELOAD. A new collector also receives the kept command.
     */
    private val navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 1)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    /**
     * Returns Nothing because collect never finishes; it ends only when its coroutine is
     * cancelled. The WebView receiver takes precedence here, so reload() and stopLoading() call
     * the WebView's methods, not the navigator's own.
     */
    internal suspend fun WebView.handleNavigationEvents(): Nothing {
        navigationEvents.collect { event ->
            when (event) {
                NavigationEvent.BACK -> goBack()
                NavigationEvent.FORWARD -> goForward()
                NavigationEvent.RELOAD -> reload()
                NavigationEvent.STOP_LOADING -> stopLoading()
            }
        }
    }

    /**
     * The emit is launched in coroutineScope, so callers need not suspend, and the command runs
     * later on the collecting WebView.
     */
    fun navigateBack() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.BACK) }
    }

    fun navigateForward() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.FORWARD) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.RELOAD) }
    }

    fun stopLoading() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.STOP_LOADING) }
    }
}
