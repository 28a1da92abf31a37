/*
 * Asks for fine location permission through the given launcher, but only while the current state
 * says it is not yet granted.
 */
package com.zenlelor.profile.orders.nearbystores

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.State

internal suspend fun requestLocationPermission(
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    viewState: State<OrderNearbyStoresState>,
) {
    if (!viewState.value.isPermissionGranted) {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
