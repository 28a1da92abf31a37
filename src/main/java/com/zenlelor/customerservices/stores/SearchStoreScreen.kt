/*
 * Shows a store search screen. It gets fine location permission, makes sure device location is
 * switched on, reads the current position and lists stores for a chosen city. The stateful
 * SearchStoreScreen gets the view model, logs a screen event and handles one-off navigation and
 * settings events, then passes state and the event callback to the stateless overload. That
 * overload chains effects: the permission result leads to checkAndPromptEnableLocation, and once
 * both flags are true it calls getLastKnownLocation. Each step reports back as a StoreEvent, so
 * the view model's new state starts the next step. A resume observer checks permission again when
 * the user comes back.
 */
package com.zenlelor.customerservices.stores

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.DefactoLoading
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.input.InputValue
import com.zenlelor.customerservices.stores.components.SearchAllStoreMapItem
import com.zenlelor.customerservices.stores.components.SearchDropdown
import com.zenlelor.customerservices.stores.components.StoreListItem
import com.zenlelor.customerservices.stores.components.StorePermissionText
import com.zenlelor.customerservices.stores.viewmodel.SearchStoreViewModel
import com.zenlelor.customerservices.stores.viewmodel.StoreEvent
import com.zenlelor.customerservices.stores.viewmodel.StoreState
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun SearchStoreScreen(navigate: (navigation: NavSources) -> Unit, navigateBack: () -> Unit) {

    val context = LocalContext.current
    // This is a safe cast, so OpenSettings does nothing when the context is not an Activity.
    val activity = context as? Activity

    val viewModel = hiltViewModel<SearchStoreViewModel>()

    val state by viewModel.uiState.collectAsState()

    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The class name comes from the first stack frame whose file ends in ".kt", minus that
        // suffix. If that frame's file name is null, "Unknown" is used.
        val className = Thread.currentThread().stackTrace.firstOrNull {
            it.fileName?.endsWith(".kt") == true
        }?.fileName?.removeSuffix(".kt") ?: "Unknown"

        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Search Store Screen", className)
    }

    // Keyed on Unit, so collection starts once and is cancelled when the screen leaves
    // composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect {
            when (it) {
                is StoreEvent.NavigateNext -> navigate(it.navigation)
                is StoreEvent.NavigateBack -> navigateBack()
                is StoreEvent.OpenSettings -> {
                    activity?.let { activity ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The "package" Uri points the app details settings page at this app,
                            // so the user can grant a permission from there.
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                        activity.startActivity(intent)
                    }
                }
                else -> Unit
            }
        }
    }

    // The view model's state and its onTriggerEvent become the only inputs of the stateless
    // overload below.
    SearchStoreScreen(viewState = state, onTriggerEvent = viewModel::onTriggerEvent)

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchStoreScreen(
    viewState: StoreState,
    onTriggerEvent: (StoreEvent) -> Unit
) {
    // Half of this height sizes the loading indicator.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // The user's answer to the system permission dialog goes straight to the view model as
    // OnLocationPermissionResult.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onTriggerEvent(StoreEvent.OnLocationPermissionResult(isGranted))
    }

    // This receives the result of the system dialog that asks to turn location on. RESULT_OK marks
    // location enabled, and any other result, including dismissal, marks it disabled.
    val resolutionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onTriggerEvent(StoreEvent.SetLocationState(true))
        } else {
            onTriggerEvent(StoreEvent.SetLocationState(false))
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // This is a hard cast, so this overload needs a ComponentActivity host to build the settings
    // client.
    val activity = LocalContext.current as ComponentActivity
    val scope = rememberCoroutineScope()


    // Keyed on the negated flag, so it runs again each time permission flips. It only asks for
    // permission while the flag is false, for example on first composition before any grant.
    LaunchedEffect(!viewState.isPermissionGranted) {
        scope.launch {
            if (!viewState.isPermissionGranted) {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    // Runs the settings check each time permission becomes true. If location is already on,
    // onEnable sets the enabled state directly and no dialog appears.
    LaunchedEffect(viewState.isPermissionGranted) {
        scope.launch {
            if (viewState.isPermissionGranted) {
                checkAndPromptEnableLocation(activity, resolutionLauncher) {
                    onTriggerEvent(StoreEvent.SetLocationState(true))
                }
            }
        }
    }

    // The key is the combined boolean, so the location read runs only on the change to true. For
    // example, permission true and location false gives key false and no read. Location then turns
    // on, the key becomes true and the position is fetched.
    LaunchedEffect(viewState.isLocationEnabled && viewState.isPermissionGranted) {
        if (viewState.isLocationEnabled && viewState.isPermissionGranted) {
            getLastKnownLocation(context) { lat, long ->
                onTriggerEvent(StoreEvent.SetCurrentLatLng(LatLng(lat, long)))
            }
        }
    }

    // Keyed on lifecycleOwner. The observer is removed in onDispose, so a replaced or disposed
    // owner keeps no stale callback.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Fires on every resume, including the first. A permission granted in system
                // settings is then noticed when the user returns.
                onTriggerEvent(StoreEvent.CheckLocationPermission)
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        modifier = Modifier.baseScreen(isFullScreen = false)
    ) {
        NavHeaderBar(
            title = localRemote("our.stores"),
            onBackClick = { onTriggerEvent(StoreEvent.NavigateBack) }
        )
        // While loading, the indicator replaces the whole list, dropdown included.
        if (viewState.isLoading) {
            DefactoLoading(
                modifier = Modifier.height(screenHeight / 2),
                isLoading = viewState.isLoading
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    // Index 0 is the "choose.city" prompt and the city names follow, so index - 1
                    // maps back into cities. With cities [A, B], index 2 selects cities[1] = B,
                    // and index 0 clears the choice with SelectCity(null). Null city names show as
                    // empty strings.
                    SearchDropdown(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        placeholder = localRemote("choose.city"),
                        dropdownItems = mutableListOf(localRemote("choose.city")) + (viewState.cities?.map { it.name ?: "" }
                            ?: emptyList()),
                        value = if (viewState.selectedCity == null) InputValue(
                            localRemote("choose.city")
                        )
                        else InputValue(viewState.selectedCity?.name ?: ""),
                        onItemSelected = { _, index ->
                            if (index == 0) onTriggerEvent(StoreEvent.SelectCity(null))
                            else viewState.cities?.get(index - 1)
                                ?.let { onTriggerEvent(StoreEvent.SelectCity(it)) }
                        }
                    )
                }
                // The header stays pinned while stores scroll. It shows the map entry once
                // permission is granted and the permission prompt otherwise.
                stickyHeader {
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp)
                            .fillMaxSize()
                    ) {
                        if (viewState.isPermissionGranted) {
                            SearchAllStoreMapItem(onTriggerEvent, viewState)
                        } else {
                            StorePermissionText(onTriggerEvent = onTriggerEvent)
                        }
                    }
                }
                // A null or empty store list shows NoStoreListItem instead.
                if (!viewState.stores.isNullOrEmpty() && !viewState.isLoading) {
                    // The `!!` is covered by the isNullOrEmpty check just above.
                    items(viewState.stores!!) { store ->
                        StoreListItem(
                            store = store,
                            onTriggerEvent = onTriggerEvent,
                            isLocationServiceOpen = viewState.isPermissionGranted && viewState.isLocationEnabled
                        )
                    }
                } else if (!viewState.isLoading) {
                    item {
                        NoStoreListItem()
                    }
                }
            }
        }
    }
}

