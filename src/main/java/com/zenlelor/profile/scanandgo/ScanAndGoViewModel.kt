/*
 * Drives a scan-and-go screen. At construction it copies navigation arguments from
 * SavedStateHandle into state, including a product model decoded from JSON. Camera results from
 * BarcodeHelper and manually entered barcodes both go through handleBarcodeDetected. That method
 * throttles scans, stops the camera, and sends a QR code to a store lookup or a barcode to a
 * product lookup in the repository. Each lookup ends in a NavigateNext or ShowErrorSnackBar event.
 * addToCart reuses the product model held in state, and every request sets its loading flag before
 * starting and clears it on both the success and error paths.
 */
package com.zenlelor.profile.scanandgo

import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.barcode.BarcodeHelper
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.quickshop.repository.IQuickShopRepository
import com.zenlelor.profile.scanandgo.models.ScanAndGoProductUiModel
import com.zenlelor.profile.scanandgo.models.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@HiltViewModel
class ScanAndGoViewModel @Inject constructor(
    private val barcodeHelper: BarcodeHelper,
    private val iQuickShopRepository: IQuickShopRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ScanAndGoState, ScanAndGoEvent>() {

    /**
     * Starts at 0, so the first scan always passes the throttle, because the current epoch time
     * minus 0 is far above 10000 ms.
     */
    private var lastBarcodeScanTime = 0L

    init {
        val image = savedStateHandle.get<String>("storeName")
        val productModelJson = savedStateHandle.get<String>("scanAndGoProductUiModelJson")

        // A missing argument or JSON that fails to decode leaves the product model null; the
        // decoding error is logged rather than thrown.
        val productModel = productModelJson?.let {
            try {
                Json.decodeFromString<ScanAndGoProductUiModel?>(it)
            } catch (e: SerializationException) {
                sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                null
            }
        }

        val isForCancel: Boolean? =
            savedStateHandle.get<Boolean>("isForCancel")

        // Missing boolean arguments are resolved through safeGetTrue and safeGetFalse before they
        // reach state.
        setState {
            copy(
                isFullScreen = safeGetTrue(savedStateHandle.get<Boolean>("isFullScreen")),
                storeName = image,
                scanAndGoProductUiModel = productModel,
                isForCancel = safeGetFalse(isForCancel)
            )
        }
    }

    override fun createInitialState() = ScanAndGoState()

    /**
     * BarcodeWrite is forced to JUST_BARCODE, so a typed code always goes to the product lookup.
     * Every other event, including the BarcodeDetected, NavigateNext and ShowErrorSnackBar events
     * this class emits itself, is passed unchanged to setEvent.
     */
    override fun onTriggerEvent(event: ScanAndGoEvent) {
        when (event) {
            is ScanAndGoEvent.OnPreviewReady -> setupCamera(
                event.previewView,
                event.activity,
                event.scanType
            )

            is ScanAndGoEvent.BarcodeWrite -> handleBarcodeDetected(
                event.barcode,
                BarcodeScanTypeEnum.JUST_BARCODE
            )

            is ScanAndGoEvent.AddToCart -> addToCart()
            else -> setEvent(event)
        }
    }

    private fun setupCamera(
        previewView: PreviewView,
        activity: ComponentActivity,
        scanType: BarcodeScanTypeEnum,
    ) {
        // Only the first barcode in each callback is handled, and an empty list is ignored.
        barcodeHelper.startCamera(activity, previewView, { barcodes ->
            barcodes.firstOrNull()?.let { barcode ->
                handleBarcodeDetected(barcode, scanType)
            }
        }, scanType)
    }

    private fun handleBarcodeDetected(barcode: String, scanType: BarcodeScanTypeEnum) {
        val currentTime = System.currentTimeMillis()
        // For example, after a scan at t=0, a scan at t=5000 returns here, while one at t=12000
        // passes. The check runs before stopCamera, so a rejected scan leaves the camera running.
        if (currentTime - lastBarcodeScanTime < 10000) { // 10 seconds
            return
        }
        lastBarcodeScanTime = currentTime
        // Stopping the camera before the request starts keeps further frames from starting a
        // second lookup.
        barcodeHelper.stopCamera()

        // A QR code carries the store link, a barcode identifies a product
        if (scanType == BarcodeScanTypeEnum.JUST_QR) {
            val storeIndex = extractStoreId(barcode)
            // A QR link without a storeId still triggers a lookup, with an empty id.
            getStoreName(storeIndex ?: "")
        } else
            getProduct(barcode)
        // This is sent as soon as the request is launched, before its result arrives.
        onTriggerEvent(ScanAndGoEvent.BarcodeDetected)
    }

    private fun extractStoreId(url: String): String? {
        // Takes the first run of digits after "storeId=", so "...?storeId=42&x=1" yields "42".
        val regex = Regex("storeId=(\\d+)")
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    private fun getStoreName(storeIndex: String) {
        // Show loading
        setState {
            copy(
                isLoading = true
            )
        }
        launch(
            block = {
                val result =
                    iQuickShopRepository.getStoreDetails(storeIndex)

                result?.let {
                    // A null result is treated as "not found" and shows the error snackbar instead
                    // of navigating.
                    onTriggerEvent(ScanAndGoEvent.NavigateNext(NavSources.NavScanAndGoStoreResultScreen(it)))
                    // Hide loading
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                } ?: run {
                    onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)
                    // Hide loading
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            },
            onError = {
                onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)
                // Hide loading
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }


    private fun getProduct(barcode: String) {
        // Show loading
        setState {
            copy(
                isLoading = true
            )
        }

        launch(
            block = {
                val result =
                    iQuickShopRepository.getScanAndGoProduct(barcode)
                result?.toUiModel()?.let {
                    // Navigation is posted as a separate coroutine on Main, so the loading reset
                    // below may run before the NavigateNext event is sent.
                    viewModelScope.launch(Dispatchers.Main) {
                        // If encoding fails, an empty string is passed on as the product JSON.
                        val productModelJson: String = try {
                            Json.encodeToString<ScanAndGoProductUiModel>(it)
                        } catch (e: SerializationException) {
                            sendLog(TimberTagsEnum.Error, "encodeToString:model = $it ${e.message}" )
                            ""
                        }
                        // A missing store name is passed as an empty string.
                        val navSources = NavSources.NavScanAndGoProductResultScreen(productModelJson, currentState.storeName ?: "", currentState.isForCancel)
                        onTriggerEvent(
                            ScanAndGoEvent.NavigateNext(navSources)
                        )
                    }
                } ?: run {
                    onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)
                }
                // Hide loading
                setState {
                    copy(
                        isLoading = false
                    )
                }
            },
            onError = {
                onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)
                // Hide loading
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    /**
     * Works on the product model decoded in init, not on a scanned one. If that model is null, an
     * empty barcode is sent and "null" JSON is encoded.
     */
    private fun addToCart() {
        setState { copy(isButtonLoading = true) }

        launch(
            block = {
                val result =
                    iQuickShopRepository.addToCartScanAndGoProduct(currentState.scanAndGoProductUiModel?.barcode ?: "")
                val productModel = currentState.scanAndGoProductUiModel
                val productModelJson: String = try {
                    Json.encodeToString(productModel)
                } catch (e: SerializationException) {
                    sendLog(TimberTagsEnum.Error, "encodeToString:model = $productModel ${e.message}" )
                    ""
                }

                // A product the server refuses (no basket in its answer) is not shown as added.
                if (result == null) onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)
                else onTriggerEvent(ScanAndGoEvent.NavigateNext(
                    NavSources.NavScanAndGoAddToCartResultScreen(productModelJson,currentState.storeName ?: "", currentState.isForCancel)))

                // Hide loading
                setState {
                    copy(
                        isButtonLoading = false
                    )
                }
            },
            onError =
            {
                onTriggerEvent(ScanAndGoEvent.ShowErrorSnackBar)

                // Hide loading
                setState {
                    copy(
                        isButtonLoading = false
                    )
                }

            }
        )
    }


    /**
     * A user counts as logged in only when the stored auth model and its access token are both
     * non-null.
     */
    fun setIsUserLogin() {
        setState {
            copy(
                isUserLogin = authSharedPref.authModel?.accessToken != null
            )
        }
    }

    /**
     * Forwards the screen name and class unchanged to FirebaseService.
     */
    fun sendScreenEvent(screenName: String,screenClass: String){
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
