/*
 * Builds a store stock search screen in Compose from two overloads: a stateful entry point that
 * obtains the Hilt view model, logs screen analytics once and sends one-off UI events to
 * navigation, and a stateless overload that renders only from ProductStockNotifyState and reports
 * user actions as SearchStoreEvent values. The stateless overload runs a location chain of keyed
 * effects: request permission, resolve device location settings, then report the last known
 * position as SetCurrentLatLng, with a lifecycle observer asking for a fresh permission check on
 * every resume. Its list shows a sticky header, fixed sections, one row per in-stock store, and a
 * footer that appears only when stores exist. SearchableDropdown is a private picker that opens a
 * full-screen dialog whose text field filters cities by case-insensitive substring.
 */
package com.zenlelor.product.productdetail.searchstore

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.DefactoTypography
import com.zenlelor.OnResumeEffect
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.searchstore.model.CityUiModel
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.getLastKnownLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful overload: owns the view model and its side effects, then passes the collected state and
 * model::onTriggerEvent to the stateless overload.
 */
@Composable
fun SearchStoreScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {

    val context = LocalContext.current
    // The safe cast gives null when the context is not an Activity, so the event collector
    // receives a nullable activity.
    val activity = context as? Activity
    val model: SearchStoreViewModel = hiltViewModel()
    // collectAsState recomposes on every uiState emission, so the resume check below reads the
    // latest selections.
    val viewState by model.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the analytics run once each time this screen enters composition and are
    // not resent on recomposition.
    LaunchedEffect(key1 = Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // When the matching stack frame has no file name, "Unknown" is sent as the class name.
        model.sendScreenEvent("Search Store Screen", className)
        model.insiderTagClickSearchStoreEvent()
    }

    // The search is repeated only when both a city and a size are already selected; otherwise
    // resuming requests nothing. Work started in coroutineScope is cancelled when the screen
    // leaves composition.
    OnResumeEffect {
        if (viewState.selectedCity != null && viewState.selectedSize != null) {
            coroutineScope.launch {
                loadCurrentLocation(context, model)
            }
        }
    }

    // Collects one-off UI events for as long as this screen stays in composition and maps them to
    // navigate, navigateBack or the nullable activity.
    LaunchedEffect(Unit) {
        model
            .uiEvent
            .collect(
                SearchStoreEventCollector(
                    navigate = navigate,
                    navigateBack = navigateBack,
                    activity = activity
                )
            )
    }

    SearchStoreScreen(
        viewState = viewState,
        onTriggerEvent = model::onTriggerEvent
    )
}

/**
 * Stateless overload: everything shown comes from viewState, and every user action or system
 * result goes out through onTriggerEvent.
 */
