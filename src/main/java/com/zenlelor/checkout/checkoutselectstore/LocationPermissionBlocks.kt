/*
 * The two location steps the store and pickup point pick screens start from their effects: asking
 * for the location permissions when they are missing, and asking Play services whether the device's
 * location settings allow a high-accuracy fix, with the system dialog when they can be resolved.
 * Each screen passes its own state's flag and turns the results into its own events.
 */
package com.zenlelor.checkout.checkoutselectstore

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
 * to read the granted permission into state ([onCheckLocationPermission]).
 */
fun checkLocationPermissions(
    isPermissionGranted: Boolean,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    permissions: Array<String>,
    context: Context,
    onCheckLocationPermission: () -> Unit
) {
    val granted = permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    if (granted || isPermissionGranted) onCheckLocationPermission()
    else permissionLauncher.launch(permissions)
}

/**
 * With the permission granted, reports whether location settings are on ([setLocationState]). A
 * resolvable failure shows the system dialog through [launcher], whose result reports the state
 * instead.
 */
fun resolveLocationSettings(
    isPermissionGranted: Boolean,
    activity: Activity,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    setLocationState: (Boolean) -> Unit
) {
    if (!isPermissionGranted) return
    val request = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build())
        .build()
    LocationServices.getSettingsClient(activity).checkLocationSettings(request)
        .addOnSuccessListener { setLocationState(true) }
        .addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } else {
                setLocationState(false)
            }
        }
}
