/*
 * Renders the checkout delivery-method picker (address, store, pickup point), a bottom sheet for
 * choosing a city or district, and the location side effects behind store and pickup selection.
 * DeliveryTypeContainer reads CheckoutState, starts LaunchEffects, composes the sheet while a
 * modal type is set, and then draws the title and options. Every user choice and location result
 * leaves as a CheckoutEvent through onTriggerEvent, and updated state comes back through the
 * parameters on recomposition. LaunchEffects asks for location permission when Store or
 * PickupPoint is chosen. On API 31+ it checks device location settings through requestEnableGPS
 * before fetching coordinates, which it reports as SetLocation.
 */
package com.zenlelor.checkout.checkout.component.delivery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.ShimmerAnimation
import com.zenlelor.ShowHideLoadingWhite
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.delivery.components.DeliveryOptionAddress
import com.zenlelor.checkout.checkout.component.delivery.components.DeliveryOptionPickUp
import com.zenlelor.checkout.checkout.component.delivery.components.DeliveryOptionStore
import com.zenlelor.checkout.checkout.component.delivery.components.DeliveryTypeTitle
import com.zenlelor.checkout.checkout.component.delivery.components.city.CitiesModal
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.utility.checkAndPromptEnableLocation
import com.zenlelor.utility.getLastKnownLocation
import com.zenlelor.utility.getOptimizedLocation
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for the delivery section; the effects run first, then the sheet and the visible
 * card.
 */
@Composable
fun DeliveryTypeContainer(
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    modifier: Modifier
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The composition's context must be a ComponentActivity; any other host makes this cast throw
    // ClassCastException.
    val activity = context as ComponentActivity
    // Called on every recomposition, but the effects inside are keyed, so they only restart when
    // their keys change.
    LaunchEffects(state, onTriggerEvent, coroutineScope, activity, context, lifecycleOwner)

    // The sheet exists only while a modal type other than NONE is set; its dismiss handler sends
    // NONE, which removes it on the next recomposition.
    if (state.checkoutAddress.deliveryModalType != DeliveryModalTypeEnum.NONE)
        DeliveryTypeContainerBottomSheets(state, onTriggerEvent)

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 35.dp, end = 16.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title's extra text shows only when home-address delivery is selected.
            val showText = state.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Address
            DeliveryTypeTitle(onTriggerEvent, state, showText)
            DeliveryMainContent(state, onTriggerEvent)
        }
    }
}

/**
 * Draws the card of delivery options, marking the one that matches selectedDeliveryType. While the
 * address loading flag is true, it dims the card and overlays a shimmer.
 */
@Composable
fun DeliveryMainContent(checkoutState: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit) {
    val context = LocalContext.current
    // The comparison is against false, so a null validation result keeps the neutral softGray
    // border; only an explicit false turns it to errorDefault.
    val borderColor = if (checkoutState.checkoutValidationStateByOrder.isAddressOk == false)
        LocalColorsPalette.current.errorDefault else LocalColorsPalette.current.softGray
    // Runs on every recomposition of this composable, not inside an effect.
    getLastKnownLocation(context)
    Box {
        Column(
            modifier = Modifier
                .alpha(if (checkoutState.loadingStates.isAddress.safeGetFalse()) 0.3f else 1f)
                .fillMaxWidth()
                .background(LocalColorsPalette.current.white)
                .border(0.5.dp, borderColor)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DeliveryOptionAddress(
                checkoutState,
                checkoutState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Address,
                onTriggerEvent
            )
            // The comparison is against true, so a null clickAndCollectEnabled hides the store
            // option the same way false does.
            if (checkoutState.clickAndCollectEnabled == true) {
                DeliveryOptionStore(
                    checkoutState,
                    checkoutState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store,
                    onTriggerEvent
                )
            }
            // Pickup is offered only when isPickupPointEnabled() returns exactly true.
            if (checkoutState.isPickupPointEnabled == true)
                DeliveryOptionPickUp(
                    checkoutState,
                    checkoutState.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint,
                    onTriggerEvent
                )
        }
        // The shimmer is sized to the Box through matchParentSize, so it covers the whole card
        // without changing its measured size.
        if (checkoutState.loadingStates.isAddress.safeGetFalse())
            ShimmerAnimation(modifier = Modifier.matchParentSize())
        // Receives the raw, possibly null loading flag and fills the same bounds as the card.
        ShowHideLoadingWhite(
            checkoutState.loadingStates.isAddress,
            Modifier.matchParentSize(),
            true
        )
    }
}

