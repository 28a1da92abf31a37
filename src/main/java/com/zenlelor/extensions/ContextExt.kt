/*
 * Context helpers that launch external screens: browsers, Custom Tabs, the store listing, deep
 * links and PDF viewers. Most of them catch launch failures and report them with a toast or a log
 * line. findActivity recovers the Activity behind wrapped contexts.
 */
package com.zenlelor.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

fun Context.openUrlInBrowserSafe(url: String?) {
    val rawUrl = url ?: run {
        Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
        return
    }

    val normalizedUrl = when {
        rawUrl.startsWith("http://", true) || rawUrl.startsWith("https://", true) -> rawUrl
        rawUrl.startsWith("www.", true) -> "https://$rawUrl"
        else -> "https://$rawUrl"
    }

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(normalizedUrl)).apply {
        // NEW_TASK lets the launch work when this context is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // Both launch attempts sit in this try, so any failure ends in an error toast.
    try {
        // Chrome is tried first by pinning its package. A null resolution means no Chrome activity
        // can take the URL.
        val chromeIntent = Intent(intent).setPackage("com.android.chrome")
        if (chromeIntent.resolveActivity(packageManager) != null) {
            startActivity(chromeIntent)
            return
        }

        // Keeps only handlers from other apps whose package name does not contain "chrome". A
        // chooser appears only when at least one such handler exists.
        val allInfos = packageManager.queryIntentActivities(intent, 0)
        val resInfos = allInfos
            .filter { it.activityInfo.packageName != packageName && !it.activityInfo.packageName.contains("chrome", true) }

        if (resInfos.isNotEmpty()) {
            val chooser = Intent.createChooser(intent, "Open with").apply {
                putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, allInfos.filterNot { it in resInfos }.map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }.toTypedArray())
            }
            startActivity(chooser)
        } else {
            Toast.makeText(this, "No browser available", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Toast.makeText(this, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Logs the URL and opens it in a Custom Tab. Nothing here checks or parses the URL beyond
 * Uri.parse, and exceptions are not caught.
 */
fun Context.openUrlInTabBrowser(url: String){
    sendLog(TimberTagsEnum.Basic, "openUrlInTabBrowser","url $url")

    val customTabIntent =  CustomTabsIntent.Builder()
        .build()

    customTabIntent.launchUrl(this, Uri.parse(url))
}

/**
 * Launches the store listing for a fixed package id without catching exceptions.
 */
fun Context.openStore(){
    val appStoreUrl = "https://play.google.com/store/apps/details?id=com.zenlelor.android"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))

    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(intent)
}

/**
 * Null or blank input is logged and shown as a toast before any launch is tried.
 */
fun Context.openDeepLinkOrBrowser(url: String?) {
    val deepLink = url
    if (deepLink.isNullOrBlank()) {
        sendLog(TimberTagsEnum.Error, "openDeepLinkOrBrowser", "URL is null or blank")
        Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
        return
    }

    sendLog(TimberTagsEnum.Basic, "openDeepLinkOrBrowser", "Opening URL: $deepLink")

    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)

    } catch (e: ActivityNotFoundException) {
         sendLog(TimberTagsEnum.Basic, "openDeepLinkOrBrowser", "No app found, falling back to browser")

        if (deepLink.startsWith("http://", true) || deepLink.startsWith("https://", true)) {
            openUrlInTabBrowser(deepLink)
        } else {
            Toast.makeText(this, "İlgili uygulama yüklü değil", Toast.LENGTH_SHORT).show()
        }

    } catch (e: Exception) {
        // Other errors (security, malformed etc.)
        sendLog(TimberTagsEnum.Error, "openDeepLinkOrBrowser", "Error: ${e.message}")
        Toast.makeText(this, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
    }
}

 fun Context.openPdfWithExternalApp(pdfUrl: String, onFallback: () -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(pdfUrl), "application/pdf")
            // Assigning flags replaces any earlier ones. NO_HISTORY keeps the viewer out of the
            // back stack once the user leaves it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onFallback()
    }
}

/**
 * Walks the baseContext chain through ContextWrapper layers until it reaches an Activity. It
 * returns null when the chain ends at a context that is not a wrapper.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
