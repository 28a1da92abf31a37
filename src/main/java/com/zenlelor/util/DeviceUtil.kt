/*
 * Singleton holding device facts read from the application context: ANDROID_ID, OS version, model
 * and display metrics. It also builds SHA-512 hex digests from device and app parameters. Most
 * properties are getters that are read again on each access. Resolution is a density bucket
 * computed once at construction.
 */
package com.zenlelor.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.zenlelor.enums.ResolutionEnum
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceUtil @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * deviceId and deviceToken both return ANDROID_ID and query Settings on every access.
     */
    val deviceId: String @JvmName("deviceId") get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val deviceToken: String @JvmName("deviceToken") get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    val osVersion: String @JvmName("osVersion") get() = Build.VERSION.RELEASE
    val deviceModel: String @JvmName("deviceModel") get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    /**
     * Evaluated once when the singleton is built. Because it is a var, callers can overwrite it.
     */
    @get:JvmName("resolution")
    var resolution: ResolutionEnum = getScreenDensity(context)
    val screenHeight: String @JvmName("screenHeight") get() = context.resources.displayMetrics.heightPixels.toString()
    val screenWidth: String @JvmName("screenWidth") get() = context.resources.displayMetrics.widthPixels.toString()
    val screenDensity: String @JvmName("screenDensity") get() = context.resources.displayMetrics.density.toString()

    // The same values in call form (deviceUtil.getDeviceId()), as most callers read them.
    fun getDeviceId(): String = deviceId
    fun getDeviceToken(): String = deviceToken
    fun getOsVersion(): String = osVersion
    fun getDeviceModel(): String = deviceModel
    fun getResolution(): ResolutionEnum = resolution
    fun getScreenHeight(): String = screenHeight
    fun getScreenWidth(): String = screenWidth
    fun getScreenDensity(): String = screenDensity


    /**
     * Maps densityDpi to the first bucket whose upper bound it does not exceed. For example, 420
     * dpi gives Xxhdpi, and anything above 480 gives Xxxhdpi.
     */
    private fun getScreenDensity(context: Context): ResolutionEnum {
        val density = context.resources.displayMetrics.densityDpi
        val heightPixels = context.resources.displayMetrics.heightPixels
        return when {
            density <= 160 -> ResolutionEnum.Mdpi
            density <= 240 -> ResolutionEnum.Hdpi
            density <= 320 -> ResolutionEnum.Xhdpi
            density <= 480 -> ResolutionEnum.Xxhdpi
            density <= 640 -> ResolutionEnum.Xxxhdpi
            else -> ResolutionEnum.Xxxhdpi
        }
    }

    /**
     * Returns the lowercase hex SHA-512 of "deviceId-appVersion".
     */
    fun getXak(deviceId: String, appVersion: String): String {
        return try {
            val input = "$deviceId-$appVersion"
            val messageDigest = MessageDigest.getInstance("SHA-512")
            val hashBytes = messageDigest.digest(input.toByteArray())

            // "%02x" formats each byte as two unsigned hex digits, so the 64 digest bytes always
            // give 128 characters.
            hashBytes.joinToString(separator = "") { byte -> "%02x".format(byte) }
        } catch (e: Exception) {
            // The failure is logged under the Error tag and then rethrown wrapped, so callers
            // still see an exception.
            TimberTagsEnum.Error.sendLog("hashSha512", "Error generating SHA-512 hash $e")
            throw RuntimeException("Error generating SHA-512 hash", e)
        }
    }

    fun getSnn(
        deviceId: String,
        appVersion: String,
        merchantId: String,
        currencyId: String,
        regionId: String,
        deviceType: String,
        languageIndex: String,
        remoteConfigApiKey: String,
        timestamp: Long
    ): String {
        return try {
            // The fields are joined by hyphens in this fixed order. Reordering them or changing
            // any value, including the timestamp, produces a different digest.
            val input = "$deviceId-$appVersion-$merchantId-$currencyId-$regionId-$deviceType-$languageIndex-$remoteConfigApiKey-$timestamp"
            val messageDigest = MessageDigest.getInstance("SHA-512")
            val hashBytes = messageDigest.digest(input.toByteArray())

            hashBytes.joinToString(separator = "") { byte -> "%02x".format(byte) }
        } catch (e: Exception) {
            TimberTagsEnum.Error.sendLog("hashSha512", "Error generating SHA-512 hash $e")
            throw RuntimeException("Error generating SHA-512 hash", e)
        }
    }

}
