/*
 * Abstracts copying a Uri into a local file and reporting a MIME type.
 */
package com.zenlelor.localStorage

import android.net.Uri
import java.io.File

interface IFileRepository {
    fun getFileFromUri(uri: Uri): File?
    fun getMimeType(uri: String): String
}
