/*
 * Once location permission is granted, checks that the device's location settings are on; when
 * they are, the state learns it through SetLocationState, and when they can be switched on, the
 * system dialog opens through the given launcher, whose result the screen reports the same way.
 */
package com.zenlelor.profile.orders.nearbystores

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State
import com.zenlelor.customerservices.stores.checkAndPromptEnableLocation

internal suspend fun checkLocationSettings(
    activity: Activity,
    uiState: State<OrderNearbyStoresState>,
    settingsLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    viewModel: OrderNearbyStoresViewModel,
) {
    if (uiState.value.isPermissionGranted) {
        checkAndPromptEnableLocation(activity, settingsLauncher) {
            viewModel.onTriggerEvent(OrderNearbyStoresEvent.SetLocationState(true))
        }
    }
}