/**
 * Static variant of DeliveryMainContent with a 1dp border, no dimming or shimmer, and every option
 * passed false, so none is shown as selected.
 */
@Composable
fun DeliveryMainContentSkeleton(checkoutState: CheckoutState, onTriggerEvent: (CheckoutEvent) -> Unit) {
    val context = LocalContext.current
    val borderColor = if (checkoutState.checkoutValidationStateByOrder.isAddressOk == false)
        LocalColorsPalette.current.errorDefault else LocalColorsPalette.current.softGray
    getLastKnownLocation(context)
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColorsPalette.current.white)
                .border(1.dp, borderColor)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DeliveryOptionAddress(
                checkoutState, false, onTriggerEvent
            )
            if (checkoutState.clickAndCollectEnabled == true) {
                DeliveryOptionStore(checkoutState, false, onTriggerEvent)
            }
            if (checkoutState.isPickupPointEnabled == true)
                DeliveryOptionPickUp(checkoutState, false, onTriggerEvent)
        }
        ShowHideLoadingWhite(
            checkoutState.loadingStates.isAddress,
            Modifier.matchParentSize(),
            true
        )
    }
}

/**
 * Hosts the city and district pickers in a full-height modal sheet with no drag handle. Each
 * selection is sent back as its own checkout event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeliveryTypeContainerBottomSheets(
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    // skipPartiallyExpanded makes the sheet open straight to full expansion instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // App Bottom Sheet
    ModalBottomSheet(
        onDismissRequest = {
            onTriggerEvent(CheckoutEvent.SetModalType(DeliveryModalTypeEnum.NONE))
        },
        sheetState = sheetState,
        shape = RectangleShape,
        dragHandle = {}
    ) {
        // CITY and DISTRICT both reuse CitiesModal, each with its own list, current selection,
        // event and search-label key. Any other modal type leaves the sheet empty.
        when (state.checkoutAddress.deliveryModalType) {
            DeliveryModalTypeEnum.CITY -> {
                // Height is half the screen height in dp, for example 400dp on an 800dp screen.
                // imePadding lifts the content above the keyboard while the search field is typed
                // into.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                        .height(LocalConfiguration.current.screenHeightDp.dp / 2)
                ) {
                    CitiesModal(
                        state.checkoutAddress.selectedCity,
                        { city -> onTriggerEvent(CheckoutEvent.OnSelectedCityChange(city)) },
                        state.checkoutAddress.cities,
                        localRemote("city.search")
                    )
                }
            }

            DeliveryModalTypeEnum.DISTRICT -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                        .height(LocalConfiguration.current.screenHeightDp.dp / 2)
                ) {
                    CitiesModal(state.checkoutAddress.selectedDistrict,
                        { district ->
                            onTriggerEvent(
                                CheckoutEvent.OnSelectedDistrictChange(
                                    district
                                )
                            )
                        },
                        state.checkoutAddress.districts,
                        localRemote("county.search")
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Groups the location side effects: permission request, settings check, coordinate fetch and a
 * resume check. Each effect is keyed so that it restarts only when its key changes.
 */
