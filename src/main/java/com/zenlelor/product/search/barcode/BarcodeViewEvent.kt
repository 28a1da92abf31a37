/*
 * Closed set of barcode screen events, all IViewEvent subtypes. They cover camera permission,
 * preview setup, tab and input changes, and navigation. Because the interface is sealed, a when
 * over it can list every case.
 */
package com.zenlelor.product.search.barcode

import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface BarcodeViewEvent : IViewEvent {
    data object OnUpdateInitial : BarcodeViewEvent
    data object CheckCameraPermission : BarcodeViewEvent
    data class OnCameraPermissionResult(val isGranted: Boolean) : BarcodeViewEvent
    data object DismissSettingsDialog : BarcodeViewEvent
    /**
     * Carries the camera PreviewView and its hosting activity, so receivers get Android view
     * objects rather than plain data.
     */
    data class OnPreviewReady(
        val previewView: PreviewView,
        val activity: ComponentActivity
    ) : BarcodeViewEvent

    data object OnBackClick : BarcodeViewEvent
    data class OnTabSelected(val index: Int) : BarcodeViewEvent
    data class OnBarcodeInputChanged(val text: String) : BarcodeViewEvent
    /**
     * BarcodeEventCollector passes the navigation value to its navigate callback.
     */
    data class NavigateNext(val navigation: NavSources) : BarcodeViewEvent
}
