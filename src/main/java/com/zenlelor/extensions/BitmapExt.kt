/*
 * Converts a bitmap to Base64 text through lossless PNG compression, and back again. Decoding
 * returns null instead of throwing when the text or image bytes are unusable.
 */
package com.zenlelor.extensions

import android.graphics.Bitmap
import android.util.Base64
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.ByteArrayOutputStream

fun Bitmap.toBase64String(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG ignores the quality argument, so the value 100 has no effect.
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun String.base64ToBitmap(): Bitmap? {
    return try {
        val decodedBytes = Base64.decode(this, Base64.DEFAULT)
        BitmapFactoryInstrumentation.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    } catch (e: Exception) {
        null // Handle invalid Base64 string or decoding issues
    }
}
