/*
 * Builds the checkout step where a shopper picks a pickup store. The shopper may enter a fin code
 * and receiver details, chooses a city and district, and browses matching stores as a list or on a
 * map. UI state flows one way: the Hilt view model exposes uiState, the composables read it, and
 * every interaction goes back to the view model as a CheckoutSelectStoreEvent through
 * onTriggerEvent. Location work runs alongside: permissions are requested, GPS settings are
 * checked on newer Android versions, and each new position triggers a nearby-store lookup.
 * Returning to checkout is driven by one-off events collected from uiEvent and passed to
 * navigateBack.
 */
package com.zenlelor.checkout.checkoutselectstore

import android.Manifest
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkoutselectstore.components.CheckoutStoreListContent
import com.zenlelor.checkout.checkoutselectstore.components.CheckoutStoreMapContent
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.LocalColorsPalette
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
 * Entry point of the screen. navigateBack receives the chosen store (as JSON), the fin code and the
 * pickup contact's name, last name and phone, any of which may be null, and is called only through the uiEvent collector below.
 */
@Composable
fun CheckoutSelectStoreScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: (
        selectedStore: String?,
        finCode: String?,
        userName: String?,
        userLastName: String?,
        userPhone: String?
    ) -> Unit,
) {
    val viewModel: CheckoutSelectStoreViewModel = hiltViewModel()
    // collectAsState recomposes the screen on every new uiState value, so all branches below
    // reflect the latest state snapshot.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Precondition: the hosting context must be a ComponentActivity, otherwise this cast throws.
    // The same context is later cast to Activity inside requestEnableGPS.
    val activity = LocalContext.current as ComponentActivity
    val scope = rememberCoroutineScope()
    // Registers the permission and settings launchers plus the location effects. It stays in
    // composition for the whole screen so their callbacks remain attached.
    LaunchEffects(
        state, viewModel::onTriggerEvent, scope, activity,
        context,
        lifecycleOwner
    )

    // Keyed on Unit, so the collector starts once when the screen enters composition and stays
    // active until it leaves.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect(CheckoutSelectStoreScreenCollector(navigateBack))
    }

    // Sheet visibility is derived only from state: any modal type other than NONE shows it.
    // Dismissing sends NONE back, which keeps the state and the sheet in step.
    if (state.deliveryModalType != DeliveryModalTypeEnum.NONE) {
        // The sheet state is created inside this branch, so each time the sheet reopens it starts
        // fresh and skips the half-expanded position.
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.onTriggerEvent(
                    CheckoutSelectStoreEvent.SetModalType(
                        DeliveryModalTypeEnum.NONE
                    )
                )
            },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            shape = RectangleShape,
            dragHandle = {},
            content = { CheckoutSelectStoreSheetContent(state, viewModel) }
        )
    }

    // Renders the form, selectors, tabs and store views. It never touches the view model directly
    // and only emits events.
    CheckoutSelectStoreScreenContent(state, viewModel::onTriggerEvent)
}

/**
 * Stateless body of the screen: it reads fields from state and turns every user action into an
 * event, holding no state of its own.
 */
