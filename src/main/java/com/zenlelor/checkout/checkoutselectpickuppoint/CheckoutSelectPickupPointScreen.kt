/*
 * Builds the checkout screen where the user picks a pickup point for an order. The user can enter
 * a fin code and receiver details, choose a city and district through a bottom sheet, and browse
 * points in a list or map tab. UI state comes from the view model's uiState, and every user action
 * goes back to the view model as a CheckoutSelectPickupPointEvent through onTriggerEvent. The
 * screen leaves only when the view model emits OnBackPressWithArgs, which is turned into a
 * navigateBackWithPickupPoint call. LaunchEffects handles location permission, the GPS settings check and the
 * location fetch, and sends SetLocation; each new currentLocation then triggers
 * GetNearbyPickupPoints.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.component.delivery.components.DeliverySelectionTextField
import com.zenlelor.checkout.checkout.model.DeliveryModalTypeEnum
import com.zenlelor.checkout.checkoutselectpickuppoint.components.PickupPointListContent
import com.zenlelor.checkout.checkoutselectstore.components.CheckoutStoreMapContent
import com.zenlelor.checkout.checkoutselectstore.checkLocationPermissions
import com.zenlelor.checkout.checkoutselectstore.resolveLocationSettings
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.utility.getOptimizedLocation
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable that connects the view model to the stateless content. It collects one-shot
 * navigation events and shows the modal bottom sheet while a modal type other than NONE is set.
 */
@Composable
fun CheckoutSelectPickupPointScreen(
    navigate: (NavSources) -> Unit,
    navigateBackWithPickupPoint: (
        selectedPickupPoint: String?,
        cityId: String?,
        finCode: String?,
        userName: String?,
        userLastName: String?,
        userPhone: String?
    ) -> Unit,
) {

    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so the same instance
    // and its state survive recomposition and configuration changes.
    val viewModel: CheckoutSelectPickupPointViewModel = hiltViewModel()
    // Each emission of uiState recomposes the screen with the new snapshot.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The screen must be hosted in a ComponentActivity, because this cast fails for any other
    // context.
    val activity = (LocalContext.current as ComponentActivity)
    val coroutineScope = rememberCoroutineScope()

    // Effects are set up before any UI is drawn, so permission and location handling starts on the
    // first composition.
    LaunchEffects(
        state = state,
        onTriggerEvent = { viewModel.onTriggerEvent(it) },
        coroutineScope = coroutineScope,
        activity = activity,
        context = context,
        lifecycleOwner = lifecycleOwner
    )

    // Keyed on Unit, so the event stream is collected once for as long as the composable stays in
    // composition. Only OnBackPressWithArgs is acted on here, and all other events are ignored.
    LaunchedEffect(key1 = Unit) {
        viewModel.uiEvent.collect {
            when (it) {
                is CheckoutSelectPickupPointEvent.OnBackPressWithArgs -> {
                    // The pickup point goes back as JSON, with the city id, the fin code and the
                    // pickup contact; a null point is passed as null.
                    navigateBackWithPickupPoint(
                        it.pickupPoint?.let { point -> Json.encodeToString(point) },
                        it.cityId,
                        it.finCode,
                        it.userName,
                        it.userLastName,
                        it.userPhoneNumber
                    )
                }

                else -> Unit
            }
        }
    }

    // The sheet exists only while the modal type is not NONE. Dismissing it sets the type back to
    // NONE, which removes the sheet on the next recomposition.
    if (state.deliveryModalType != DeliveryModalTypeEnum.NONE) {
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.onTriggerEvent(
                    CheckoutSelectPickupPointEvent.SetModalType(
                        DeliveryModalTypeEnum.NONE
                    )
                )
            },
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            ),
            shape = RectangleShape,
            dragHandle = {},
            content = { BottomSheetContent(state, viewModel) },
        )
    }

    // The main content is always drawn, and the sheet appears on top of it when it is open.
    CheckoutSelectPickupPointScreenContent(
        state = state,
        onTriggerEvent = { viewModel.onTriggerEvent(it) }
    )
}

/**
 * Stateless layout. It reads only the given state and reports every interaction as an event, so
 * the view model owns all changes.
 */
