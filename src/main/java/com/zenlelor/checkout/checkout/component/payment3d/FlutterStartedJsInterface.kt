/*
 * The same bridge as FlutterJsInterface, except messages are tagged "FlutterStarted" when handed
 * to processJavascriptResult with Moshi and the event callback.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.webkit.JavascriptInterface

import com.zenlelor.checkout.checkout.CheckoutEvent
import com.squareup.moshi.Moshi

class FlutterStartedJsInterface(private val moshi: Moshi,private val onTriggerEvent: (CheckoutEvent) -> Unit) {
    @JavascriptInterface
    fun postMessage(data: String) {
        processJavascriptResult("FlutterStarted", data, moshi, onTriggerEvent)
    }
}
