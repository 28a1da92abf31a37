/*
 * Runs one try-on compose request as background work. It reads the customer image and the garment
 * images as text from file paths given in the input data, builds a request and sends it through
 * the repository. Every handled outcome ends as Result.success, and the output's status key,
 * "success" or "error", tells the two apart. The temp files are deleted after the repository
 * call returns or throws, and also when the garment validation returns early.
 */
package com.zenlelor.network.virtualtryon.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zenlelor.network.virtualtryon.repository.IVirtualTryOnRepository
import com.zenlelor.network.virtualtryon.requestmodel.TryOnComposeRequest
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/**
 * The context and work parameters are supplied per run through assisted injection, while the
 * repository comes from the dependency graph.
 */
class TryOnComposeWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val virtualTryOnRepository: IVirtualTryOnRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "TryOnComposeWorker"
        const val KEY_CUSTOMER_IMAGE_PATH = "customer_image_path"
        const val KEY_GARMENT_COUNT = "garment_count"
        /**
         * Garment paths are stored under this prefix plus a zero-based index, so a count of 2
         * means keys garment_image_path_0 and garment_image_path_1.
         */
        const val KEY_GARMENT_IMAGE_PATH_PREFIX = "garment_image_path_"
        const val KEY_RESULT_IMAGE = "result_image"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_STATUS = "status"

        const val WORK_NAME = "try_on_compose_work"
    }

    override suspend fun doWork(): Result {
        LogInstrumentation.d(TAG, "TryOnComposeWorker started")

        val customerImagePath = inputData.getString(KEY_CUSTOMER_IMAGE_PATH)
        if (customerImagePath.isNullOrEmpty()) {
            LogInstrumentation.e(TAG, "Customer image path is null or empty")
            return createErrorResult("Customer image path is missing")
        }

        // Read customer image from file
        val customerImageFile = File(customerImagePath)
        if (!customerImageFile.exists()) {
            LogInstrumentation.e(TAG, "Customer image file does not exist: $customerImagePath")
            return createErrorResult("Customer image file not found")
        }

        // The file's whole content is read as text and sent as-is as the customer image string.
        val customerImageBase64 = customerImageFile.readText()

        // Read garment images from files
        val garmentCount = inputData.getInt(KEY_GARMENT_COUNT, 0)
        if (garmentCount == 0) {
            LogInstrumentation.e(TAG, "No garment images")
            cleanupTempFiles(customerImagePath, garmentCount)
            return createErrorResult("Garment images are missing")
        }

        val garmentImagesBase64 = mutableListOf<String>()
        // Null paths and missing files are skipped silently: with a count of 3 and one absent
        // file, only 2 images are sent.
        for (i in 0 until garmentCount) {
            val garmentPath = inputData.getString("$KEY_GARMENT_IMAGE_PATH_PREFIX$i")
            if (garmentPath != null) {
                val garmentFile = File(garmentPath)
                if (garmentFile.exists()) {
                    garmentImagesBase64.add(garmentFile.readText())
                }
            }
        }

        if (garmentImagesBase64.isEmpty()) {
            LogInstrumentation.e(TAG, "Could not read any garment images")
            cleanupTempFiles(customerImagePath, garmentCount)
            return createErrorResult("Could not read garment images")
        }

        LogInstrumentation.d(TAG, "Processing with ${garmentImagesBase64.size} garment images")

        return try {
            val request = TryOnComposeRequest(
                customerImage = customerImageBase64,
                garmentImages = garmentImagesBase64
            )

            val response = virtualTryOnRepository.getTryOnCompose(request)

            LogInstrumentation.d(TAG, "Response status: ${response.status}")

            // Only the exact string "success" counts as success; any other status goes down the
            // error path.
            if (response.status == "success") {
                val outputData = Data.Builder()
                    .putString(KEY_RESULT_IMAGE, response.data)
                    .putString(KEY_STATUS, "success")
                    .build()
                LogInstrumentation.d(TAG, "Work completed successfully")
                Result.success(outputData)
            } else {
                LogInstrumentation.e(TAG, "API returned error: ${response.message}")
                createErrorResult(response.message ?: "Unknown API error")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogInstrumentation.e(TAG, "Exception in worker: ${e.message}", e)
            createErrorResult(e.message ?: "Unknown error")
        } finally {
            // Clean up temp files, whether the call returned, failed or was cancelled
            cleanupTempFiles(customerImagePath, garmentCount)
        }
    }

    /**
     * Indexes garment paths the same way doWork does. A false return from delete is ignored, and
     * exceptions are only logged, so cleanup never changes the work result.
     */
    private fun cleanupTempFiles(customerImagePath: String, garmentCount: Int) {
        try {
            File(customerImagePath).delete()
            for (i in 0 until garmentCount) {
                val garmentPath = inputData.getString("$KEY_GARMENT_IMAGE_PATH_PREFIX$i")
                if (garmentPath != null) {
                    File(garmentPath).delete()
                }
            }
        } catch (e: Exception) {
            LogInstrumentation.w(TAG, "Failed to cleanup temp files", e)
        }
    }

    private fun createErrorResult(errorMessage: String): Result {
        // Errors are wrapped in Result.success so the work finishes as succeeded and its output
        // data, with status "error", still reaches observers.
        return Result.success(
            Data.Builder()
                .putString(KEY_ERROR_MESSAGE, errorMessage)
                .putString(KEY_STATUS, "error")
                .build()
        )
    }
}
