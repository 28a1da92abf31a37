/*
 * Once permission is granted, asks the activity to check location services and to prompt for
 * enabling them through the resolution launcher. The success callback tells the view model that
 * location is now enabled.
 */
package com.zenlelor.profile.orders.nearbystores

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State

import com.zenlelor.utility.checkAndPromptEnableLocation

internal suspend fun promptForLocationIfPermitted(
    activity: ComponentActivity,
    resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    viewState: State<OrderNearbyStoresState>,
    viewModel: OrderNearbyStoresViewModel,
) {
    // Without permission nothing happens, so no prompt appears until permission is granted.
    if (viewState.value.isPermissionGranted) {
        activity.checkAndPromptEnableLocation(resolutionLauncher) {
            viewModel.onTriggerEvent(OrderNearbyStoresEvent.SetLocationState(true))
        }
    }
}
