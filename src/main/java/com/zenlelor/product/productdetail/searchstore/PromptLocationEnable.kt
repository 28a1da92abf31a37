/*
 * Once location permission is granted, passes the activity and resolution launcher to
 * checkAndPromptEnableLocation. When that reports location as enabled, a location-state event with
 * true is sent back through the callback.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.utility.checkAndPromptEnableLocation

internal fun promptLocationIfGranted(
    viewState: ProductStockNotifyState,
    activity: ComponentActivity,
    resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    // Without permission the check is skipped entirely, so no enable prompt can appear.
    if (viewState.isPermissionGranted) {
        checkAndPromptEnableLocation(
            activity = activity,
            requestLauncher = resolutionLauncher,
            onSuccess = {
                onTriggerEvent(SearchStoreEvent.SetLocationState(isEnabled = true))
            }
        )
    }
}
