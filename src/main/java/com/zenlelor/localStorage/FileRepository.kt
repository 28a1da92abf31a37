/*
 * Copies the content behind a Uri into a new cache file and picks an image MIME type from a path's
 * extension; any failure during the copy is logged through Timber and reported as null.
 */
package com.zenlelor.localStorage

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class FileRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) : IFileRepository {

    override fun getFileFromUri(uri: Uri): File? = try {
        val inputStream = context.contentResolver.openInputStream(uri)
        // The millisecond timestamp keeps names distinct between calls, and the .jpg suffix is
        // fixed whatever the source type.
        val tempFile = File(context.cacheDir, "upload_image_${System.currentTimeMillis()}.jpg")

        inputStream?.use { input ->
            SentryFileOutputStream.Factory.create(tempFile.outputStream(), tempFile).use { output ->
                input.copyTo(output)
            }
        }

        tempFile
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    override fun getMimeType(uri: String): String {
        return when {
            // Matching ignores case, and anything that is not PNG falls back to JPEG.
            uri.endsWith(".jpg", true) || uri.endsWith(".jpeg", true) -> "image/jpeg"
            uri.endsWith(".png", true) -> "image/png"
            else -> "image/jpeg"
        }
    }
}
