/*
 * Log categories with flags that gate the sendLog extensions. Each entry is written at debug level
 * under the tag "Timber <name>", with the function name and message on separate lines.
 */
package com.zenlelor.util

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import timber.log.Timber

enum class TimberTagsEnum(
    val isActive: Boolean,
    val forcePrintAll: Boolean
) {
    Basic(true, false),
    GetString(false, false),
    ForceUpdate(false, false),
    Error(true, false),
    API(true, false),
    Analytics(true, false),
    Navigation(true, false),
    Cart(true, false),
    Checkout(true, false),
    Util(false, false)
}

fun TimberTagsEnum.sendLog(funName: String, message: String? = null, consoleOnly: Boolean = false) {
    if (isActive) {
        // A null message prints as the text "null".
        if (consoleOnly) Log.d("Timber $name", "$funName\n$message")
        else Timber.tag("Timber $name").log(Log.DEBUG, "$funName\n$message")
    }
}

fun sendLog(tag: TimberTagsEnum, functionName: String, exception: String? = null) = tag.sendLog(functionName, exception)

fun TimberTagsEnum.sendLog(funName: String, message: String? = null, isEnabled: Boolean = false, forcePrint: Boolean = false, saveNonFatal: Boolean = false) {
    // Logs when the category is active and the caller enables it, or when either force flag is
    // set. With the default arguments, nothing prints.
    if ((isActive && isEnabled) || forcePrintAll || forcePrint) {
        Timber.tag("Timber $name").log(Log.DEBUG, "$funName\n$message")
    }
    // Kept in the crash reporter's log, so it travels with the next non-fatal report.
    if (saveNonFatal) Firebase.crashlytics.log("Timber $name: $funName\n$message")
}
