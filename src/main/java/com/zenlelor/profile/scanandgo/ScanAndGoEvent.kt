/*
 * Lists, as a sealed interface, every event the scan-and-go screen can emit, so a `when` over
 * ScanAndGoEvent can be exhaustive. Events that carry a payload are data classes, and events
 * without one are data objects.
 */
package com.zenlelor.profile.scanandgo

import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView

import com.zenlelor.base.IViewEvent
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.zenlelor.navigation.NavSources

sealed interface ScanAndGoEvent : IViewEvent {

    /**
     * Gathers in one event what camera setup needs: the preview surface, the hosting activity and
     * the scan type.
     */
    data class OnPreviewReady(
        val previewView: PreviewView,
        val activity: androidx.activity.ComponentActivity,
        val scanType: BarcodeScanTypeEnum
    ) :
        ScanAndGoEvent

    data class ChangeTab(
        val navigation: NavSources,
    ) : ScanAndGoEvent

    data class NavigatePop(
        val navigation: NavSources,
        val isInclusive: Boolean = false,
    ) : ScanAndGoEvent

    data class NavigateNext(
        val navigation: NavSources
    ) : ScanAndGoEvent

    data class BarcodeWrite(
        val barcode: String,
    ) : ScanAndGoEvent

    data object NavigateBack : ScanAndGoEvent

    data object BarcodeDetected : ScanAndGoEvent

    data object ShowErrorSnackBar : ScanAndGoEvent

    data object DismissErrorSnackBar : ScanAndGoEvent

    data object AddToCart : ScanAndGoEvent

    data object CloseScreen : ScanAndGoEvent
}
