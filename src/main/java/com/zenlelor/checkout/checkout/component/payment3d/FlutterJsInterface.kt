/*
 * Exposes a postMessage method to page JavaScript that passes each message string, tagged
 * "Flutter", to processJavascriptResult along with the Moshi instance and event callback.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import android.webkit.JavascriptInterface

import com.zenlelor.checkout.checkout.CheckoutEvent
import com.squareup.moshi.Moshi

class FlutterJsInterface(private val moshi: Moshi,private val onTriggerEvent: (CheckoutEvent) -> Unit) {
    @JavascriptInterface
    fun postMessage(data: String) {
        processJavascriptResult("Flutter", data, moshi, onTriggerEvent)
    }
}
