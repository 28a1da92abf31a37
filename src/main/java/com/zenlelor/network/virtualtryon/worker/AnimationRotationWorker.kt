/*
 * Runs under WorkManager to turn a reference image stored in a file into a rotation video through
 * the repository. The input data names the file path. The file's whole text is sent as the
 * request's reference image, and the file is deleted after the call returns or throws. Each
 * handled outcome completes the work as succeeded, with the status key set to success or error and
 * either the video URL or an error message in the output. Callers must therefore read the status
 * key rather than the work state.
 */
package com.zenlelor.network.virtualtryon.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository
import com.zenlelor.network.virtualtryon.requestmodel.AnimationRotationRequest
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * Worker for handling animation rotation generation API calls asynchronously.
 * Processes reference images and generates rotation videos in the background.
 */
class AnimationRotationWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val virtualTryOnRepository: IVirtualTryOnRepository
) : CoroutineWorker(context, workerParams) {

    /**
     * These keys tie the code that enqueues this work to the code that reads its output.
     */
    companion object {
        const val WORK_NAME = "animation_rotation_work"
        const val KEY_REFERENCE_IMAGE_PATH = "reference_image_path"
        const val KEY_VIDEO_URL = "video_url"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_STATUS = "status"
        private const val TAG = "AnimationRotationWorker"
    }

    override suspend fun doWork(): Result {
        LogInstrumentation.d(TAG, "AnimationRotationWorker started")

        // Get the reference image path from input data
        val referenceImagePath = inputData.getString(KEY_REFERENCE_IMAGE_PATH)
        if (referenceImagePath.isNullOrEmpty()) {
            LogInstrumentation.e(TAG, "Reference image path is null or empty")
            return createErrorResult("Reference image path is missing")
        }

        // Read the reference image content from file
        val imageFile = File(referenceImagePath)
        // This check returns before the try block, so no cleanup runs on these early exits.
        if (!imageFile.exists()) {
            LogInstrumentation.e(TAG, "Reference image file does not exist: $referenceImagePath")
            return createErrorResult("Reference image file not found")
        }

        val referenceImageBase64 = imageFile.readText()

        LogInstrumentation.d(TAG, "Processing animation rotation request")

        return try {
            // Create API request
            val request = AnimationRotationRequest(referenceImage = referenceImageBase64)

            // Call the API
            val response = virtualTryOnRepository.getAnimationRotation(request)

            LogInstrumentation.d(TAG, "Response status: ${response.status}")

            // Clean up temporary file
            cleanupTempFile(referenceImagePath)

            // Only the exact status string success counts; any other value, including null,
            // becomes an error.
            if (response.status == "success") {
                // Create success result with video URL
                val resultData = Data.Builder()
                    .putString(KEY_VIDEO_URL, response.data)
                    .putString(KEY_STATUS, "success")
                    .build()

                LogInstrumentation.d(TAG, "Work completed successfully")
                Result.success(resultData)
            } else {
                // Create error result
                LogInstrumentation.e(TAG, "API returned error: ${response.message}")
                createErrorResult(response.message ?: "Unknown API error")
            }

        } catch (e: CancellationException) {
            cleanupTempFile(referenceImagePath)
            throw e
        } catch (e: Exception) {
            LogInstrumentation.e(TAG, "Exception in worker: ${e.message}", e)

            // Clean up temporary file even in error case
            cleanupTempFile(referenceImagePath)

            // A missing exception message falls back to a fixed text, so the output always holds a
            // message.
            createErrorResult(e.message ?: "Unknown error")
        }
    }

    private fun cleanupTempFile(filePath: String) {
        try {
            File(filePath).delete()
        } catch (e: Exception) {
            LogInstrumentation.w(TAG, "Failed to cleanup temp file", e)
        }
    }

    /**
     * Puts the message under the status error but returns Result.success, so WorkManager never
     * treats these runs as failed and never retries them.
     */
    private fun createErrorResult(errorMessage: String): Result {
        val errorData = Data.Builder()
            .putString(KEY_ERROR_MESSAGE, errorMessage)
            .putString(KEY_STATUS, "error")
            .build()
        return Result.success(errorData)
    }
}
