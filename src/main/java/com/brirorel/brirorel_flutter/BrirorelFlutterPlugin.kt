/*
 * Connects the plugin to the Flutter engine. On engine attach it opens the brirorel_flutter method
 * channel and gives the channel and the Flutter assets to a BriroRelFlutter instance, which then
 * handles that channel. Activity callbacks keep that instance's context set to the current
 * activity. The engine attach must come first, or the lateinit fields are still unset.
 */
package com.brirorel.brirorel_flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import unnamed.BriroRelFlutter

class BrirorelFlutterPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var briroRelFlutter: BriroRelFlutter
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

      channel = MethodChannel(flutterPluginBinding.binaryMessenger, "brirorel_flutter")
      briroRelFlutter = BriroRelFlutter(channel, flutterPluginBinding.flutterAssets)
      // briroRelFlutter, not this plugin, receives every call sent on the brirorel_flutter
      // channel.
      channel.setMethodCallHandler(briroRelFlutter)
  }

  /**
   * Answers getPlatformVersion with "Android " plus the OS release, for example "Android 13". Any
   * other method name gets notImplemented.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clears the handler so briroRelFlutter gets no more channel calls. The fields keep their
    // objects.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    briroRelFlutter.context = binding.activity
  }

  /**
   * Leaves the context unchanged; onReattachedToActivityForConfigChanges then replaces it with the
   * recreated activity.
   */
  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    briroRelFlutter.context = binding.activity
  }

  override fun onDetachedFromActivity() {
  }
}