@Composable
fun SearchStoreScreen(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    // The permission contract yields a single boolean, which is forwarded unchanged so the view
    // model decides how to react.
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onTriggerEvent(SearchStoreEvent.OnLocationPermissionResult(isGranted))
    }

    // Any result other than RESULT_OK, including the user cancelling the settings dialog, is
    // reported as location disabled.
    val locationSettingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // User enabled location
            onTriggerEvent(SearchStoreEvent.SetLocationState(true))
        } else {
            onTriggerEvent(SearchStoreEvent.SetLocationState(false))
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val activity = LocalContext.current as ComponentActivity
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the negated permission flag, so this restarts whenever the flag flips. Launching in
    // coroutineScope instead of the effect's own scope means a call already running is not
    // cancelled by the restart.
    LaunchedEffect(!viewState.isPermissionGranted) {
        coroutineScope.launch {
            requestLocationPermission(viewState, locationPermissionLauncher)
        }
    }

    // Uses the same key change as the effect above, so a permission flip triggers both calls, each
    // reading the current viewState.
    LaunchedEffect(viewState.isPermissionGranted) {
        coroutineScope.launch {
            promptLocationIfGranted(viewState, activity, locationSettingsLauncher, onTriggerEvent)
        }
    }

    // The key is the combined condition, so this restarts only when it changes. For example, with
    // permission granted but location off the key is false and nothing runs; once the settings
    // dialog returns RESULT_OK the key becomes true and the position is fetched once. The inner
    // check stops a fetch when the key changes back to false.
    LaunchedEffect(viewState.isLocationEnabled && viewState.isPermissionGranted) {
        if (viewState.isLocationEnabled && viewState.isPermissionGranted) {
            getLastKnownLocation(context) { lat, lon ->
                onTriggerEvent(
                    SearchStoreEvent.SetCurrentLatLng(
                        latLng = LatLng(lat, lon)
                    )
                )
            }
        }
    }
    // Keyed on lifecycleOwner, so the observer is registered again if the owner changes, and
    // onDispose removes it so it does not outlive this composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // This re-runs whenever the screen comes back to the foreground
                onTriggerEvent(SearchStoreEvent.CheckLocationPermission)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LazyColumn(
        modifier = Modifier.baseScreen(viewState.isFullScreen)
    ) {
        // stickyHeader keeps the header pinned while the sections and store rows scroll beneath
        // it.
        stickyHeader {
            searchStoreHeader(onTriggerEvent)
        }
        // Each section is its own lazy item, in this fixed order, so sections are composed only
        // when they scroll into view.
        item {
            searchStoreSection2(viewState, onTriggerEvent)
        }
        item {
            searchStoreSection3(viewState)
        }
        item {
            searchStoreSection4(viewState = viewState, onTriggerEvent = onTriggerEvent)
        }
        item {
            searchStoreSection5(viewState, onTriggerEvent)
        }
        item {
            searchStoreSection6(viewState)
        }
        item {
            searchStoreSection7(viewState, onTriggerEvent)
        }

        // A null or empty store list adds no rows. Each row receives the whole list plus its
        // index, not just its own store.
        viewState.inStockStores?.let { stores ->
            if (stores.isNotEmpty()) {
                items(stores.size) { index ->
                    searchStoreStockItem(
                        stores = stores,
                        index = index,
                        onTriggerEvent = onTriggerEvent,
                        viewState = viewState
                    )
                }
            }
        }

        // The footer uses the same null or empty check as the rows, so it appears only below at
        // least one store.
        viewState.inStockStores?.let { stores ->
            if (stores.isNotEmpty()) {
                item {
                    searchStoreFooter()
                }
            }
        }
    }
}

/**
 * The caller owns searchText and must feed each onSearchValueChange value back in; only the open
 * or closed state of the dialog is held here. isCityList is passed through unchanged to every row.
 */
