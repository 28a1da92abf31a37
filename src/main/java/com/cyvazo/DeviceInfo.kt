/*
 * Supplies device, OS, app and framework details as one shared DeviceInfoSource object. Most
 * properties are read again on each access from Build, system properties, the default TimeZone,
 * the held context, FrameworkBridge or ConfigStore. Only the locale and the package info are
 * computed once, on first use, from ContextHolder.instance's context. Missing data becomes an
 * empty string or "-" rather than null, except for storedId.
 */
package com.cyvazo

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.TimeZone

internal object DeviceInfo : DeviceInfoSource {

    /**
     * Computed on first use and then cached, so language2 does not see a later locale change. From
     * API 24 on it uses the first entry of the locales list; below that it uses the older locale
     * field.
     */
    private val locale by lazy {
        if (Build.VERSION.SDK_INT >= 24) {
            ContextHolder.instance.getContext().resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            ContextHolder.instance.getContext().resources.configuration.locale
        }
    }

    /**
     * Looks up this app's own package by appPackageName. A NameNotFoundException yields null,
     * which appVersionName and appVersionCode turn into empty strings.
     */
    private val packageInfo: PackageInfo? by lazy {
        try {
            ContextHolder.instance.getContext().packageManager.getPackageInfo(appPackageName, PackageManager.GET_META_DATA)
        } catch (notFound: PackageManager.NameNotFoundException) {
            null
        }
    }

    override val sdkVersion: String
        get() = "2.3.27"

    override val userAgent: String
        get() = System.getProperty("http.agent") ?: ""

    override val platformName: String
        get() = "com.cyvazo.android"

    override val appVersionName: String
        get() = packageInfo?.versionName ?: ""

    override val buildType: String
        get() = "release"

    override val appVersionCode: String
        /**
         * Converts the int versionCode to text, for example 42 becomes "42".
         */
        @Suppress("DEPRECATION")
        get() = packageInfo?.versionCode?.toString() ?: ""

    override val deviceModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * framework, frameworkVersion and frameworkPluginVersion each call getFrameworkInfo() again
     * and give "-" when it returns null.
     */
    override val framework: String
        get() = FrameworkBridge.instance.getFrameworkInfo()?.framework ?: "-"

    override val osCodename: String
        get() {
            val constFields = Build.VERSION_CODES::class.java.fields
            val index = Build.VERSION.SDK_INT

            // Takes the VERSION_CODES field whose value is SDK_INT. For example, SDK 30 gives that
            // field's name followed by " 30". When no field matches, "-" stands in for the name.
            val name = constFields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == index }?.name
            return "${name ?: "-"} ${Build.VERSION.SDK_INT}"
        }

    override val frameworkPluginVersion: String
        get() = FrameworkBridge.instance.getFrameworkInfo()?.frameworkPluginVersion ?: "-"

    override val osVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Passes the stored id through ConfigResolver.resolve and returns its value, which may be
     * null.
     */
    override val storedId: String?
        get() = ConfigResolver.resolve(ConfigStore.instance.getStoredId()).getValue()

    val sdkInt: Int
        get() = Build.VERSION.SDK_INT

    override val timeZoneId: String
        get() = TimeZone.getDefault().id

    override val language2: String
        get() = locale.language

    override val appPackageName: String
        get() = ContextHolder.instance.getContext().packageName

    override val frameworkVersion: String
        get() = FrameworkBridge.instance.getFrameworkInfo()?.frameworkVersion ?: "-"
}