@Composable
fun LaunchEffects(
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
    coroutineScope: CoroutineScope,
    activity: ComponentActivity,
    context: Context,
    lifecycleOwner: LifecycleOwner
) {
    // The location settings dialog that requestEnableGPS opens reports here: once the user turns
    // location on, the coordinates are fetched as on a check that succeeds at once.
    val gpsSettingsLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                getOptimizedLocation(context) { lat, lng ->
                    onTriggerEvent(CheckoutEvent.SetLocation(LatLng(lat, lng)))
                }
            }
        }

    // On any permission result it always sends OnCheckLocationPermission and then starts the
    // location fetch, on API 31+ only after requestEnableGPS reports settings as satisfied.
    val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { permissions ->
                var granted = true

                if (permissions.isNotEmpty()) {
                    // granted becomes false at the first denied entry; an empty result map leaves
                    // it true.
                    for (entry in permissions.entries) {
                        if (!entry.value) {
                            granted = false
                            break
                        }
                    }
                }
                onTriggerEvent(CheckoutEvent.OnCheckLocationPermission)

                if (Build.VERSION.SDK_INT >= 31)
                    requestEnableGPS(context, gpsSettingsLauncher) {
                        // Coordinates arrive through a callback and are wrapped into a LatLng for
                        // the SetLocation event.
                        getOptimizedLocation(context) { lat, lng ->
                            onTriggerEvent(CheckoutEvent.SetLocation(LatLng(lat, lng)))
                        }
                    } else
                    getOptimizedLocation(context) { lat, lng ->
                        onTriggerEvent(CheckoutEvent.SetLocation(LatLng(lat, lng)))
                    }

            }
        )

    // remember keeps one array of the fine and coarse location permissions across recompositions.
    val permissions = remember {
        arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ).toTypedArray()
    }

    // Restarts whenever the selected delivery type changes; choosing Address does nothing here.
    LaunchedEffect(state.checkoutAddress.selectedDeliveryType) {
        if (state.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store ||
            state.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.PickupPoint
        ) {
            // Runs in the scope from rememberCoroutineScope, so the work is cancelled when
            // DeliveryTypeContainer leaves the composition.
            coroutineScope.launch {
                // Only an explicit false opens the permission dialog; any other value goes
                // straight to the location path.
                when (state.isPermissionGranted) {
                    false -> permissionLauncher.launch(permissions)
                    else -> {
                        if (Build.VERSION.SDK_INT >= 31)
                            requestEnableGPS(context, gpsSettingsLauncher) {
                                getOptimizedLocation(context) { lat, lng ->
                                    onTriggerEvent(CheckoutEvent.SetLocation(LatLng(lat, lng)))
                                }
                            } else getOptimizedLocation(context) { lat, lng ->
                            onTriggerEvent(
                                CheckoutEvent.SetLocation(
                                    LatLng(lat, lng)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Turns the result of a system location-settings prompt into SetLocationState: true only for
    // RESULT_OK, false for cancel or any other code.
    val resolutionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                onTriggerEvent(CheckoutEvent.SetLocationState(data = true))
            } else {
                onTriggerEvent(CheckoutEvent.SetLocationState(data = false))
            }
        }

    // Keyed on the permission flag, so it reruns each time that value changes and prompts to
    // enable location only when it is true.
    LaunchedEffect(state.isPermissionGranted) {
        coroutineScope.launch {
            when (state.isPermissionGranted) {
                true -> checkAndPromptEnableLocation(
                    activity = activity,
                    requestLauncher = resolutionLauncher,
                    onSuccess = {
                        onTriggerEvent(
                            CheckoutEvent.SetLocationState(
                                data = true
                            )
                        )
                    })

                else -> {}
            }
        }
    }
    // Rekeyed on lifecycleOwner; on every ON_RESUME with Store selected, it asks for the
    // permission to be checked again, for example after the user returns from system settings.
    val currentState = rememberUpdatedState(state)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && currentState.value.checkoutAddress.selectedDeliveryType == DeliveryTypeEnum.Store) {
                onTriggerEvent(CheckoutEvent.OnCheckLocationPermission)
            }
        }

        // The observer must be removed in onDispose; otherwise the lifecycle would keep calling
        // into a composition that is gone.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Asks the Play services SettingsClient whether device settings allow high-accuracy location and
 * calls onGpsEnabled only on success. A resolvable failure shows the system dialog through
 * launcher instead, whose result callback carries on, and any other failure calls nothing.
 */
fun requestEnableGPS(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>, onGpsEnabled: () -> Unit) {
    // The context must be an Activity, because the settings client needs one.
    val activity = context as Activity

    // High-accuracy priority with a 1000 ms interval; only the settings it requires are checked,
    // and no updates are requested here.
    val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY, 1000
    ).build()

    val locationSettingsRequest: LocationSettingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

    val locationSettingsClient: SettingsClient =
        LocationServices.getSettingsClient(activity)

    val task = locationSettingsClient.checkLocationSettings(locationSettingsRequest)

    task.addOnSuccessListener {
        // Location settings are satisfied.
        onGpsEnabled()
    }.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            try {
                // The dialog's outcome goes to launcher's callback, not to onGpsEnabled.
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } catch (sendEx: IntentSender.SendIntentException) {
                // The activity's launcher reports an intent it cannot send as a cancelled result;
                // a send failure thrown here is logged and no other action follows.
                sendLog(TimberTagsEnum.Error, "requestEnableGPS", sendEx.message.toString())
            }
        }
    }
}