/**
 * Checks the device location settings against a high-accuracy request with a 1000 ms interval.
 * When the settings are satisfied it calls onEnable. When they can be resolved it opens the system
 * dialog through resolutionLauncher, whose result reaches the view model instead. Any other
 * failure calls nothing, so the enabled state stays as it was.
 */
fun checkAndPromptEnableLocation(
    activity: Activity,
    resolutionLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    onEnable: () -> Unit
) {
    val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY, 1000
    ).build()

    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    val client: SettingsClient = LocationServices.getSettingsClient(activity)

    val task = client.checkLocationSettings(builder.build())

    // The listener runs asynchronously once the settings task completes, after this function has
    // returned.
    task.addOnCompleteListener { taskSnapshot ->
        try {
            // getResult rethrows a task failure as ApiException, so reaching onEnable means the
            // settings already meet the request.
            taskSnapshot.getResult(ApiException::class.java)
            onEnable()
        } catch (exception: ApiException) {
            // Other status codes, such as settings that cannot be changed, are ignored without a
            // callback.
            if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // A RESOLUTION_REQUIRED failure carries a ResolvableApiException, and its
                    // resolution PendingIntent is wrapped for the launcher.
                    val resolvable = exception as ResolvableApiException
                    val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution).build()
                    resolutionLauncher.launch(intentSenderRequest)
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.e(sendEx)
                }
            }
        }
    }
}

/**
 * Reports the device position as latitude and longitude through the callback. Without fine
 * location permission it returns and never calls back. It prefers the cached last location and
 * only starts live updates when none is cached.
 */
fun getLastKnownLocation(context: Context, onLocationReceived: (Double, Double) -> Unit) {
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
    ) {
        // lastLocation can succeed with a null location when no recent fix is cached, which is why
        // the else branch exists.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                onLocationReceived(location.latitude, location.longitude)
            } else {
                // Live updates use the same high-accuracy, 1000 ms request as the settings check,
                // and callbacks arrive on the main looper.
                val locationRequest = LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY, 1000
                ).build()

                // No cached location: request updates and stop after the first result
                fusedLocationProviderClient.requestLocationUpdates(
                    locationRequest,
                    object : LocationCallback() {
                        override fun onLocationResult(result: LocationResult) {
                            val loc = result.lastLocation
                            // A result whose lastLocation is null keeps the updates running until
                            // a real fix arrives.
                            if (loc != null) {
                                onLocationReceived(loc.latitude, loc.longitude)
                                // Passing this removes exactly this callback, so the position is
                                // reported only once per request.
                                fusedLocationProviderClient.removeLocationUpdates(this)
                            }
                        }
                    }, Looper.getMainLooper()
                )
            }
        }
    }
}
