/*
 * Asks for fine location permission through the supplied launcher, but only while the view state
 * reports it as not granted; otherwise nothing happens.
 */
package com.zenlelor.product.productdetail.searchstore

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState

internal fun requestLocationPermission(
    viewState: ProductStockNotifyState,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    when {
        !viewState.isPermissionGranted -> {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}