@Composable
internal fun SearchableDropdown(
    label: String,
    title: String,
    modifier: Modifier = Modifier,
    selectedItem: String,
    searchText: String,
    onSearchValueChange: (String) -> Unit,
    isCityList: Boolean,
    onTriggerEvent: (SearchStoreEvent) -> Unit,
    cities: List<CityUiModel>? = null,
    customText: String? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current

    val focusRequester = remember { FocusRequester() }

    // Held with remember, so the dialog survives recomposition but not recreation of the activity.
    var isDialogOpen by remember { mutableStateOf(false) }

    // Recomputed on every recomposition. A null name is treated as empty, so it matches only an
    // empty search; for example "ank" matches "Ankara" regardless of case. Null cities give a null
    // list and the dialog shows no rows.
    val filteredList = cities
        ?.filter {
            (it.name ?: "").contains(searchText, ignoreCase = true)
        }

    // Read here because drawBehind runs in a draw scope, where composition locals such as
    // LocalColorsPalette cannot be read.
    val borderColor = LocalColorsPalette.current.productDetailColorHeaderBlack

    Column(modifier = modifier) {
        // Selected item label
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable {
                    // Taps are ignored while cities is null or empty, so an empty dropdown never
                    // opens.
                    if (!cities.isNullOrEmpty()) {
                        isDialogOpen = true
                    }
                }
                .padding(8.dp)
        ) {
            Column {
                Text(
                    text = label,
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp, // Small text size
                        color = LocalColorsPalette.current.productDetailColorHeaderGray
                    )
                )
                Spacer(Modifier.height(8.dp))
                // Selected item label
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // customText, when given, replaces the selected item and switches to the gray
                    // header colour.
                    Text(
                        text = customText ?: selectedItem,
                        modifier = Modifier.weight(1f),
                        style = DefactoTypography.current.w400.copy(
                            color = if (customText != null) LocalColorsPalette.current.productDetailColorHeaderGray else LocalColorsPalette.current.customGray
                        )
                    )

                    Image(
                        painter = painterResource(R.drawable.ic_dropdown_arrow),
                        contentDescription = "Options"
                    )
                }
                Spacer(Modifier.height(8.dp))
                HorizontalDivider(
                    thickness = 1.dp,
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack
                )
            }
        }

        // Dialog for dropdown
        if (isDialogOpen) {
            // usePlatformDefaultWidth and decorFitsSystemWindows both set to false let the dialog
            // fill the window, and imePadding below keeps the list clear of the keyboard.
            Dialog(
                onDismissRequest = { isDialogOpen = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                // Runs each time the dialog content enters composition. It focuses the search field
                // and shows the keyboard so typing can start at once.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
                // Tapping this full-size backdrop, including the 140dp strip left above the sheet,
                // closes the dialog.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding()
                        .safeClickable {
                            isDialogOpen = false
                        }
                ) {
                    // The empty safeClickable consumes taps on the sheet so they do not reach the
                    // backdrop and close the dialog.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 140.dp)
                            .background(LocalColorsPalette.current.white)
                            .safeClickable {
                                // Prevent clicks inside from closing the dialog
                            }
                            .padding(16.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = title,
                                style = DefactoTypography.current.w400.copy(
                                    color = LocalColorsPalette.current.productDetailColorHeaderBlack
                                )
                            )

                            Spacer(Modifier.weight(1f))

                            // The arrow in the title row offers a third way to close, besides back
                            // press and tapping outside.
                            Image(
                                painter = painterResource(R.drawable.ic_dropdown_arrow),
                                contentDescription = "Down Arrow",
                                modifier = Modifier
                                    .size(20.dp)
                                    .safeClickable { isDialogOpen = false },
                                colorFilter = ColorFilter.tint(LocalColorsPalette.current.productDetailColorHeaderBlack)

                            )
                        }

                        Spacer(Modifier.height(8.dp))

                        // Draws only a bottom underline under the search row, using the border
                        // colour captured earlier.
                        Row(
                            modifier = Modifier
                                .drawBehind {
                                    drawLine(
                                        color = borderColor,
                                        start = Offset(0f, size.height), // bottom-left corner
                                        end = Offset(size.width, size.height), // bottom-right corner
                                        strokeWidth = 1.dp.toPx()
                                    )
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_search),
                                contentDescription = "Search Icon",
                                modifier = Modifier.padding(end = 6.dp)
                            )
                            // Shows exactly searchText. Keystrokes reach the field and the
                            // filtered list only after the caller stores the new value and
                            // recomposes with it.
                            BasicTextField(
                                value = searchText,
                                onValueChange = { onSearchValueChange(it) },
                                modifier = Modifier
                                    .height(36.dp)
                                    .background(Color.Transparent)
                                    .focusRequester(focusRequester),
                                textStyle = DefactoTypography.current.w400.copy(
                                    fontSize = 14.sp,
                                    lineHeight = 14.sp,
                                    color = LocalColorsPalette.current.blackDefault
                                ),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                                singleLine = true,
                                decorationBox = { innerTextField ->
                                    searchStoreDecoration(innerTextField)
                                }
                            )
                        }

                        // weight(1f) gives the city list all height left between the search row
                        // and the bottom 8dp spacer.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {

                            // Each row gets the whole filtered list and its index, plus onDismiss
                            // so that a row can close the dialog.
                            filteredList?.let { cities ->
                                items(cities.size) { index ->
                                    searchStoreCityItem(
                                        cities = cities,
                                        index = index,
                                        onTriggerEvent = onTriggerEvent,
                                        isCityList = isCityList,
                                        onDismiss = { isDialogOpen = false }
                                    )
                                }
                            }
                        }

                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
