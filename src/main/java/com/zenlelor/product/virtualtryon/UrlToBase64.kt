/*
 * Downloads an image from a URL, decodes it to a bitmap, re-encodes it losslessly as PNG and
 * returns single-line Base64; any exception is printed and yields null instead of propagating.
 */
package com.zenlelor.product.virtualtryon

import android.graphics.Bitmap
import android.util.Base64
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.ByteArrayOutputStream
import java.net.URL
import java.net.URLConnection

fun urlToBase64(imageUrl: String): String? {
    return try {
        // This blocks on network I/O, so callers must run it off the main thread; both monitoring
        // wrappers are applied before connecting.
        val connection = FirebasePerfUrlConnection.instrument(
            URLConnectionInstrumentation.openConnection(URL(imageUrl).openConnection())
        ) as URLConnection
        connection.connect()

        val inputStream = connection.getInputStream()

        val bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream)
        inputStream.close()

        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        val byteArray = outputStream.toByteArray()

        // NO_WRAP keeps the whole string on one line.
        Base64.encodeToString(byteArray, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
