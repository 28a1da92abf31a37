/*
 * The two location steps the pickup point pick screen starts from its effects: asking for the location
 * permissions when they are missing, and asking Play services whether the device's location
 * settings allow a high-accuracy fix, with the system dialog when they can be resolved.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/**
 * Opens the permission dialog when any of [permissions] is missing; otherwise asks the view model
 * to read the granted permission into state.
 */
fun permissionRequestBlock(
    state: CheckoutSelectPickupPointState,
    multiplePermissionResultLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissions: Array<String>,
    context: Context,
    onTriggerEvent: (CheckoutSelectPickupPointEvent) -> Unit
) {
    val granted = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    if (granted || state.isPermissionGranted) onTriggerEvent(CheckoutSelectPickupPointEvent.OnCheckLocationPermission)
    else multiplePermissionResultLauncher.launch(permissions)
}

/**
 * With the permission granted, reports whether location settings are on. A resolvable failure
 * shows the system dialog through [launcher], whose result reports the state instead.
 */
fun resolutionBlock(
    state: CheckoutSelectPickupPointState,
    activity: Activity,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onTriggerEvent: (CheckoutSelectPickupPointEvent) -> Unit
) {
    if (!state.isPermissionGranted) return
    val request = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build())
        .build()
    LocationServices.getSettingsClient(activity).checkLocationSettings(request)
        .addOnSuccessListener { onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocationState(true)) }
        .addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } else {
                onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocationState(false))
            }
        }
}
