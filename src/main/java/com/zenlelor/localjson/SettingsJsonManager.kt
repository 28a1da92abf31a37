/*
 * Keeps a writable JSON copy of a bundled asset in filesDir and converts it to and from models
 * with Gson, all on the IO dispatcher. Read and write both copy the asset into filesDir first, so
 * after the first write, reads return the last written model rather than the asset.
 */
package com.zenlelor.localjson

import android.content.Context
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsJsonManager {
    companion object {

        // Copies the bundled asset into filesDir only if the destination file does not exist yet.
        suspend fun copyAssetToFilesDirAsync(context: Context, assetFileName: String, destFileName: String) =
            withContext(Dispatchers.IO) {
                val file = File(context.filesDir, destFileName)
                if (!file.exists()) {
                    context.assets.open(assetFileName).use { inputStream ->
                        FileOutputStream(file).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                }
            }

        suspend fun <T> readJsonFromFilesDirAsync(context: Context, assetFileName: String, clazz: Class<T>): T = withContext(Dispatchers.IO) {
            // On a fresh install this creates the copy, so the first read parses the bundled
            // asset's contents.
            copyAssetToFilesDirAsync(context, assetFileName, assetFileName)
            val file = File(context.filesDir, assetFileName)
            val json = file.readText()
            Gson().fromJson(json, clazz)
        }

        suspend fun <T> writeJsonToFilesDirAsync(context: Context, assetFileName: String, model: T) = withContext(Dispatchers.IO) {
            copyAssetToFilesDirAsync(context, assetFileName, assetFileName)
            val file = File(context.filesDir, assetFileName)
            val json = Gson().toJson(model)
            // writeText replaces the whole file with the model's JSON, so nothing from the earlier
            // contents survives.
            file.writeText(json)
        }
    }
}
