/*
 * Handles a barcode screen where camera scans and manual entry both lead to a product lookup,
 * which either navigates to a detail screen or flags the code as invalid. Camera detections pass a
 * scan lock and a list of failed codes before use. Thirteen-digit numeric codes go to the product
 * repository, codes starting with "http" go to the deep link helper, and anything else is
 * rejected. Camera permission checks and results set state flags, and tab changes either stop the
 * camera or reset the manual-input state.
 */
package com.zenlelor.product.search.barcode

import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.barcode.BarcodeHelper
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.router.DeeplinkHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BarcodeViewModel @Inject constructor(
    private val barcodeHelper: BarcodeHelper,
    private val permissionManager: PermissionManager,
    private val productRepository: IProductRepository,
    private val deeplinkHelper: DeeplinkHelper,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<BarcodeViewState, BarcodeViewEvent>() {
    /**
     * Set while a code is being handled and cleared only through unLockScan, so detections that
     * arrive in the meantime are dropped by handleBarcodeDetected.
     */
    private var scanningLocked = false
    /**
     * Codes that were rejected or not found; the camera callback skips any code in this list.
     * Entries are only ever added, so a failed code stays skipped for the life of this view model.
     */
    private val failedCodes = mutableListOf<String>()

    init {
        // Seeds a single text validation whose starting value is one space, and reads
        // sourcePageType from saved state, which is null when the key is absent.
        setState {
            copy(
                barcodeValidationList = listOf(
                    TextValidation(
                        message = " ",
                        // Manual input is valid while it has 1 to 12 characters
                        validate = { it.length in 1 until 13 },
                    )
                ),
                barcodeScreenSourcePageType = savedStateHandle.get<Int>("sourcePageType")
            )
        }
    }

    override fun createInitialState() = BarcodeViewState()

    override fun onTriggerEvent(event: BarcodeViewEvent) {
        when (event) {
            is BarcodeViewEvent.OnBarcodeInputChanged -> {
                handleManualBarcodeInput(event.text)
            }

            is BarcodeViewEvent.OnCameraPermissionResult -> {
                handleCameraPermissionResult(event.isGranted)
            }

            is BarcodeViewEvent.CheckCameraPermission -> {
                checkCameraPermission()
            }

            is BarcodeViewEvent.OnPreviewReady -> {
                setupCamera(event.previewView, event.activity)
            }

            is BarcodeViewEvent.OnUpdateInitial -> setState { copy(isInitial = false) }

            is BarcodeViewEvent.DismissSettingsDialog -> setState { copy(shouldShowSettingsDialog = false) }

            is BarcodeViewEvent.OnTabSelected -> {
                // Tab 1 stops the camera, and any other tab clears the manual text along with the
                // scanning, invalid and loading flags; both paths then record the selected tab.
                if (event.index == 1) {
                    barcodeHelper.stopCamera()
                    setState { copy(productNotFoundWithBarcode = false) }
                }else{
                    setState {
                        copy(
                            barcodeText = InputValue(text = ""),
                            isScanning = false,
                            productNotFoundWithBarcode = false,
                            isBarcodeInputSearchLoading = false
                        )
                    }
                }
                setState {
                    copy(
                        selectedTab = event.index
                    )
                }
            }

            else -> setEvent(event)
        }
    }

    private fun handleBarcodeDetected(detectedCode: String) {
        // The lock makes sure that only one detection is processed at a time.
        if (scanningLocked) return

        setState { copy(productNotFoundWithBarcode = false) }
        scanningLocked = true

        // A code like "8681234567890" (13 characters, all digits) goes to the lookup, and the lock
        // stays set until that call's end callback unlocks it.
        if (detectedCode.length == 13 && detectedCode.all { it.isDigit() }) {
            setState { copy(isScanning = true) }

            // On tab 1 the scanned code is copied into the manual text input so that it is visible
            // there.
            if (currentState.selectedTab == 1){
                setState { copy(barcodeText = InputValue(text= detectedCode)) }
            }

            getQrBarcodeResult(detectedCode)
        } else {
            setState { copy(isScanning = true) }
            // A case-insensitive "http" prefix also matches "https" links. Navigation happens only
            // if the helper's callback returns a non-null source.
            if (detectedCode.startsWith("http", ignoreCase = true)) {
                deeplinkHelper.handleDeepLink(
                    url = detectedCode,
                      onCompleted = { deeplinkNavSource ->
                    deeplinkNavSource?.let {
                        setEvent(BarcodeViewEvent.NavigateNext(it))
                    }
                })
                // isScanning is cleared right after the link is handed to the helper, without
                // waiting for its callback.
                setState { copy(isScanning = false) }
            } else {
                // Remembering the code stops the camera callback from reporting it again on later
                // frames.
                failedCodes.add(detectedCode)
                setState {
                    copy(
                        isScanning = false,
                        productNotFoundWithBarcode = true
                    )
                }
                Timber.tag("Scan Content").d("Not a barcode or link")
            }
            // Releases the lock for the link and rejected branches, since neither of them starts a
            // lookup.
            unLockScan()
        }
    }

    private fun checkCameraPermission() {
        viewModelScope.launch {
            // Each of the three permission statuses sets a separate flag: granted, a rationale
            // prompt, or a redirect to settings.
            when (permissionManager.checkCameraPermission()) {
                PermissionStatusEnum.GRANTED -> {
                    setState { copy(isCameraReady = true) }
                }

                PermissionStatusEnum.DENIED -> {
                    setState { copy(shouldShowCameraPermissionRequest = true) }
                }

                PermissionStatusEnum.PERMANENTLY_DENIED -> {
                    setState { copy(shouldShowSettingsDialog = true) }
                }
            }
        }
    }

    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            // A denial increments the attempt counter in the permission manager, and a grant
            // resets it further down.
            permissionManager.incrementCameraAttempts()
        }
        setState {
            copy(isCameraReady = isGranted, shouldShowCameraPermissionRequest = false)
        }
        if (isGranted) {
            setState {
                copy(
                    isCameraReady = true
                )
            }
            permissionManager.resetCameraAttempts()
        }
    }

    private fun setupCamera(previewView: PreviewView, activity: ComponentActivity) {
        // From each batch of detected codes, only the first one not in failedCodes is handled. If
        // every code in the batch already failed, nothing happens.
        barcodeHelper.startCamera(
            activity = activity,
            previewView = previewView,
            onBarcodeDetected = { qrCodeList ->
                qrCodeList.firstOrNull{it !in failedCodes}?.let { handleBarcodeDetected(it) }
            }
        )
    }

    private fun getQrBarcodeResult(
        code: String
    ) {
        // The loading flag is set before the coroutine starts, so it shows at once.
        setState { copy(isBarcodeInputSearchLoading = true) }
        viewModelScope.launch {
            launch(
                block = {
                    val productAdd: LinkModel? = productRepository.getQrBarcodeResult(ApiParameterList(listOf(
                        ApiParameter("b", code)
                    )))
                    val pID = productAdd?.parameters?.first()?.value

                    if (pID == null || pID == "0") {
                        // Not-found codes are recorded so the camera does not look them up again.
                        failedCodes.add(code)
                        setState {
                            copy(
                                productNotFoundWithBarcode = true
                            )
                        }
                    } else {
                        setState { copy(productNotFoundWithBarcode = false) }
                        setEvent(
                            BarcodeViewEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = pID,
                                    listingName = "Search Screen",
                                    fromBarcodeScan = true
                                )
                            )
                        )
                    }
                },
                onError = {
                    failedCodes.add(code)
                    setState {
                        copy(
                            isScanning = false,
                            productNotFoundWithBarcode = true,
                            isBarcodeInputSearchLoading = false
                        )
                    }
                },
                onCompleted = {
                    unLockScan()
                    setState { copy(isScanning = false, isBarcodeInputSearchLoading = false) }
                }
            )
        }
    }

    private fun handleManualBarcodeInput(newText: String) {
        // Every keystroke stores the text and clears the invalid flag, but a lookup starts only at
        // exactly 13 characters. No digit check is made here.
        setState { copy(barcodeText = InputValue(text= newText), productNotFoundWithBarcode = false) }
        if (newText.length != 13)
            return

        viewModelScope.launch {
            // Skips the lookup while another one is still marked as scanning; otherwise it locks
            // camera scanning before starting its own lookup.
            if (currentState.isScanning) return@launch
            scanningLocked = true
            setState { copy(isScanning = true) }
            getQrBarcodeResult(code = newText)
        }
    }

    private fun unLockScan() {
        viewModelScope.launch {
            // Detections within 500 ms after a result are still ignored, because the lock is
            // released only when this delay ends.
            delay(500)
            scanningLocked = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the camera when the view model is cleared so it does not keep running after the
        // screen is gone.
        barcodeHelper.stopCamera()
        scanningLocked = false
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Forwards the screen name and class to the Firebase service as a screen event.
        firebaseService.sendScreenEvent(
            screenName = screenName,
            screenClass = screenClass
        )
    }
}
