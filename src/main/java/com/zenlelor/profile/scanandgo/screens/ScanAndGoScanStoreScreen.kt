/*
 * Builds the store-scanning step of the scan-and-go flow as Compose UI. The stateful entry point
 * gets the view model, reports a screen-view event, and turns one-off view-model events into
 * navigation calls or snackbar show/dismiss actions. It then draws the stateless screen with an
 * error snackbar on top. The stateless screen shows a numbered banner, instructions and a camera
 * preview box that becomes a loading indicator while a result is awaited. Both composables collect
 * the same uiEvent SharedFlow, so each emitted event reaches both collectors.
 */
package com.zenlelor.profile.scanandgo.screens

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.DefaultDefactoLoading
import com.zenlelor.baseScreen
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.LoadingView
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.profile.scanandgo.ScanAndGoViewModel
import com.zenlelor.profile.scanandgo.components.ScanAndGoErrorSnackbar
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stateful entry point: it owns the view model, the snackbar state and the event-to-callback
 * routing, and passes plain state and callbacks down to the stateless overload.
 */
@Composable
fun ScanAndGoScanStoreScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    closeScreen: () -> Unit,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model.
    val viewModel: ScanAndGoViewModel = hiltViewModel()
    // Reading state.value below subscribes this composable, so each new uiState recomposes both
    // the full-screen modifier and the inner screen.
    val state = viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // A Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        val screenName = FirebaseConstant.screen
        // Takes the first stack frame from a Kotlin source file and strips the extension, so a
        // frame in ScanAndGoScanStoreScreen.kt yields "ScanAndGoScanStoreScreen"; a null file name
        // gives "Unknown".
        val screenClass = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $screenClass")
        viewModel.sendScreenEvent(
            screenName = "Scan And Go Store Screen",
            screenClass = screenClass
        )
    }

    LaunchedEffect(key1 = Unit) {
        // The collector runs in the remembered scope, which is cancelled when this composable
        // leaves composition, so events stop being routed after the screen is gone.
        coroutineScope.launch {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is ScanAndGoEvent.NavigateNext -> navigate(event.navigation)
                    is ScanAndGoEvent.NavigateBack -> navigateBack()
                    is ScanAndGoEvent.ShowErrorSnackBar -> {
                        // showSnackbar suspends until the snackbar is dismissed or times out, so
                        // it gets its own coroutine to keep the collector free for later events
                        // such as DismissErrorSnackBar.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(localRemote("site.customers.scanandgo.notstoredetail"))
                        }
                    }
                    is ScanAndGoEvent.DismissErrorSnackBar -> {
                        coroutineScope.launch {
                            // currentSnackbarData is null when nothing is shown, so a dismiss
                            // event with no snackbar does nothing.
                            snackbarHostState.currentSnackbarData?.dismiss()
                        }
                    }
                    is ScanAndGoEvent.CloseScreen -> closeScreen()
                    else -> Unit
                }
            }
        }
    }

    // The snackbar is declared after the screen in this Box, so it is drawn above it.
    Box(
        modifier = Modifier.baseScreen(state.value.isFullScreen)
    ) {
        ScanAndGoScanStoreScreen(
            viewState = state.value,
            onTriggerEvent = viewModel::onTriggerEvent,
            uiEvent = viewModel.uiEvent,
        )

        // The close button does not dismiss the snackbar directly. It sends DismissErrorSnackBar
        // to the view model instead.
        ScanAndGoErrorSnackbar(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 16.dp),
            onCloseClicked = {
                viewModel.onTriggerEvent(ScanAndGoEvent.DismissErrorSnackBar)
            }
        )
    }
}

/**
 * Stateless overload. It renders viewState, reports user and camera actions through
 * onTriggerEvent, and listens to uiEvent only to react to barcode detection.
 */