@Composable
private fun CheckoutSelectStoreScreenContent(
    state: CheckoutSelectStoreState,
    onTriggerEvent: (CheckoutSelectStoreEvent) -> Unit
) {
    val lineColor = LocalColorsPalette.current.black300
    val selectedCity = state.selectedCity
    val selectedDistrict = state.selectedDistrict
    // Shown over the screen while state.isLoading is true, regardless of the selected tab or an
    // open sheet.
    DefactoLoadingDialog(
        isLoading = state.isLoading,
    )

    Column(
        modifier = Modifier.baseScreen(true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavHeaderBar(
            title = localRemote("select.store"),
            onBackClick = { onTriggerEvent(CheckoutSelectStoreEvent.OnBackPress) },
            backIconRes = com.zenlelor.features.common.R.drawable.ic_close
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fin code field appears only when the state enables it. Its text lives in
            // state.finCode, and each keystroke is sent back as OnFinCodeChange.
            if (state.isFinCodeEnabled) {
                // Input is capped at 7 characters. In the validation rule && binds tighter than
                // ||, so it returns true for 1 to 4 characters or for 8 and more. It returns false
                // for an empty value or for 5 to 7 characters; for example "1234" gives true and
                // "12345" gives false.
                InputTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    label = localRemote("finCodeText"),
                    value = InputValue(state.finCode),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = {
                        onTriggerEvent(CheckoutSelectStoreEvent.OnFinCodeChange(it.text))
                    },
                    maxLength = 7,
                    validationList = listOf(
                        TextValidation(
                            message = localRemote("fincode.v.notvalid"),
                            validate = { stringValue ->
                                stringValue.isNotEmpty() && stringValue.length < 5 || stringValue.length >= 8
                            }
                        )
                    ),
                    enabled = true
                )
            }

            // Receiver name, surname and phone are asked for only when the state says user info is
            // needed. Each field keeps its value and validation list in state and reports edits as
            // its own event.
            if (state.needsUserInfo) {
                Text(
                    text = localRemote("pickupPoint.receiver.title"),
                    Modifier.fillMaxWidth(),
                    style = DefactoTypography.current.w400.copy(fontSize = 10.sp)
                )
                Spacer(Modifier.height(12.dp))

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Name and surname share the row equally through weight(1f), with a 10 dp gap
                    // between them.
                    InputTextField(
                        modifier = Modifier.weight(1f),
                        label = localRemote("name"),
                        value = state.userName,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        onValueChange = {
                            onTriggerEvent(CheckoutSelectStoreEvent.OnUserNameChanged(it))
                        },
                        validationList = state.userNameValidationList
                    )
                    Spacer(Modifier.width(10.dp))
                    InputTextField(
                        modifier = Modifier.weight(1f),
                        label = localRemote("surname"),
                        value = state.userLastName,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        onValueChange = {
                            onTriggerEvent(CheckoutSelectStoreEvent.OnUserLastNameChanged(it))
                        },
                        validationList = state.userLastNameValidationList
                    )
                }

                // The mask is built in three steps: a "+" prefix when isEgypt, removal of every
                // "0" character from phoneNumberMask when isTurkey, then each "#" turned into "_".
                // For example, a Turkish mask "0### ###" becomes "### ###" and then "___ ___". The
                // placeholder likewise turns each "#" into "x".
                InputPhoneField(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp),
                    state.userPhoneNumber,
                    true,
                    label = localRemote("mobilephone"),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    onValueChange = {
                        onTriggerEvent(CheckoutSelectStoreEvent.OnUserPhoneChanged(it))
                    },
                    mask = ((if (state.isEgypt) "+" else "") + if (state.isTurkey) state.phoneNumberMask.replace(
                        "0", ""
                    ) else state.phoneNumberMask).replace(
                        "#",
                        "_"
                    ),
                    maxLength = state.phoneMaxLength,
                    placeholder = state.phonePlaceHolder.replace("#", "x"),
                    validationList = state.userPhoneNumberValidationList,
                    enabled = true
                )
            }

            // The city selector always opens the CITY sheet. With no city chosen, it shows the
            // localised "city" placeholder.
            DeliverySelectionTextField(
                onItemClicked = { onTriggerEvent(CheckoutSelectStoreEvent.SetModalType(DeliveryModalTypeEnum.CITY)) },
                label = selectedCity?.cityName ?: localRemote("city"),
                modifier = Modifier
                    .border(1.dp, lineColor)
            )
            Spacer(modifier = Modifier.height(10.dp))

            // The district selector opens its sheet only once a city is selected, so the DISTRICT
            // modal is never set without a city. The district's label is read from its cityName
            // field.
            DeliverySelectionTextField(
                onItemClicked = { if (selectedCity != null) onTriggerEvent(CheckoutSelectStoreEvent.SetModalType(DeliveryModalTypeEnum.DISTRICT)) },
                label = selectedDistrict?.cityName ?: localRemote("county"),
                modifier = Modifier
                    .border(1.dp, lineColor)
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Index 0 is the list tab and index 1 is the map tab; this order must match the when
            // branches below.
            val selectedTabIndex = state.selectedTabIndex
            val tabs = listOf(localRemote("list"), localRemote("map"))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                tabs.forEachIndexed { index, tabName ->
                    val isSelected = index == selectedTabIndex

                    // Width follows the intrinsic minimum of the label column, which keeps the
                    // selected tab's divider from stretching across the row.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Min)
                            .clickable {
                                // Tapping a tab only emits its index. The view model decides
                                // selectedTabIndex, and the content switches when the next state
                                // arrives.
                                onTriggerEvent(
                                    CheckoutSelectStoreEvent.SetStoreTabIndex(
                                        index
                                    )
                                )
                            }
                            .padding(end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = tabName.uppercase(),
                            maxLines = 1,
                            style = if (isSelected) DefactoTypography.current.w500.copy(
                                fontSize = 12.sp,
                                color = LocalColorsPalette.current.blackDefault
                            ) else DefactoTypography.current.w300.copy(
                                fontSize = 12.sp,
                                color = LocalColorsPalette.current.blackDefault
                            ),
                        )
                        Spacer(Modifier.height(8.dp))

                        if (isSelected) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = LocalColorsPalette.current.blackDefault
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))

            // Any index other than 0 or 1 renders no store content.
            when (selectedTabIndex) {
                0 -> {
                    // The list view receives the whole state and the callback, so its selections
                    // travel through the same event stream.
                    CheckoutStoreListContent(
                        state,
                        onTriggerEvent
                    )
                }

                1 -> {
                    // The map shows only in-stock stores, treating a null list as empty. Tapping a
                    // store sends OnBackPressWithArgs with that store and the current fin code,
                    // which is how a choice made on the map leaves the screen.
                    CheckoutStoreMapContent(
                        state.inStockStores.orEmpty(),
                        onStoreSelected = { store ->
                            onTriggerEvent(
                                CheckoutSelectStoreEvent.OnBackPressWithArgs(
                                    store,
                                    state.finCode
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
 * Wires the location flow. It sets up a permission request whose result reads the device position,
 * a nearby-store lookup whenever the position changes, and a one-time permission check on entry.
 * It also registers a settings launcher that reports whether location was enabled, and a recheck
 * on every resume.
 */
@Composable
private fun LaunchEffects(
    state: CheckoutSelectStoreState,
    onTriggerEvent: (CheckoutSelectStoreEvent) -> Unit,
    scope: CoroutineScope,
    activity: ComponentActivity,
    context: Context,
    lifecycleOwner: LifecycleOwner
) {

    // The location settings dialog that requestEnableGPS opens reports here: once the user turns
    // location on, the position is read as on a check that succeeds at once.
    val gpsSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            getOptimizedLocation(context) { latitude, longitude ->
                onTriggerEvent(CheckoutSelectStoreEvent.SetLocation(LatLng(latitude, longitude)))
            }
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        val permissionGranted = isGranted.all { it.value }
        // Sent whether or not all permissions were granted, so the permission status is re-read
        // after the dialog closes.
        onTriggerEvent(
            CheckoutSelectStoreEvent.OnCheckLocationPermission
        )

        // On Android 12 (API 31) and above, the position is read only after the location settings
        // check succeeds; on older versions it is read right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestEnableGPS(context, gpsSettingsLauncher) {
                // Each reported coordinate pair is wrapped in a LatLng and sent as SetLocation.
                getOptimizedLocation(context) { latitude, longitude ->
                    onTriggerEvent(
                        CheckoutSelectStoreEvent.SetLocation(
                            LatLng(latitude, longitude)
                        )
                    )
                }
            }
        } else {
            getOptimizedLocation(context) { latitude, longitude ->
                onTriggerEvent(
                    CheckoutSelectStoreEvent.SetLocation(
                        LatLng(latitude, longitude)
                    )
                )
            }
        }
    }

    // Remembered so the same array is reused across recompositions. Fine and coarse location are
    // requested together.
    val permissions = remember {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    // Keyed on currentLocation, so a nearby-store lookup of Store type runs on first composition
    // and again on every location change. A null location skips it.
    LaunchedEffect(state.currentLocation) {
        if (state.currentLocation != null) {
            onTriggerEvent(
                CheckoutSelectStoreEvent.GetNearbyStore(
                    state.currentLocation,
                    type = DeliveryTypeEnum.Store
                )
            )
        }
    }

    // Runs once on entry. The state passed to checkLocationPermissions is the one from first
    // composition, not later updates.
    LaunchedEffect(Unit) {
        scope.launch {
            checkLocationPermissions(
                state.isPermissionGranted,
                permissionLauncher,
                permissions,
                context
            ) { onTriggerEvent(CheckoutSelectStoreEvent.OnCheckLocationPermission) }
        }
    }

    // Any result other than RESULT_OK, including the user cancelling, is reported as location
    // disabled.
    val locationSettingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            onTriggerEvent(CheckoutSelectStoreEvent.SetLocationState(true))
        } else {
            onTriggerEvent(CheckoutSelectStoreEvent.SetLocationState(false))
        }
    }

    // Restarts whenever isPermissionGranted changes, including on first composition, so location
    // settings are resolved again after a permission change.
    LaunchedEffect(state.isPermissionGranted) {
        scope.launch {
            resolveLocationSettings(
                state.isPermissionGranted,
                activity,
                locationSettingsLauncher
            ) { onTriggerEvent(CheckoutSelectStoreEvent.SetLocationState(it)) }
        }
    }

    // Re-checks permission on every ON_RESUME, so changes made in system settings while the app
    // was in the background are picked up on return.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onTriggerEvent(CheckoutSelectStoreEvent.OnCheckLocationPermission)
            }
        }

        // Adding the observer to an already resumed lifecycle delivers ON_RESUME straight away, so
        // a check also fires at registration.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer on dispose, or when lifecycleOwner changes, stops lifecycle events
        // from reaching a screen that has left composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Checks whether device location settings meet a high-accuracy request and calls onGpsEnabled only
 * when they already do; otherwise the resolution dialog goes through launcher, whose result
 * callback carries on. Precondition: context must be an Activity, since it is cast for the
 * settings client.
 */
fun requestEnableGPS(
    context: Context,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    onGpsEnabled: () -> Unit,
) {

    // Uses high accuracy with a 1000 ms interval. This request is used only to check settings; no
    // location updates are started here.
    val locationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        1000L
    ).build()

    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)

    val settingsClient = LocationServices.getSettingsClient(context as Activity)
    val task = settingsClient.checkLocationSettings(builder.build())

    // Success means the settings already satisfy the request, so the location can be read
    // immediately.
    task.addOnSuccessListener {
        onGpsEnabled()
    }.addOnFailureListener { exception ->
        if (exception is ResolvableApiException) {
            // If the user can fix the settings, the system dialog is launched through launcher,
            // and its result goes to that launcher's callback, not to onGpsEnabled. Failures that
            // are not resolvable take no action here.
            try {
                launcher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            } catch (sendEx: IntentSender.SendIntentException) {
                // The activity's launcher reports a dialog it cannot send as a cancelled result;
                // a send failure thrown here is only logged with the exception message.
                sendLog(
                    TimberTagsEnum.Error,
                    functionName = "requestEnableGPS",
                    exception = sendEx.message.toString()
                )
            }
        }
    }
}
