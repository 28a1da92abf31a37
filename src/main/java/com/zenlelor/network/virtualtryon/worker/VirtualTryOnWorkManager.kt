/*
 * Runs two kinds of background jobs through WorkManager and turns their progress into result
 * flows. Each start method writes the caller's image strings to files in a cache subfolder and
 * passes only those file paths as input data. It then enqueues the request under a fixed unique
 * name and maps the WorkInfo flow for that request id onto a result type. The workers read the
 * path keys and write the status, payload and error_message keys that the mapping reads back.
 * cancelAllWork stops whatever request is currently held under either unique name.
 */
package com.zenlelor.network.virtualtryon.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Manager for scheduling and tracking Virtual Try On work
 * Provides a clean API for triggering WorkManager tasks and observing their progress
 */
@Singleton
class VirtualTryOnWorkManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val TAG = "VirtualTryOnWorkManager"
    }

    /**
     * One WorkManager instance, taken from the application context, is shared by every method
     * here.
     */
    private val workManager = WorkManager.getInstance(context)
    /**
     * The folder is created on first use only, and the result of mkdirs is ignored; if the folder
     * is missing, writeText throws and writeTempFile turns that into null.
     */
    private val tempDir: File by lazy {
        File(context.cacheDir, "virtual_tryon_temp").apply {
            mkdirs()
        }
    }

    /**
     * Start try-on compose work and return a Flow to observe the result
     * 
     * @param customerImage Customer body image
     * @param garmentImages List of garment images
     * @return Flow that emits the work result
     */
    fun startTryOnComposeWork(
        customerImage: String,
        garmentImages: List<String>
    ): Flow<TryOnComposeWorkResult> {
        // The random id keeps each call's file names apart, for example customer_<id>.txt
        // alongside garment_<id>_0.txt and garment_<id>_1.txt.
        val workId = UUID.randomUUID().toString()

        // Create image files in temp directory
        val customerImageFile = writeTempFile("customer_$workId.txt", customerImage)
        // The customer image is required, so if it cannot be written, the method returns a
        // one-value Error flow and enqueues nothing.
        if (customerImageFile == null) {
            LogInstrumentation.e(TAG, "Failed to write customer image to temp file")
            return kotlinx.coroutines.flow.flowOf(
                TryOnComposeWorkResult.Error("Failed to prepare customer image")
            )
        }

        // Build input data
        val inputDataBuilder = Data.Builder()
            .putString("customer_image_path", customerImageFile)
            .putInt("garment_count", garmentImages.size)

        // Add garment images to input data
        garmentImages.forEachIndexed { index, garmentImage ->
            val garmentImageFile = writeTempFile("garment_${workId}_${index}.txt", garmentImage)
            // A garment that fails to write is skipped, but garment_count still holds the full
            // list size; with three garments and index 1 failing, the count is 3 and only
            // garment_image_path_0 and garment_image_path_2 are set.
            if (garmentImageFile != null) {
                inputDataBuilder.putString("garment_image_path_$index", garmentImageFile)
            }
        }

        // Only short path strings go into Data, which stays within WorkManager's size limit for
        // input data even when the image strings are large.
        val inputData = inputDataBuilder.build()

        // Create one-time work request
        val workRequest = OneTimeWorkRequestBuilder<TryOnComposeWorker>()
            .setInputData(inputData)
            .build()

        // Enqueue work
        workManager.enqueueUniqueWork(
            "try_on_compose_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Return Flow that observes work progress
        return workManager.getWorkInfoByIdFlow(workRequest.id)
            .map { workInfo ->
                when (workInfo?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        // SUCCEEDED only means the worker returned success to WorkManager. The
                        // worker's own "status" key decides the result, and any other value,
                        // including a missing key, becomes Error carrying error_message, which may
                        // be null.
                        val success = workInfo.outputData.getString("status") == "success"
                        if (success) {
                            TryOnComposeWorkResult.Success(
                                workInfo.outputData.getString("result_image")
                            )
                        } else {
                            TryOnComposeWorkResult.Error(
                                workInfo.outputData.getString("error_message")
                            )
                        }
                    }
                    // A FAILED result does not read the output data, so the caller always gets
                    // this fixed message.
                    WorkInfo.State.FAILED -> {
                        TryOnComposeWorkResult.Error("Work failed")
                    }
                    // Work is enqueued with REPLACE under a fixed name, so starting a second job
                    // of the same kind cancels the first, and the first flow then emits Cancelled.
                    WorkInfo.State.CANCELLED -> {
                        TryOnComposeWorkResult.Cancelled
                    }
                    WorkInfo.State.RUNNING -> {
                        TryOnComposeWorkResult.Running
                    }
                    WorkInfo.State.ENQUEUED -> {
                        TryOnComposeWorkResult.Enqueued
                    }
                    WorkInfo.State.BLOCKED -> {
                        TryOnComposeWorkResult.Blocked
                    }
                    // A null WorkInfo means WorkManager holds no record for this id, for example
                    // after old finished work has been pruned.
                    null -> {
                        TryOnComposeWorkResult.Unknown
                    }
                }
            }
    }

    /**
     * Start animation rotation work and return a Flow to observe the result
     * 
     * @param referenceImage Reference image for animation
     * @return Flow that emits the work result
     */
    fun startAnimationRotationWork(referenceImage: String): Flow<AnimationRotationWorkResult> {
        // This method follows the same steps as the try-on method but uses a single reference
        // image file and its own unique work name.
        val workId = UUID.randomUUID().toString()

        // Create image file in temp directory
        val referenceImageFile = writeTempFile("reference_$workId.txt", referenceImage)
        // If the reference image cannot be written, nothing is enqueued and the flow emits only
        // this Error.
        if (referenceImageFile == null) {
            LogInstrumentation.e(TAG, "Failed to write reference image to temp file")
            return kotlinx.coroutines.flow.flowOf(
                AnimationRotationWorkResult.Error("Failed to prepare reference image")
            )
        }

        // Build input data
        val inputData = Data.Builder()
            .putString("reference_image_path", referenceImageFile)
            .build()

        // Create one-time work request
        val workRequest = OneTimeWorkRequestBuilder<AnimationRotationWorker>()
            .setInputData(inputData)
            .build()

        // Enqueue work
        workManager.enqueueUniqueWork(
            "animation_rotation_work",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Return Flow that observes work progress
        return workManager.getWorkInfoByIdFlow(workRequest.id)
            .map { workInfo ->
                when (workInfo?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        // Here the success payload is read from the video_url key rather than
                        // result_image.
                        val success = workInfo.outputData.getString("status") == "success"
                        if (success) {
                            AnimationRotationWorkResult.Success(
                                workInfo.outputData.getString("video_url")
                            )
                        } else {
                            AnimationRotationWorkResult.Error(
                                workInfo.outputData.getString("error_message")
                            )
                        }
                    }
                    WorkInfo.State.FAILED -> {
                        AnimationRotationWorkResult.Error("Work failed")
                    }
                    WorkInfo.State.CANCELLED -> {
                        AnimationRotationWorkResult.Cancelled
                    }
                    WorkInfo.State.RUNNING -> {
                        AnimationRotationWorkResult.Running
                    }
                    WorkInfo.State.ENQUEUED -> {
                        AnimationRotationWorkResult.Enqueued
                    }
                    WorkInfo.State.BLOCKED -> {
                        AnimationRotationWorkResult.Blocked
                    }
                    null -> {
                        AnimationRotationWorkResult.Unknown
                    }
                }
            }
    }

    /**
     * Write content to a temporary file
     */
    private fun writeTempFile(fileName: String, content: String): String? {
        // writeText replaces any existing file content and uses UTF-8 by default. Any exception,
        // including a failure to create the folder on first access, is logged and returned as
        // null.
        return try {
            val file = File(tempDir, fileName)
            file.writeText(content)
            file.absolutePath
        } catch (e: Exception) {
            LogInstrumentation.e(TAG, "Failed to write temp file: $fileName", e)
            null
        }
    }

    /**
     * Cancel all ongoing work
     */
    fun cancelAllWork() {
        // Cancelling by unique name stops whichever request is current for each kind, and any flow
        // still watching that request then emits Cancelled.
        workManager.cancelUniqueWork("try_on_compose_work")
        workManager.cancelUniqueWork("animation_rotation_work")
    }
}
