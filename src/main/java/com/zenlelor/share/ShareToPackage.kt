/*
 * Starts share flows for text and links. One function sends text to a chosen app, with a wa.me web
 * link as the fallback. Two others open Twitter and Facebook share URLs, and the last uses the
 * Facebook SDK share dialog for a link. The functions share no state, and each needs a Context or
 * Activity that can start activities.
 */
package com.zenlelor.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenlelor.localStorage.localRemote
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

@SuppressLint("QueryPermissionsNeeded")
fun Context.shareToPackage(text: String, packageName: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
        setPackage(packageName)
    }
    // resolveActivity returns null when no activity in packageName handles a text/plain SEND, so
    // control moves to the fallback instead of letting startActivity throw.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        return
    }
    // Target app can't take the share: fall back to the WhatsApp web link
    try {
        // Uri.encode percent-escapes the text, so "a b&c" becomes a%20b%26c and stays inside the
        // text parameter.
        val uri = Uri.parse("https://wa.me/?text=${Uri.encode(text)}")
        val webIntent = Intent(Intent.ACTION_VIEW, uri)
        // If nothing can open the link either, the call ends without sharing.
        if (webIntent.resolveActivity(packageManager) != null) {
            startActivity(webIntent)
        }
    } catch (e: Exception) {
        // Failures are only recorded, never rethrown, and the message joins
        // localRemote("global.err") with the caught exception's string form.
        Firebase.crashlytics.recordException(Exception(localRemote("global.err") + e))
    }
}

fun shareToTwitterDeepLink(context: Context, text: String) {
    val encoded = Uri.encode(text)
    val uri = Uri.parse("https://twitter.com/intent/tweet?text=$encoded")
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun shareToFacebookDeepLink(context: Context, text: String) {
    val encoded = Uri.encode(text)
    val uri = Uri.parse("https://www.facebook.com/sharer/sharer.php?u=$encoded")
    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

fun shareToFacebook(link: String, activity: Activity) {
    val shareDialog = ShareDialog(activity)

    val content = ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(link))
        .build()

    // When the dialog can't show link content, the call returns without doing anything.
    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
        shareDialog.show(content)
    }
}
