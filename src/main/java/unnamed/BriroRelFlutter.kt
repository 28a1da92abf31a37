/*
 * Bridges a Flutter method channel to the BriroRel SDK. Incoming "initialize", "start" and
 * "release" calls become SDK calls, and SDK listener callbacks go back over the same channel as
 * method invocations. The class is also the SDK's listener, because initialize passes itself to
 * BriroRel.initialize. context must be set before "start", and before any "initialize" that names
 * an iconImage, because loadAsset and start read it. Each callback is posted to the main looper
 * before it uses the channel.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.BriroRelListener
import com.brirorel.brirorel.config.BriroRelConfig
import com.brirorel.brirorel.config.BriroRelTheme
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class BriroRelFlutter(
    private val channel: MethodChannel,
    private val flutterAssets: FlutterPlugin.FlutterAssets,
): MethodChannel.MethodCallHandler, BriroRelListener {
    /**
     * If this is read before it is set, it throws. In loadAsset the catch turns that into a null
     * icon, but in start the exception escapes.
     */
    lateinit var context: Context

    /**
     * A null map gives a null theme. A missing or unparsable colour key passes null to its setter.
     */
    private fun getTheme(rawTheme: Map<*, *>?): BriroRelTheme? {
        return rawTheme?.let {
            BriroRelTheme.Builder()
                .setPrimaryColor(
                    hexStringToColor(it["primary_color"] as? String),
                )
                .setSecondaryColor(
                    hexStringToColor(it["secondary_color"] as? String),
                )
                .setHighlightColor(
                    hexStringToColor(it["highlight_color"] as? String),
                )
                .setButtonColor(
                    hexStringToColor(it["button_color"] as? String),
                )
                .build()
        }
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
     * 0xFFFF0000. Null or malformed input throws, and that becomes null here.
     */
    private fun hexStringToColor(hex: String?): Int? {
        return try {
            Color.parseColor(hex)
        } catch (e: Exception){ null }
    }

    private fun initialize(args: Map<String, Any?>?) {
        // A missing or non-string token, userId or displayName becomes an empty string instead of
        // failing the call.
        val token = args?.get("token") as? String ?: ""
        val userId = args?.get("userId") as? String ?: ""
        val displayName = args?.get("displayName") as? String ?: ""
        val iconImage = loadAsset(args?.get("iconImage") as? String)
        val theme = getTheme(args?.get("theme") as? Map<*, *>)
        val language = args?.get("language") as? String
        val country = args?.get("country") as? String
        val isLayoutLTR = args?.get("isLayoutLTR") as? Boolean

        // Optional values are applied only when present, so otherwise the builder keeps its own
        // defaults.
        val config: BriroRelConfig = BriroRelConfig.Builder()
            .setUserId(userId)
            .setDisplayName(displayName)
            .apply {
                language?.let { setLanguage(it) }
                country?.let { setCountry(it) }
                iconImage?.let { setIconImage(it) }
                theme?.let { setTheme(it) }
                isLayoutLTR?.let { setLayoutLTR(it) }
            }
            .build(token)

        BriroRel.initialize(config, this)
    }

    private fun loadAsset(assetName: String?): Drawable? {
        return if (assetName != null) {
            try {
                // Maps the Flutter asset name to its path inside the app's Android assets.
                val lookupKey = flutterAssets.getAssetFilePathByName(assetName)
                val assetFileDescriptor = context.assets.openFd(lookupKey)
                // Both the file descriptor and the input stream are closed by use, even if
                // decoding throws.
                val bitmap = assetFileDescriptor.use { it.createInputStream().use(BitmapFactory::decodeStream) }
                BitmapDrawable(context.resources, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * MethodChannel.invokeMethod has to run on the main thread, which is why every listener
     * callback posts here through a main-looper Handler.
     */
    private fun sendEvent(eventName: String, params: Map<String, Any>) {
        channel.invokeMethod(eventName, params)
    }

    private fun start() {
        BriroRel.start(context)
    }

    override fun onClose() {
        Handler(Looper.getMainLooper()).post {
            sendEvent("onClose", mapOf())
        }
    }

    override fun onEvent(event: BriroRelEvent, extras: Map<String, String?>) {
        Handler(Looper.getMainLooper()).post {
            sendEvent(
                "onEvent",
                mapOf(
                    "event" to when (event) {
                        BriroRelEvent.GAME_CLICKED -> "GAME_CLICKED"
                        BriroRelEvent.GAME_FAILED -> "GAME_FAILED"
                        BriroRelEvent.GAME_STARTED -> "GAME_STARTED"
                        BriroRelEvent.GAME_SUCCESS -> "GAME_SUCCESS"
                        BriroRelEvent.LEADERBOARD_OPENED -> "LEADERBOARD_OPENED"
                        BriroRelEvent.COUPON_COPIED -> "COUPON_COPIED"
                        else -> return@post
                    },
                    "extras" to extras,
                ),
            )
        }
    }

    override fun onInitializeFailed(errorMessage: String) {
        Handler(Looper.getMainLooper()).post {
            sendEvent(
                "onInitializedFailed",
                mapOf("errorMessage" to errorMessage)
            )
        }
    }

    override fun onInitialized() {
        Handler(Looper.getMainLooper()).post {
            sendEvent(
                "onInitialized",
                mapOf(),
            )
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Arguments that are not a map become null, so initialize falls back to its defaults.
        when (call.method) {
            "initialize" -> initialize(call.arguments as? Map<String, Any?>)
            "start" -> start()
            "release" -> BriroRel.release()
            else -> return result.notImplemented()
        }
        // Success is only sent once the SDK call has returned. The initialize outcome arrives
        // separately, through onInitialized or onInitializeFailed.
        result.success(null)
    }

    override fun onOpen() {
        Handler(Looper.getMainLooper()).post {
            sendEvent("onOpen", mapOf())
        }
    }
}
