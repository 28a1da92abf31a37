/*
 * Barcode search: one tab scans with the camera, the other takes a typed 13-digit barcode. The
 * camera permission is checked through BarcodeViewModel; a request is shown when the view model asks
 * for one, and a settings dialog when the permission was refused for good. The camera preview is
 * handed to the view model once it exists. A found product comes back as NavigateNext and is opened
 * with popUpGotoPage, so the back stack returns to the page the scan started from.
 */
package com.zenlelor.product.search.barcode

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

@Composable
fun BarcodeScreen(
    navController: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    popUpGotoPage: (NavSources, Int) -> Unit,
) {
    val viewModel: BarcodeViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // This context is used to start the app-details settings screen. It is also the fallback
    // activity when the preview's own context is not a ComponentActivity.
    val context = LocalContext.current

    // The effect is keyed on the uiEvent flow, so collection starts once and restarts only if the
    // view model exposes a different flow. It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel.uiEvent) {
        // barcodeScreenSourcePageType is read from currentState when each event arrives, not from
        // the collected viewState. When it is set, it goes to popUpGotoPage as the Int; when it is
        // null, a plain navController call is made.
        viewModel.uiEvent.collect(
            BarcodeEventCollector(
                navigate = { navigation ->
                    val sourcePageType = viewModel.currentState.barcodeScreenSourcePageType
                    if (sourcePageType != null) popUpGotoPage(navigation, sourcePageType)
                    else navController(navigation)
                },
                navigateBack = navigateBack
            )
        )
    }

    // The launcher has to be registered during composition, before any launch. The user's answer
    // goes back as OnCameraPermissionResult, and the view model's resulting state decides what the
    // screen shows next.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        viewModel.onTriggerEvent(BarcodeViewEvent.OnCameraPermissionResult(granted))
    }

    // This runs once each time the screen enters composition. The check comes first and may set
    // shouldShowCameraPermissionRequest, which the effect below watches.
    LaunchedEffect(Unit) {
        viewModel.onTriggerEvent(BarcodeViewEvent.CheckCameraPermission)
    }

    // The effect is keyed on the flag, so the request is launched when the flag becomes true.
    // While the flag stays true, recompositions do not launch it again; it launches again only
    // after the flag goes false and then true.
    LaunchedEffect(viewState.shouldShowCameraPermissionRequest) {
        if (viewState.shouldShowCameraPermissionRequest) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    if (viewState.shouldShowSettingsDialog) {
        // Every way of closing the dialog sends DismissSettingsDialog: tapping outside, Settings
        // and Cancel. This lets the view model clear shouldShowSettingsDialog. On Settings, the
        // dismiss is sent before this app's details page is opened through a package: URI.
        AlertDialog(
            onDismissRequest = { viewModel.onTriggerEvent(BarcodeViewEvent.DismissSettingsDialog) },
            text = { Text(localRemote("camera.permission.settings.message")) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onTriggerEvent(BarcodeViewEvent.DismissSettingsDialog)
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }) { Text(localRemote("settings")) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onTriggerEvent(BarcodeViewEvent.DismissSettingsDialog) }) {
                    Text(localRemote("cancel"))
                }
            }
        )
    }

    Column(modifier = Modifier.baseScreen(true).fillMaxSize()) {
        NavHeaderBar(
            onBackClick = { viewModel.onTriggerEvent(BarcodeViewEvent.OnBackClick) },
            title = localRemote("barcode.search")
        )
        // selectedTab is used directly as the tab index: 0 is the scan tab and 1 is code entry.
        // Any value other than 0 shows the entry field below.
        TabRow(selectedTabIndex = viewState.selectedTab) {
            Tab(
                selected = viewState.selectedTab == 0,
                onClick = { viewModel.onTriggerEvent(BarcodeViewEvent.OnTabSelected(0)) },
                text = { Text(localRemote("barcode.scan")) }
            )
            Tab(
                selected = viewState.selectedTab == 1,
                onClick = { viewModel.onTriggerEvent(BarcodeViewEvent.OnTabSelected(1)) },
                text = { Text(localRemote("barcode.enter.code")) }
            )
        }
        // weight(1f) gives this box the height left over after the header, the tabs and the
        // not-found text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            if (viewState.selectedTab == 0) {
                // The preview is created only once isCameraReady is true. The factory runs each
                // time the AndroidView is created. For example, switching to tab 1 and back to 0
                // builds a new PreviewView and sends OnPreviewReady again.
                if (viewState.isCameraReady) {
                    // The activity is taken from the factory's context first and LocalContext
                    // second. If neither is a ComponentActivity, the preview is shown but the view
                    // model is never told about it.
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { ctx ->
                            PreviewView(ctx).also { previewView ->
                                (ctx as? ComponentActivity ?: context as? ComponentActivity)?.let { activity ->
                                    viewModel.onTriggerEvent(BarcodeViewEvent.OnPreviewReady(previewView, activity))
                                }
                            }
                        }
                    )
                }
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    // The field shows barcodeText.text from state, and each edit goes only to the
                    // view model. A change appears once the state is updated, so any digit
                    // filtering or length limit is applied in the view model.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = viewState.barcodeText.text,
                        onValueChange = { viewModel.onTriggerEvent(BarcodeViewEvent.OnBarcodeInputChanged(it)) },
                        label = { Text(localRemote("barcode.number")) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
            }
            // The spinner is drawn last inside the box, so it appears centred over the camera
            // preview or over the entry field.
            if (viewState.isBarcodeInputSearchLoading) {
                CircularProgressIndicator()
            }
        }
        // The not-found text sits outside the weighted box, below the tab content, and is shown on
        // either tab.
        if (viewState.productNotFoundWithBarcode) {
            Text(
                text = localRemote("barcode.product.not.found"),
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}
