/*
 * Flutter host activity. It registers IconChangerPlugin and the generated plugins, sets up bundled
 * emoji support, reads the OAID for Adjust, and answers a "share" method channel by opening a
 * Facebook link share. onCreate starts ChangeAppIconService, so the service is running when the
 * task is removed and can apply a pending icon switch.
 */
package com.zenlelor.android

import android.content.Intent
import android.os.Bundle
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.adjust.sdk.oaid.AdjustOaid
import com.zenlelor.flt.android.FacebookShareService
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterFragmentActivity(){
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(IconChangerPlugin())
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        AdjustOaid.readOaid(this.applicationContext)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger,
            "com.zenlelor.app.plugin/facebookShare")
            .setMethodCallHandler { call, result ->
                if (call.method == "share") {

                    // If the arguments are null, the url becomes the string "null", because
                    // toString on a null value returns "null". Arguments that are not a map throw
                    // ClassCastException.
                    val argsMap = call.arguments as Map<*, *>?
                    val urlToShare = argsMap?.get("url").toString()
                    FacebookShareService.shareLink(urlToShare, this)
                    // Replies as soon as the dialog is requested and does not wait for a share
                    // outcome.
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val serviceIntent = Intent(this, ChangeAppIconService::class.java)
        // Started before super.onCreate, so the service is requested even if Flutter setup fails
        // later.
        startService(serviceIntent)

        super.onCreate(savedInstanceState)
    }
}
