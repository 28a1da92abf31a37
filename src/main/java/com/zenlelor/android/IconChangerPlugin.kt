/*
 * Serves a "setIcon" call on a Flutter method channel and records which launcher component should
 * replace the current one. onMethodCall checks the "icon" argument and hands it to setIcon.
 * setIcon stores the new full class name and the running activity's class name in the
 * "appSettings" preferences, and ChangeAppIconService applies them later. Attaching to the engine
 * sets up the channel and an application context reference, while the activity callbacks keep a
 * reference to the current activity. Both references are weak, so the plugin keeps neither alive.
 */
package com.zenlelor.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.lang.ref.WeakReference

class IconChangerPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    Application.ActivityLifecycleCallbacks {
    private lateinit var channel: MethodChannel
    private var activityReference = WeakReference<Activity>(null)
    private var contextReference = WeakReference<Context>(null)
    val pluginName = "com.zenlelor.app.plugin/icon_changer"

    /**
     * Needs an attached activity: activity!! throws when none is attached, and onMethodCall
     * catches that and replies with an error. Example: icon "IconB" in package
     * com.zenlelor.android gives activeClass "com.zenlelor.android.IconB".
     */
    private fun setIcon(activityName: String) {
        val packageName = context!!.packageName
        val activityClassName = activity!!.componentName.className
        val activeClass = "$packageName.$activityName"

        print("### activeClass: $activeClass")
        print("### classToKill: $activityClassName")

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the service in the same process sees the new values when it reads them.
        activity!!.applicationContext
            .getSharedPreferences("appSettings", Context.MODE_PRIVATE)
            .edit().putString("activeClass", activeClass)
            .putString("classToKill", activityClassName).apply()
    }

    protected val activity: Activity?
        get() = activityReference.get()
    /**
     * Prefers the engine's application context and falls back to the activity's, so it is non-null
     * while either one is attached.
     */
    protected val context: Context?
        get() {
            var context = contextReference.get()
            if (context == null) {
                val activity = activity
                context = activity?.applicationContext
            }
            return context
        }

    /**
     * These lifecycle events are empty and change no state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityReference = WeakReference(binding.activity)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, pluginName)
        channel.setMethodCallHandler(this)
        contextReference = WeakReference(flutterPluginBinding.applicationContext)
    }

    override fun onDetachedFromActivity() {
        activityReference.clear()
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A configuration change clears the activity reference, and
        // onReattachedToActivityForConfigChanges sets it again. A setIcon call that arrives in
        // between fails with an error.
        activityReference.clear()
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Removing the handler stops further calls from reaching this plugin. The context
        // reference stays as it is.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Replies true only after both names are stored. A missing "icon" or an exception is
        // reported as an error.
        if (call.method == "setIcon") {
            try {
                val iconName = call.argument<String>("icon")
                if (iconName != null) {
                    setIcon(iconName)
                    result.success(true)
                } else {
                    result.error("setIcon", "icon is missing", null)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                result.error("setIcon", ex.message, null)
            }
        } else {
            result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityReference = WeakReference(binding.activity)
    }
}