@Composable
private fun CheckoutSelectPickupPointScreenContent(
    state: CheckoutSelectPickupPointState,
    onTriggerEvent: (CheckoutSelectPickupPointEvent) -> Unit
) {

    val colors = localColorsPalette.current

    val black300 = colors.black300
    val selectedCity = state.selectedCity
    val selectedDistrict = state.selectedDistrict

    // The loading dialog is shown over the content whenever state.isLoading is true.
    DefactoLoadingDialog(isLoading = state.isLoading)

    Column(
        modifier = Modifier.baseScreen(true)
    ) {
        // The close icon sends the plain OnBackPress event, and the view model decides what
        // happens next.
        NavHeaderBar(
            backIconRes = R.drawable.ic_close,
            onBackClick = {
                onTriggerEvent(
                    CheckoutSelectPickupPointEvent.OnBackPress
                )
            },
            title = localRemote("pickupPoint.title")
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ){

            // Shown only when the fin code is enabled. maxLength 7 caps input, so the validation
            // can fail only for 1 to 4 characters. For example, "123" shows the error, while ""
            // and "12345" do not.
            if (state.isFinCodeEnabled) {
                InputTextField(
                    value = InputValue(text = state.finCode),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    label = localRemote("finCodeText"),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    maxLength = 7,
                    singleLine = true,
                    validationList = listOf(
                        TextValidation(
                            localRemote("fincode.v.notvalid"),
                            // true for a non-empty code outside 5..7 characters
                            { text ->
                                text.isNotEmpty() && text.length !in 5..7
                            }
                        )
                    ),
                    onValueChange = { text ->
                        onTriggerEvent(
                            CheckoutSelectPickupPointEvent.OnFinCodeChange(text.text)
                        )
                    }
                )
            }

            // Receiver name, surname and phone fields appear only when state.needsUserInfo is
            // true.
            if (state.needsUserInfo) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = localRemote("pickupPoint.receiver.title"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 10.sp,
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // Name and surname share the row equally through weight(1f). Their values and
                    // validation lists live in state, and each edit is sent back as an event.
                    InputTextField(
                        value = state.userName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = 10.dp),
                        label = localRemote("name"),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        validationList = state.userNameValidationList,
                        onValueChange = { text ->
                            onTriggerEvent(
                                CheckoutSelectPickupPointEvent.OnUserNameChanged(text)
                            )
                        }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    InputTextField(
                        value = state.userLastName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = 10.dp),
                        label = localRemote("surname"),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        validationList = state.userLastNameValidationList,
                        onValueChange = { text ->
                            onTriggerEvent(
                                CheckoutSelectPickupPointEvent.OnUserLastNameChanged(text)
                            )
                        }
                    )
                }

                // Builds the display mask from the state mask. Egypt gets a leading "+". For
                // Turkey, every '0' in the mask is removed, not only a leading one. Then each '#'
                // becomes '_'. For example, the Turkey mask "0### ###" becomes "___ ___".
                var phoneMask =
                    (if (state.isEgypt) "+" else "") +
                            (if (state.isTurkey) state.phoneNumberMask.replace(
                                "0",
                                ""
                            ) else state.phoneNumberMask).replace("#", "_")
                val phoneMaxLength = state.phoneMaxLength
                // Each '#' in the placeholder becomes 'x', so "### ###" is shown as "xxx xxx".
                val phonePlaceHolder =
                    (state.phonePlaceHolder).replace("#", "x")

                InputPhoneField(
                    value = state.userPhoneNumber,
                    mask = phoneMask,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    label = localRemote("mobilephone"),
                    onValueChange = { text ->
                        onTriggerEvent(
                            CheckoutSelectPickupPointEvent.OnUserPhoneChanged(text)
                        )
                    },
                    maxLength = phoneMaxLength,
                    placeholder = phonePlaceHolder,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    validationList = state.userPhoneNumberValidationList
                )
            }
            // The city selector is always clickable and opens the CITY sheet. It shows the chosen
            // city's name or the localized "city" label, and it is marked empty while no city is
            // set.
            DeliverySelectionTextField(
                onItemClicked = {
                    onTriggerEvent(CheckoutSelectPickupPointEvent.SetModalType(DeliveryModalTypeEnum.CITY))
                },
                label = selectedCity?.cityName
                    ?: localRemote("city"),
                modifier = Modifier.border(
                    1.dp,
                    black300,
                ),
            )
            Spacer(modifier = Modifier.height(10.dp))

            // A tap on the district selector opens the DISTRICT sheet only after a city is chosen;
            // without a city the tap is ignored. The label is read from selectedDistrict.cityName.
            DeliverySelectionTextField(
                onItemClicked = {
                    if (selectedCity != null) {
                        onTriggerEvent(CheckoutSelectPickupPointEvent.SetModalType(DeliveryModalTypeEnum.DISTRICT))
                    }
                },
                label = selectedDistrict?.cityName
                    ?: localRemote("county"),
                modifier = Modifier.border(
                    1.dp,
                    black300,
                ),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Index 0 is the list tab and index 1 is the map tab. Any other value shows neither
            // body.
            val selectedTabIndex = state.selectedTabIndex
            val tabItems = listOf(
                localRemote("tab.list"),
                localRemote("tab.map")
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                tabItems.forEachIndexed { index, title ->
                    val isSelected = index == selectedTabIndex

                    // IntrinsicSize.Min makes the column as wide as its title, so the underline
                    // matches the text width. The end padding comes after clickable, so the 16 dp
                    // gap is also tappable.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Min)
                            .clickable {
                                onTriggerEvent(
                                    CheckoutSelectPickupPointEvent.SetTabIndex(index)
                                )
                            }
                            .padding(end = 16.dp)
                    ) {
                        Text(
                            text = title.uppercase(),
                            maxLines = 1,
                            style = if (isSelected)
                                DefactoTypography.current.w500.copy(
                                    color = colors.blackDefault,
                                    fontSize = 12.sp
                                )
                            else
                            DefactoTypography.current.w300.copy(
                                color = colors.blackDefault,
                                fontSize = 12.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Only the selected tab draws the underline. The spacer above it is kept
                        // for both tabs so the titles stay aligned.
                        if (isSelected) {
                            HorizontalDivider(
                                color = colors.blackDefault,
                                thickness = 1.dp,
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            when (selectedTabIndex) {
                0 -> {
                    // The list body gets the same state and event handler, so its selections go
                    // through the same view model path.
                    PickupPointListContent(
                        state = state,
                        onTriggerEvent = onTriggerEvent
                    )
                }
                1 -> {
                    // A null pickupPoints list is shown as an empty map. Tapping a store sends
                    // OnBackPressWithArgs directly with the current city id and fin code, so a map
                    // selection closes the screen through the collector above.
                    CheckoutStoreMapContent(
                        stores = state.pickupPoints ?: emptyList(),
                        onStoreSelected = {
                            onTriggerEvent(
                                CheckoutSelectPickupPointEvent.OnBackPressWithArgs(
                                    pickupPoint = it,
                                    cityId = state.selectedCity?.cityId,
                                    finCode = state.finCode
                                )
                            )
                        }
                    )
                }
            }

        }
    }
}

/**
 * Lint's missing-permission check is turned off for this function. Within it, location is read
 * only in the permission and location-settings result callbacks.
 */
@Composable
@SuppressLint("MissingPermission")
private fun LaunchEffects(
    state: CheckoutSelectPickupPointState,
    onTriggerEvent: (CheckoutSelectPickupPointEvent) -> Unit,
    coroutineScope: CoroutineScope,
    activity: ComponentActivity,
    context: Context,
    lifecycleOwner: LifecycleOwner,
) {
    // The location settings dialog that requestEnableGPS opens reports here: once the user turns
    // location on, the location is fetched as on a check that succeeds at once.
    val gpsSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getOptimizedLocation(context) { lat, lon ->
                    onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocation(LatLng(lat, lon)))
                }
            }
        }

    // Handles the result for both location permissions. Whatever the outcome, it asks the view
    // model to re-check permission and then tries to fetch the location.
    val multiplePermissionResultLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                permissions.isNotEmpty() -> {
                    permissions.forEach {
                        if (it.value) {
                            return@forEach
                        }
                    }
                }
            }
            // This event is sent whatever the grant result is, so the view model reads the actual
            // permission state itself.
            onTriggerEvent(CheckoutSelectPickupPointEvent.OnCheckLocationPermission)
            // On Android 12 (API 31) and above, the location is fetched only after
            // requestEnableGPS confirms the location settings. On older versions it is fetched
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestEnableGPS(context = context, launcher = gpsSettingsLauncher) {
                    getOptimizedLocation(context) { lat, lon ->
                        onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocation(LatLng(lat, lon)))
                    }
                }
            } else {
                getOptimizedLocation(context) { lat, lon ->
                    onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocation(LatLng(lat, lon)))
                }
            }
        }

    // Kept in remember so the same array is reused across recompositions.
    val permissions = remember {
        arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    // Restarts whenever currentLocation changes to an unequal value. Each non-null location starts
    // a nearby pickup-point search, and a null location is skipped.
    LaunchedEffect(key1 = state.currentLocation) {
        if (state.currentLocation != null) {
            onTriggerEvent(
                CheckoutSelectPickupPointEvent.GetNearbyPickupPoints(state.currentLocation)
            )
        }
    }

    // Runs once, on first composition. The flag passed to checkLocationPermissions is the snapshot
    // from that moment, not later updates.
    LaunchedEffect(key1 = Unit) {
        coroutineScope.launch {
            checkLocationPermissions(
                isPermissionGranted = state.isPermissionGranted,
                permissionLauncher = multiplePermissionResultLauncher,
                permissions = permissions,
                context = context,
                onCheckLocationPermission = { onTriggerEvent(CheckoutSelectPickupPointEvent.OnCheckLocationPermission) }
            )
        }
    }

    // Turns the settings-resolution result into a location state: RESULT_OK gives true, and any
    // other code, including a cancel, gives false.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocationState(true))
            } else {
                onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocationState(false))
            }
        }

    // Runs again each time isPermissionGranted changes, and passes the intent-sender launcher so a
    // resolution can be started from resolveLocationSettings.
    LaunchedEffect(key1 = state.isPermissionGranted) {
        coroutineScope.launch {
            resolveLocationSettings(
                setLocationState = { onTriggerEvent(CheckoutSelectPickupPointEvent.SetLocationState(it)) },
                activity = activity,
                launcher = launcher,
                isPermissionGranted = state.isPermissionGranted
            )
        }
    }

    // Re-checks permission on every ON_RESUME, for example after the user returns from system
    // settings. Keying on lifecycleOwner attaches a fresh observer when the owner changes.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onTriggerEvent(CheckoutSelectPickupPointEvent.OnCheckLocationPermission)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops events reaching a screen that has left
            // composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Checks whether the device's location settings allow a high-accuracy request. On success it runs
 * onGpsEnabled. If the failure can be resolved, it shows the system dialog through launcher, whose
 * result callback carries on; other failures end silently with no location fetched.
 */
private fun requestEnableGPS(context: Context, launcher: ActivityResultLauncher<IntentSenderRequest>, onGpsEnabled: () -> Unit) {
    // The given context must be an Activity, because the settings client needs one.
    val activity = context as Activity
    // High accuracy with a 1000 ms interval. The request is used only to describe the needed
    // settings to the check, not to receive updates.
    val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY, 1000L
    ).build()

    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    val client = LocationServices.getSettingsClient(activity)

    val task = client.checkLocationSettings(builder.build())

    // onGpsEnabled runs only when the current settings already meet the request.
    task.addOnSuccessListener {
        onGpsEnabled()
    }

    // Only ResolvableApiException is handled. Any other failure does nothing further.
    task.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            try {
                // Shows the system dialog to turn on location, and the result is delivered to
                // launcher's callback.
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } catch (sendEx: IntentSender.SendIntentException) {
                // The activity's launcher reports an intent it cannot send as a cancelled result;
                // a send failure thrown here is logged and nothing is retried.
                sendLog(
                    tag = TimberTagsEnum.Error,
                    functionName = "requestEnableGPS",
                    exception = sendEx.message.toString()
                )
            }
        }
    }
}
