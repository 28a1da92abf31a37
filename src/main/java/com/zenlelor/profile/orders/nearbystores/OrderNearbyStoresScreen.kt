/*
 * Builds the screen for finding nearby stores for an order. The screen shows city and county
 * pickers, a find button and a store list, and each store can expand an inline map. All state
 * comes from a Hilt view model as one state object, and every user action goes back to it as an
 * OrderNearbyStoresEvent. Location is handled in order: permission is requested, then device
 * location settings are checked, and once both hold, the last known position is sent to the view
 * model. OrderNearbyStoresContent renders the state without holding any, StoreListItem draws one
 * row, and SeachStoreLocationMap draws its map.
 */
package com.zenlelor.profile.orders.nearbystores

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.bitmapDescriptor
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderNearbyStoreSelectionRow
import com.zenlelor.profile.orders.model.OrderStoreUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.getLastKnownLocation
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch

@Composable
fun OrderNearbyStoresScreen(navigateBack: () -> Unit) {
    // Obtained through Hilt from the current ViewModelStoreOwner, so the same instance and its
    // state survive recomposition and configuration changes.
    val viewModel: OrderNearbyStoresViewModel = hiltViewModel()
    // Every new state emitted by the view model triggers a recomposition of this screen and of the
    // content below it.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder

    // Skipping the partial state makes the sheet open straight to full expansion, limited by the
    // 0.8 height fraction set on it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The grant or denial is sent to the view model, which decides the new permission flag that
    // the effects below key on.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.onTriggerEvent(OrderNearbyStoresEvent.OnLocationPermissionResult(isGranted))
    }

    // Only RESULT_OK counts as enabled. A cancel or any other result code reports location as
    // disabled.
    val locationSettingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val isEnabled = if (result.resultCode == android.app.Activity.RESULT_OK) true else false
        viewModel.onTriggerEvent(OrderNearbyStoresEvent.SetLocationState(isEnabled))
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // The cast throws unless the hosting context is a ComponentActivity; that activity is passed
    // to the location-settings check.
    val mainActivity = LocalContext.current as ComponentActivity
    val coroutineScope = rememberCoroutineScope()

    // The effect runs on first composition and again each time the permission flag flips. It
    // passes the launcher and the state snapshot read at that moment.
    LaunchedEffect(!uiState.isPermissionGranted) {
        // The job belongs to the screen's remembered scope, not to the effect, so a restart of the
        // effect does not cancel it; it ends only when the screen leaves composition.
        coroutineScope.launch {
            requestLocationPermission(permissionLauncher, uiStateHolder)
        }
    }

    // This also runs on first composition. Its settings-launcher result comes back as
    // SetLocationState, which feeds the next effect.
    LaunchedEffect(uiState.isPermissionGranted) {
        coroutineScope.launch {
            checkLocationSettings(
                activity = mainActivity,
                uiState = uiStateHolder,
                settingsLauncher = locationSettingsLauncher,
                viewModel = viewModel,
            )
        }
    }

    // The key is the combined flag, so the effect restarts only when both conditions together
    // change. Example: permission true and location false gives key false; when location turns
    // true, the key becomes true and the position is fetched.
    LaunchedEffect(uiState.isLocationEnabled && uiState.isPermissionGranted) {
        // The check is repeated because the effect also runs while the key is false, including on
        // first composition, and must then do nothing.
        if (uiState.isLocationEnabled && uiState.isPermissionGranted) {
            // The callback receives latitude and longitude and wraps them as a LatLng for the view
            // model.
            getLastKnownLocation(context = context) { latitude, longitude ->
                val currentLatLng = LatLng(latitude, longitude)
                viewModel.onTriggerEvent(OrderNearbyStoresEvent.SetCurrentLatLng(currentLatLng))
            }
        }
    }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed in onDispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Re-checking on every resume catches permission changes the user made outside the
                // app, for example in system settings, before coming back.
                viewModel.onTriggerEvent(OrderNearbyStoresEvent.CheckLocationPermission)
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Only NavigateBack is acted on here; every other event from the flow is ignored. Collection
    // lasts as long as this screen is composed.
    LaunchedEffect(viewModel.uiEvent) {
        viewModel.uiEvent.collect { uiEvent ->
            when (uiEvent) {
                is OrderNearbyStoresEvent.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }

    Box(
        modifier = Modifier.baseScreen()
    ) {

        OrderNearbyStoresContent(
            viewState = uiState,
            onTriggerEvent = viewModel::onTriggerEvent,
        )
        // A null loading flag is treated as not loading. Because the overlay is drawn after the
        // content, it sits on top of it.
        DefactoLoading(Modifier, isLoading = uiState.isLoading == true)

        // The sheet exists only while a sheet type is set. A dismissal is reported as
        // DismissDialog, and the sheet stays until the state clears its type.
        uiState.bottomSheetType?.let {
            ModalBottomSheet(
                onDismissRequest = {
                    viewModel.onTriggerEvent(OrderNearbyStoresEvent.DismissDialog)
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxHeight(0.8f)
                    .align(Alignment.BottomCenter),
                sheetState = sheetState,
                shape = RectangleShape,
                containerColor = LocalColorsPalette.current.white,
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                ) {
                    // The field is fully controlled: its value is read back from state, so typed
                    // text appears only after the view model stores it.
                    val text = uiState.searchText
                    val textStyle = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.ordersListColorBlack,
                        fontSize = 12.sp,
                    )

                    // The decoration box draws just the inner field, so there is no placeholder,
                    // border or label around the input.
                    BasicTextField(
                        value = text,
                        onValueChange = {
                            viewModel.onTriggerEvent(OrderNearbyStoresEvent.SearchTextChange(text = it))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = Color.Transparent, shape = RectangleShape),
                        textStyle = textStyle,
                        singleLine = true,
                        cursorBrush = SolidColor(LocalColorsPalette.current.ordersListColorBlack),
                        decorationBox = { innerTextField ->
                            innerTextField()
                        },
                    )

                    LazyColumn {
                        // The options are rendered exactly as held in state; nothing in this
                        // composable filters them by the search text.
                        val filteredOptions = uiState.getBottomSheetOptions()
                        itemsIndexed(filteredOptions) { _, option ->
                            Text(
                                text = option.name ?: "",
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 16.dp)
                                    .clickable {
                                        // The branch is chosen by the sheet type at click time, so
                                        // the same option list serves both city and county
                                        // selection.
                                        when (uiState.bottomSheetType) {
                                            OrderNearbyStoresBottomSheetEnum.CITY -> {
                                                // Picking the already selected city sends nothing.
                                                // When no city is selected, the left side is null,
                                                // so an option whose id is also null sends no event.
                                                if (uiState.selectedCity?.id != option.id) {
                                                    viewModel.onTriggerEvent(
                                                        OrderNearbyStoresEvent.SelectCity(option)
                                                    )
                                                }
                                            }

                                            OrderNearbyStoresBottomSheetEnum.COUNTY -> {
                                                // The same id comparison as for cities applies, here
                                                // against the current county.
                                                if (uiState.selectedCounty?.id != option.id) {
                                                    viewModel.onTriggerEvent(
                                                        OrderNearbyStoresEvent.SelectCounty(option)
                                                    )
                                                }
                                            }

                                            else -> Unit
                                        }
                                    },
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Holds no state of its own: everything it draws comes from viewState, and every interaction is
 * passed up through onTriggerEvent.
 */
@Composable
fun OrderNearbyStoresContent(
    viewState: OrderNearbyStoresState,
    onTriggerEvent: (OrderNearbyStoresEvent) -> Unit,
) {

    Box(modifier = Modifier.fillMaxSize()) {

        Column {

            NavHeaderBar(
                title = localRemote("returninstore"),
                onBackClick = {
                    onTriggerEvent(OrderNearbyStoresEvent.NavigateBack)
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(modifier = Modifier.padding(horizontal = 16.dp)) {
                OrderNearbyStoreSelectionRow(
                    modifier = Modifier.weight(1f),
                    label = viewState.citySectionLabel(),
                    onClick = {
                        onTriggerEvent(
                            OrderNearbyStoresEvent.OpenBottomSheet(bottomSheetType = OrderNearbyStoresBottomSheetEnum.CITY)
                        )
                    },
                )

                Spacer(Modifier.width(16.dp))

                // The county row takes taps only once a city is selected; a tap sends
                // OpenBottomSheet for COUNTY.
                OrderNearbyStoreSelectionRow(
                    modifier = Modifier.weight(1f),
                    label = viewState.countySectionLabel(),
                    onClick = {
                        onTriggerEvent(
                            OrderNearbyStoresEvent.OpenBottomSheet(OrderNearbyStoresBottomSheetEnum.COUNTY)
                        )
                    },
                    enabled = viewState.selectedCity != null,
                )
            }

            Spacer(Modifier.height(16.dp))

            // Background and text colour both switch on isButtonEnabled, and the clickable below
            // is disabled by the same flag, so FindStore is sent only when enabled.
            val buttonColor =
                if (viewState.isButtonEnabled)
                    LocalColorsPalette.current.productDetailSizeOptionColorBlack
                else
                    LocalColorsPalette.current.gray300

            // Modifier order matters here. The outer paddings form the margin, the background
            // fills inside them, and clickable comes after the inner padding, so touches register
            // only inside that 8dp by 12dp inset. The explicit color argument overrides the colour
            // in style.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(buttonColor)
                    .padding(horizontal = 8.dp, vertical = 12.dp)
                    .clickable(
                        enabled = viewState.isButtonEnabled
                    ) {
                        onTriggerEvent(OrderNearbyStoresEvent.FindStore)
                    },
                text = localRemote("find.store"),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ),
                color = if (viewState.isButtonEnabled)
                    LocalColorsPalette.current.white
                else
                    LocalColorsPalette.current.gray200
            )

            LazyColumn {
                val stores = viewState.stores

                // Stores show only when the list is non-empty and the loading flag is exactly
                // false; a null flag hides the list just as true does.
                if (!stores.isNullOrEmpty() && viewState.isLoading == false) {
                    items(stores) { store ->
                        StoreListItem(
                            store = store,
                            onTriggerEvent = onTriggerEvent,
                            permissionState = viewState.isPermissionGranted,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one store card: name, an optional distance, the address, and a toggle that opens or closes
 * an inline map.
 */
@Composable
fun StoreListItem(
    store: OrderStoreUiModel,
    onTriggerEvent: (OrderNearbyStoresEvent) -> Unit,
    permissionState: Boolean,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, start = 12.dp, end = 12.dp),
        color = LocalColorsPalette.current.lightGray,
    ) {

        Column(modifier = Modifier.padding(16.dp)) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The name is cut to its first 25 characters before layout, so a 30-character name
                // shows only 25 of them, and the ellipsis applies only if even those overflow one
                // line.
                Text(
                    text = store.storeName?.take(25).orEmpty(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack
                    ),
                )

                // Distance is shown only when location permission is granted.
                if (permissionState) {
                    Text(
                        text = "${store.distance} Km",
                        maxLines = 1,
                        style = DefactoTypography.current.w400.copy(
                            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = store.storeAddress.orEmpty(),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (LocalLayoutDirection.current == LayoutDirection.Ltr) Arrangement.Start else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label uses the same three-part condition as the map below. If coordinates
                // are missing, it stays on the show-map text even when isMapCardOpen is true.
                Text(
                    text = if (store.isMapCardOpen && store.storeLatitude != null && store.storeLongitude != null) {
                        localRemote("pickupPoint.warehouses.closemap")
                    } else localRemote("show.map"),
                    style = DefactoTypography.current.w600.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.Underline
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeClickable {
                            // A store without an id sends an empty string as the changed id.
                            onTriggerEvent(
                                OrderNearbyStoresEvent.ChangeMapVisibilityInItem(
                                    id = store.id.orEmpty()
                                )
                            )
                        }
                )
            }

            // The map needs both coordinates. isMapCardOpen alone is not enough, and the non-null
            // assertions inside rest on these checks.
            if (store.isMapCardOpen && store.storeLatitude != null && store.storeLongitude != null) {

                Spacer(modifier = Modifier.height(16.dp))

                SeachStoreLocationMap(
                    latitude = store.storeLatitude!!,
                    longitude = store.storeLongitude!!,
                    googleMapsNotFound = localRemote("google.maps.not.found"),
                )
            }
        }
    }
}

/**
 * Shows a fixed-height map centred at zoom 12 on one marker. Tapping the map hands the coordinates
 * to an external maps app through a geo URI.
 */
@Composable
fun SeachStoreLocationMap(
    latitude: Double,
    longitude: Double,
    googleMapsNotFound: String,
) {
    val context = LocalContext.current

    val markerLatLng = LatLng(latitude, longitude)

    // Recreated when latitude or longitude change, so the marker follows new coordinates; the
    // camera below is moved to them as well.
    val markerState = remember(latitude, longitude) {
        MarkerState(position = markerLatLng)
    }

    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(markerLatLng, 12f)
    }
    LaunchedEffect(latitude, longitude) {
        cameraPositionState.position = CameraPosition.fromLatLngZoom(markerLatLng, 12f)
    }
    // Compass is off; other map UI settings keep the library defaults.
    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .height(241.dp),
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(compassEnabled = false),
        onMapClick = {
            // Opens the store location in the Google Maps app, if installed
            val gmmIntentUri =
                Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(Acme)")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")

            if (mapIntent.resolveActivity(context.packageManager) != null) {
                // Runs only when resolveActivity finds a handler in the pinned package. Without
                // that check, startActivity would throw ActivityNotFoundException.
                context.startActivity(mapIntent)
            } else {
                // Shown instead when no installed app can handle the intent, using the message
                // passed in by the caller.
                Toast.makeText(
                    context,
                    googleMapsNotFound,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    ) {
        // Built inside the map content, so the vector marker drawable is turned into a map icon
        // each time this content recomposes.
        val markerIcon = bitmapDescriptor(
            context = context,
            vectorResId = R.drawable.ic_df_map_marker
        )

        Marker(
            state = markerState,
            icon = markerIcon,
        )
    }
}
