/*
 * Holds one shared CameraX session that shows a back-camera preview and reports scanned codes as
 * strings. startCamera stores the preview view and callback, then gets the camera provider
 * asynchronously and binds preview and analysis on the main thread. stopCamera clears the
 * analyzer, unbinds everything and drops the stored references. Because the callback and views
 * live in fields of a singleton, each startCamera replaces the previous caller's callback.
 */
package com.zenlelor.barcode

import androidx.activity.ComponentActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.google.mlkit.vision.barcode.common.Barcode
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BarcodeHelper @Inject constructor() {

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var previewView: PreviewView? = null
    private var barcodeCallback: ((List<String>) -> Unit)? = null

    fun startCamera(
        activity: ComponentActivity,
        previewView: PreviewView,
        onBarcodeDetected: (List<String>) -> Unit,
        scanType: BarcodeScanTypeEnum = BarcodeScanTypeEnum.ALL,
    ) {
        this.previewView = previewView
        this.barcodeCallback = onBarcodeDetected
        
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)

        // The listener runs on the main executor once the provider is ready. A failure to get the
        // provider or to bind it is only logged, so the caller receives no error signal.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases(activity, scanType)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    private fun bindCameraUseCases(
        activity: ComponentActivity,
        scanType: BarcodeScanTypeEnum
    ) {
        // Preview use case
        val preview = Preview.Builder().build()

       // Image analysis use case
        imageAnalysis = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed. The
                // analyzer runs on the main executor, so the callback is invoked on the main
                // thread.
                it.setAnalyzer(ContextCompat.getMainExecutor(activity), BarcodeAnalyzer { barcodes ->
                    val qrResults = mutableListOf<String>()

                    // Only the first barcode's format and value are used, so the list holds at
                    // most one string. When scanType filters that barcode out, for example an
                    // EAN-13 under JUST_QR, the callback still receives an empty list.
                    when (barcodes.firstOrNull()?.format) {
                        Barcode.FORMAT_QR_CODE -> {
                            if (scanType == BarcodeScanTypeEnum.JUST_QR || scanType == BarcodeScanTypeEnum.ALL) {
                                barcodes.firstOrNull()?.rawValue?.let { qrResults.add(it) }
                            }
                        }

                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_UPC_A,
                        Barcode.FORMAT_UPC_E -> {
                            if (scanType == BarcodeScanTypeEnum.JUST_BARCODE || scanType == BarcodeScanTypeEnum.ALL) {
                                barcodes.firstOrNull()?.rawValue?.let { qrResults.add(it) }
                            }
                        }
                    }
                    // The callback is read from the field at delivery time, so once stopCamera
                    // sets it to null, late results are dropped.
                    barcodeCallback?.invoke(qrResults)
                })
            }

        // Camera selector
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        try {
            // Unbind any bound use cases before rebinding
            cameraProvider?.unbindAll()

            // Bind use cases to camera
            camera = cameraProvider?.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                imageAnalysis
            )

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(previewView?.surfaceProvider)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Clearing the analyzer before unbinding stops barcode delivery first. Nulling the fields
     * releases the preview view and callback that this singleton would otherwise keep holding.
     */
    fun stopCamera() {
        imageAnalysis?.clearAnalyzer()
        cameraProvider?.unbindAll()
        imageAnalysis = null
        camera = null
        previewView = null
        barcodeCallback = null
    }

}
