/*
 * Copies the given text to the system clipboard as a plain-text clip, replacing the current
 * primary clip.
 */
package com.zenlelor.android.utils.extention

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}