@Composable
fun ScanAndGoScanStoreScreen(
    viewState: ScanAndGoState,
    onTriggerEvent: (ScanAndGoEvent) -> Unit = {},
    uiEvent: SharedFlow<ScanAndGoEvent>,
) {
    // The current context must be a ComponentActivity, or this cast throws. The activity is passed
    // with the preview so the view model can work with the camera.
    val activity = LocalContext.current as ComponentActivity
    // Holds the preview view most recently given to the AndroidView update block, so a
    // BarcodeDetected event can clear it.
    var cameraPreviewView by remember { mutableStateOf<PreviewView?>(null) }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key1 = Unit) {
        coroutineScope.launch {
            uiEvent.collect { event ->
                when (event) {
                    is ScanAndGoEvent.BarcodeDetected -> {
                        // Removing the preview's child views stops showing the camera image once a
                        // code is found. The safe call skips this when no preview has been set
                        // yet.
                        cameraPreviewView?.removeAllViews()
                    }
                    // A failed lookup leaves the camera stopped. Forgetting the preview makes the
                    // update block, which reads it, send OnPreviewReady again, so scanning resumes.
                    is ScanAndGoEvent.ShowErrorSnackBar -> {
                        cameraPreviewView = null
                    }
                    else -> {}
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            QuickShopHeader(onTriggerEvent)

            // Marks this screen as step 1 of the scanning instructions.
            ScanBanner(
                number = 1,
                infoText = localRemote("quickshopping.scanningInfo1")
            )

            Spacer(modifier = Modifier.height(52.dp))

            // Description Icon
            Image(
                painter = painterResource(id = R.drawable.ic_how_works_qucik_shop),
                contentDescription = "How Works Icon",
                modifier = Modifier.size(40.dp)
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Description Text
            Text(
                text = localRemote("qrScanner.descriptionToken"),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Camera Preview
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(285.dp)
                    .clipToBounds()
            ) {
                // While a result is awaited, the preview leaves composition and a loader takes its
                // place. When the wait ends, the factory builds a fresh PreviewView.
                if (viewState.isWaitingResult) {
                    DefaultDefactoLoading(modifier = Modifier
                        .fillMaxWidth()
                        .height(285.dp))
                } else {
                    // update runs after factory and again on later recompositions; OnPreviewReady,
                    // always asking for QR-only scanning, is sent only for a view not yet bound.
                    AndroidView(
                        factory = { context ->
                            val view = PreviewView(context)
                            view.apply {
                                // MATCH_PARENT lets the view fill the 285dp box set by the
                                // AndroidView modifier.
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // COMPATIBLE mode makes CameraX render into a TextureView.
                                // FILL_CENTER scales the feed to cover the view and crops the
                                // overflow, which the parent's clipToBounds keeps hidden.
                                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                                scaleType = PreviewView.ScaleType.FILL_CENTER
                            }

                            view
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(285.dp),
                        update = { previewView ->
                            if (cameraPreviewView !== previewView) {
                            onTriggerEvent(ScanAndGoEvent.OnPreviewReady(previewView, activity, BarcodeScanTypeEnum.JUST_QR))
                            previewView.overlay.clear()
                            cameraPreviewView = previewView
                            }
                        }
                    )
                }
            }

            // The text loading row appears only in the waiting state, under the loader that
            // replaced the preview.
            if (viewState.isWaitingResult) {
                Spacer(modifier = Modifier.height(15.dp))
                LoadingView(localRemote("barcodereading"))
            }

            Spacer(modifier = Modifier.height(54.dp))

            // Info Banner
            InfoBanner(localRemote("quickshopping.attention"))
        }
    }
}

/**
 * A 25dp circle holding the step number. The background is drawn before the border, so the 1dp
 * outline sits on top of the fill.
 */
@Composable
fun NumberCircle(number: Int) {
    Box(
        modifier = Modifier
            .size(25.dp)
            .background(
                color = LocalColorsPalette.current.productDetailComponentBorder,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = LocalColorsPalette.current.black600,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number.toString(),
            style = DefactoTypography.current.w600.copy(
                color = LocalColorsPalette.current.black600,
                fontSize = 11.sp
            )
        )
    }
}

/**
 * A full-width banner that centres a NumberCircle and the given text in one row, with 8dp between
 * them.
 */
@Composable
fun ScanBanner(number: Int, infoText: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalColorsPalette.current.productDetailComponentBorder)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NumberCircle(number = number)

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = infoText,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.black600,
                fontSize = 12.sp
            )
        )
    }
}
