/*
 * Detects screenshots and reports each one through onScreenshotDetected. On API 34 and later, with
 * an Activity as context, it registers the platform screen-capture callback. Otherwise, or if that
 * registration throws, it watches MediaStore external images with a ContentObserver, queries the
 * changed or newest image, and accepts it when its path or display name contains a screenshot
 * keyword. Both routes end in notifyScreenshot, which debounces and then posts the callback to the
 * main looper. Callers pair start with stop, which unregisters whichever listener is active and
 * drops pending posts.
 */
package com.zenlelor.product.productdetail.screenshot

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * The context must be an Activity for the capture-callback route and for stop to unregister it.
 * Any other Context is sent to the observer route.
 */
class ScreenshotDetector(
    private val context: Context,
    private val onScreenshotDetected: () -> Unit
) {

    companion object {
        /**
         * Milliseconds between accepted notifications: detections at 1000 and 1400 ms yield one
         * callback.
         */
        private const val DEBOUNCE_INTERVAL = 500L
        private const val TAG = "ScreenshotDetector"
        /**
         * In seconds, because DATE_ADDED is stored in seconds. An image added at 100 s is found by
         * a query at 103 s (threshold 100) but not by one at 104 s.
         */
        private const val SCREENSHOT_TIME_WINDOW_SECONDS = 3L
        /**
         * Matched as substrings against lowercased input, so every entry must itself be lowercase.
         * Entries with slashes only match inside a path such as "Pictures/Screenshots/".
         */
        private val SCREENSHOT_KEYWORDS = listOf(
            "screenshot", "screencap", "screencapture",
            "screen shot", "screen capture", "/screenshots/",
            "/screen/", "/capture/", "ekran görüntüsü", "ekran_goruntusu"
        )
    }

    private var contentObserver: ContentObserver? = null
    /**
     * Epoch millis of the last accepted notification. Starting at 0 lets the first detection
     * through.
     */
    private var lastDetectionTime: Long = 0
    /**
     * Delivers observer onChange calls and posted callbacks on the main thread. stop clears its
     * queue.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * ID of the last image reported, so repeated change notifications for the same row fire once.
     * It is -1 until the first match and is set only on a match.
     */
    private var lastProcessedImageId: Long = -1

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private var screenshotCallback: Activity.ScreenCaptureCallback? = null

    /**
     * Must not be called again before stop, because the fields hold only one observer and one
     * callback reference.
     */
    fun start() {
        Timber.d("Screenshot detection: API Level = ${Build.VERSION.SDK_INT}")

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                Timber.d("Screenshot detection: Using API 34+ method (no permission required)")
                startApi34()
            }

            else -> {
                // Nothing is registered here, so below API 34 the callback never fires and stop
                // has nothing to remove.
                Timber.w("Screenshot detection disabled: API ${Build.VERSION.SDK_INT} requires READ_MEDIA_IMAGES permission which is no longer available")
            }
        }
    }

    /**
     * Every step is null-guarded, so this also works when start registered nothing.
     */
    fun stop() {
        contentObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        contentObserver = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Unregistering is only possible through an Activity. With any other context the
            // callback was never registered.
            screenshotCallback?.let { callback ->
                (context as? Activity)?.unregisterScreenCaptureCallback(callback)
            }
        }
        screenshotCallback = null
        // Drops a callback already posted by notifyScreenshot but not yet run.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Checks READ_MEDIA_IMAGES on API 33 and later, and READ_EXTERNAL_STORAGE before that.
     */
    private fun hasPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun startApi34() {
        // ScreenCaptureCallback registration is an Activity method, so any other context falls
        // back to the observer.
        val activity = context as? Activity
        if (activity == null) {
            Timber.w("Screenshot detection: Context is not an Activity, falling back to ContentObserver")
            startApi29()
            return
        }

        // The platform callback carries no image data, so it goes straight to the debounce.
        screenshotCallback = Activity.ScreenCaptureCallback {
            notifyScreenshot()
        }

        try {
            // mainExecutor runs the callback on the main thread. Any exception switches to the
            // observer route instead of leaving detection off.
            activity.registerScreenCaptureCallback(context.mainExecutor, screenshotCallback!!)
            Timber.d("Screenshot detection started (API 34+ callback)")
        } catch (e: Exception) {
            Timber.e(e, "Failed to register screenshot callback, falling back")
            startApi29()  // ✅ Fallback
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun startApi29() {
        // The observer must exist before it can be registered, which is why the non-null assertion
        // below holds.
        contentObserver = createContentObserverForApi29()

        // notifyForDescendants is true so per-item URIs such as ".../media/42" arrive, and
        // handleMediaChange tells these apart from collection URIs.
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver!!
        )

        Timber.d("ScreenshotDetector: Screenshot detection started (API 29+ ContentObserver)")
    }

    private fun createContentObserverForApi29(): ContentObserver {
        // API 30 added the multi-URI onChange, which can batch several inserts into one call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)
                    Timber.d("ScreenshotDetector: onChange called - selfChange=$selfChange, uri=$uri")
                    handleMediaChange(uri)
                }

                override fun onChange(
                    selfChange: Boolean,
                    uris: MutableCollection<out Uri>,
                    flags: Int
                ) {
                    super.onChange(selfChange, uris, flags)
                    Timber.d("ScreenshotDetector: onChange(Collection) called - uris=${uris.size}, flags=$flags")
                    // Each URI is handled separately. lastProcessedImageId and the debounce
                    // collapse repeats of the same image.
                    uris.forEach { handleMediaChange(it) }
                }
            }
        } else {
            object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    super.onChange(selfChange, uri)
                    Timber.d("ScreenshotDetector: onChange called - selfChange=$selfChange, uri=$uri")
                    handleMediaChange(uri)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startLegacy() {
        // This route reads the DATA file path instead of RELATIVE_PATH.
        contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                Timber.d("ScreenshotDetector: onChange called (legacy) - uri=$uri")
                handleMediaChangeLegacy(uri)
            }
        }

        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver!!
        )

        Timber.d("ScreenshotDetector: Screenshot detection started (API 26-28 ContentObserver)")
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun handleMediaChange(uri: Uri?) {
        if (uri == null) {
            Timber.d("ScreenshotDetector: URI is null, querying latest image")
            queryLatestScreenshot()
            return
        }

        // Item URIs end in a numeric row ID: ".../images/media/42" gives 42, so it is specific. A
        // bare ".../images/media" ends in "media" and is not.
        val isSpecificFile = uri.lastPathSegment?.toLongOrNull() != null

        Timber.d("ScreenshotDetector: URI type - isSpecificFile=$isSpecificFile, uri=$uri")

        if (isSpecificFile) {
            querySpecificFile(uri)
        } else {
            queryLatestScreenshot()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun querySpecificFile(uri: Uri) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH,
            MediaStore.Images.Media.DATE_ADDED
        )

        try {
            // An item URI yields at most one row, and only the first is examined.
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->

                if (cursor.moveToFirst()) {
                    processScreenshotCandidate(cursor, useRelativePath = true)
                }
            }
        } catch (e: SecurityException) {
            // Falls back to the time-window query over the whole collection instead of dropping
            // the event.
            Timber.w("ScreenshotDetector: SecurityException querying specific file, trying latest: ${e.message}")
            queryLatestScreenshot()
        } catch (e: Exception) {
            // Any other error drops this event. The observer stays registered.
            Timber.e(e, "ScreenshotDetector: Error querying specific file")
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun queryLatestScreenshot() {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.RELATIVE_PATH,
            MediaStore.Images.Media.DATE_ADDED
        )

        // Millis become seconds to match DATE_ADDED. For example, now = 10,500 ms gives 10 s and a
        // threshold of 7.
        val timeThreshold = (System.currentTimeMillis() / 1000) - SCREENSHOT_TIME_WINDOW_SECONDS

        val selection = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
        val selectionArgs = arrayOf(timeThreshold.toString())

        // Newest first, so moveToFirst picks the most recent image. Older images in the window are
        // never examined, even if they match.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->

                Timber.d("ScreenshotDetector: Latest query returned ${cursor.count} recent images")

                // An empty result (no image added in the last 3 s) produces no notification.
                if (cursor.moveToFirst()) {
                    processScreenshotCandidate(cursor, useRelativePath = true)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "ScreenshotDetector: Error querying latest screenshot")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun handleMediaChangeLegacy(uri: Uri?) {
        if (uri == null) {
            queryLatestScreenshotLegacy()
            return
        }

        val isSpecificFile = uri.lastPathSegment?.toLongOrNull() != null

        if (isSpecificFile) {
            querySpecificFileLegacy(uri)
        } else {
            queryLatestScreenshotLegacy()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun querySpecificFileLegacy(uri: Uri) {
        // DATA holds the absolute file path, which isScreenshotPath scans for folder keywords.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
        )

        try {
            context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    processScreenshotCandidate(cursor, useRelativePath = false)
                }
            }
        } catch (e: SecurityException) {
            Timber.w("ScreenshotDetector: SecurityException querying specific file (legacy): ${e.message}")
            queryLatestScreenshotLegacy()
        } catch (e: Exception) {
            Timber.e(e, "ScreenshotDetector: Error querying specific file (legacy)")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun queryLatestScreenshotLegacy() {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
        )

        // Same 3-second window and newest-first order as queryLatestScreenshot, using the legacy
        // projection.
        val timeThreshold = (System.currentTimeMillis() / 1000) - SCREENSHOT_TIME_WINDOW_SECONDS
        val selection = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
        val selectionArgs = arrayOf(timeThreshold.toString())
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        try {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // With useRelativePath false, the DATA column projected above is read.
                    processScreenshotCandidate(cursor, useRelativePath = false)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "ScreenshotDetector: Error querying latest screenshot (legacy)")
        }
    }

    /**
     * Reads only the cursor's current row, which callers have already moved to with moveToFirst. A
     * missing column becomes -1 or an empty string instead of throwing.
     */
    private fun processScreenshotCandidate(cursor: Cursor, useRelativePath: Boolean) {
        val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        // Rows without an ID column give -1, and such rows bypass the duplicate check.
        val imageId = if (idIndex != -1) cursor.getLong(idIndex) else -1L

        if (imageId != -1L && imageId == lastProcessedImageId) {
            Timber.d("ScreenshotDetector: Image $imageId already processed, skipping")
            return
        }

        val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        val displayName = if (nameIndex != -1) {
            cursor.getString(nameIndex) ?: ""
        } else {
            ""
        }

        // The flag must match the projection. A cursor lacking the chosen column gets index -1 and
        // an empty path, leaving only the name to match.
        val pathIndex = if (useRelativePath && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
        } else {
            cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        }

        val path = if (pathIndex != -1) {
            cursor.getString(pathIndex) ?: ""
        } else {
            ""
        }

        Timber.d("ScreenshotDetector: Checking image - id=$imageId, name=$displayName, path=$path")

        // An empty path and an empty name never match, so such rows are ignored.
        val isScreenshot = isScreenshotPath(path, displayName)

        if (isScreenshot) {
            // Recorded before the debounce check, so a later notification for the same ID stays
            // suppressed even if this one is debounced.
            lastProcessedImageId = imageId
            Timber.d("ScreenshotDetector: Screenshot detected! id=$imageId, name=$displayName")
            notifyScreenshot()
        }
    }

    private fun isScreenshotPath(path: String, displayName: String): Boolean {
        // Both inputs are lowercased: "Screenshot_1.png" becomes "screenshot_1.png", which
        // contains "screenshot".
        val lowerPath = path.lowercase()
        val lowerName = displayName.lowercase()

        return SCREENSHOT_KEYWORDS.any { keyword ->
            lowerPath.contains(keyword) || lowerName.contains(keyword)
        }
    }

    private fun notifyScreenshot() {
        Timber.d("Screenshot detected! Notifying callback...")
        val now = System.currentTimeMillis()
        // With last = 1000 and now = 1300, the gap is 300 < 500, so this detection is dropped. A
        // drop does not update lastDetectionTime, so the window runs from the last accepted
        // detection.
        if (now - lastDetectionTime < DEBOUNCE_INTERVAL) {
            Timber.d("Screenshot debounced (too soon)")
            return
        }
        lastDetectionTime = now

        // Posted even when already on the main thread, so the callback runs after the current
        // onChange returns and stop can still cancel it.
        handler.post {
            Timber.d("Screenshot callback invoked!")
            onScreenshotDetected()
        }
    }
}
