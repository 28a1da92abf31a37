/*
 * Holds the screen state for barcode search as read-only values: the selected tab, the typed
 * barcode, camera permission and readiness flags, loading and not-found results, and validation
 * rules.
 */
package com.zenlelor.product.search.barcode

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.enums.BarcodeScreenSourcePageTypeEnum

/**
 * The defaults describe an untouched screen: isInitial is true, nothing is scanning or loading,
 * and the source page is the home screen type.
 */
data class BarcodeViewState(
    val selectedTab: Int = 0,
    val barcodeText: InputValue = InputValue(""),
    val isScanning: Boolean = false,
    val shouldShowCameraPermissionRequest: Boolean = false,
    val shouldShowSettingsDialog: Boolean = false,
    val isCameraReady: Boolean = false,
    val productNotFoundWithBarcode: Boolean = false,
    val isBarcodeInputSearchLoading: Boolean = false,
    val isInitial: Boolean = true,
    val barcodeValidationList: List<TextValidation> = emptyList(),
    val barcodeScreenSourcePageType: Int? = BarcodeScreenSourcePageTypeEnum.HOME_SCREEN.type,
) : IViewState
