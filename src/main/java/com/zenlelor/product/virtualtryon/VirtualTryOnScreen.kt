/*
 * Hosts the virtual try-on flow in Compose. The stateful entry point gets a Hilt ViewModel, sends
 * it an initialize event once, routes an optional incoming media URL to a video or image event,
 * and turns one-time ViewModel events into navigation callbacks. UI state collected from the
 * ViewModel drives three layers stacked over the stateless overload: a modal product sheet, a
 * camera overlay and a dimmed loading overlay. The stateless overload picks one of four content
 * composables from the screen state, and every user action flows back through onTriggerEvent.
 */
package com.zenlelor.product.virtualtryon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.baseScreen
import com.zenlelor.features.common.R
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.virtualtryon.components.AnimationRotationContent
import com.zenlelor.product.virtualtryon.components.InitialContent
import com.zenlelor.product.virtualtryon.components.PhotoCapturedContent
import com.zenlelor.product.virtualtryon.components.TryOnComposeContent
import com.zenlelor.product.virtualtryon.components.VirtualTryOnProductsBottomSheet
import com.zenlelor.safeClickable

@Composable
fun VirtualTryOnScreen(
    insiderImageUrl: String? = null,
    virtualTryOnList: String? = null,
    pdpFirstImageUrl: String? = null,
    shouldResetState: Boolean = false,
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    val viewModel = hiltViewModel<VirtualTryOnViewModel>()

    // Initialize with PDP product and shouldResetState flag
    LaunchedEffect(Unit) {
        // The key is Unit, so this runs once when the screen enters composition. Later changes to
        // these parameters are not sent again.
        viewModel.onTriggerEvent(
            VirtualTryOnEvent.InitializeScreen(
                virtualTryOnList = virtualTryOnList,
                shouldResetState = shouldResetState,
                pdpFirstImageUrl = pdpFirstImageUrl
            )
        )
    }

    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet stays composed until it has actually reached Hidden, not just until the state flag
    // turns false. This lets the hide() call below finish its animation on a sheet that is still
    // in composition.
    val showSheet by remember { derivedStateOf { viewState.sheetState || sheetState.currentValue != SheetValue.Hidden } }
    val showCamera by remember { derivedStateOf { viewState.showCamera } }

    // Keyed on the URL, so a new URL re-runs the routing. A null URL sends nothing.
    LaunchedEffect(insiderImageUrl) {
        insiderImageUrl?.let { url ->
            val lowerUrl = url.lowercase()
            // The check ignores case and also matches any URL containing "video". For example,
            // "CLIP.MOV" lowercases to "clip.mov" and goes to animation rotation, while
            // "photo.jpg" goes to try-on compose.
            val isVideo = lowerUrl.endsWith(".mp4") ||
                    lowerUrl.endsWith(".webm") ||
                    lowerUrl.endsWith(".mov") ||
                    lowerUrl.contains("video")
            if (isVideo) {
                viewModel.onTriggerEvent(VirtualTryOnEvent.SetAnimationRotationFromUrl(url))
            } else {
                viewModel.onTriggerEvent(VirtualTryOnEvent.SetTryOnComposeFromUrl(url))
            }
        }
    }

    /**
     * Collect one-time events from the ViewModel.
     * This single collector handles the navigation events.
     */
    LaunchedEffect(viewModel.uiEvent) {
        // collect suspends for as long as the effect lives. Event types other than the two
        // navigation events are ignored here.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is VirtualTryOnEvent.NavigateBack -> navigateBack()
                is VirtualTryOnEvent.NavigateNext -> navigate(event.navigation)
                // Other event types can be handled here if needed
                else -> {}
            }
        }
    }

    /**
     * Manually control the visibility of the bottom sheet based on the ViewModel state.
     */
    LaunchedEffect(viewState.sheetState) {
        // show() and hide() are suspending animations. If sheetState flips mid-animation, this
        // effect is cancelled and restarted with the new value.
        if (viewState.sheetState) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    if (showSheet) {
        VirtualTryOnProductsBottomSheet(
            sheetState = sheetState,
            viewState = viewState,
            onTriggerEvent = viewModel::onTriggerEvent
        )
    }

    /**
     * Runs whenever `mannequinSuccessData` or `productsTryOn` changes.
     * If both are non-null, the event to open the bottom sheet is triggered.
     */
    LaunchedEffect(viewState.mannequinSuccessData, viewState.productsTryOn) {
        // The sheet opens only once both pieces of data exist. This can fire again each time
        // either value changes while both are non-null.
        if (viewState.mannequinSuccessData != null && viewState.productsTryOn != null) {
            viewModel.onTriggerEvent(VirtualTryOnEvent.OpenBottomSheet)
        }
    }

    // Box draws its children in order, so the camera and the loading overlay paint over the main
    // content.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        /**
         * The main UI of the screen.
         */
        VirtualTryOnScreen(
            onTriggerEvent = viewModel::onTriggerEvent,
            viewState = viewState,
        )
        if (showCamera) {
            // The trailing lambda is the camera's close callback. It closes the camera through the
            // ViewModel rather than changing local state.
            CustomCameraScreen(viewModel, viewState, viewState.showCamera) {
                viewModel.onTriggerEvent(VirtualTryOnEvent.CloseCamera)
            }
        }
        // The spinner covers the whole box with a half-transparent black layer, but only while the
        // camera is not shown.
        if(viewState.isCaptureLoading && !showCamera){
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Color.White)
            }
        }
    }
}

/**
 * The main UI router. It determines which content to show based on the state of VirtualTryOnState.
 */
@Composable
fun VirtualTryOnScreen(
    onTriggerEvent: (VirtualTryOnEvent) -> Unit,
    viewState: VirtualTryOnState
) {
    // The close icon sits at the top end, and the weighted Box below takes all the remaining
    // height.
    Column(
        modifier = Modifier.baseScreen(true).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .align(Alignment.End)
                .padding(vertical = 24.dp)
                .safeClickable {
                    // Closing only sends an event. The screen's navigateBack runs only when
                    // NavigateBack comes back through uiEvent.
                    onTriggerEvent(VirtualTryOnEvent.NavigateBack)
                }
                .size(16.dp)
        )

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Each branch receives the narrowed screen state together with the full viewState and
            // the event callback.
            when (val screenState = viewState.screenState) {
                is VirtualTryOnScreenState.AnimationRotation -> {
                    AnimationRotationContent(screenState, viewState, onTriggerEvent)
                }

                is VirtualTryOnScreenState.TryOnCompose -> {
                    TryOnComposeContent(screenState, viewState, onTriggerEvent)
                }

                is VirtualTryOnScreenState.PhotoCaptured -> {
                    PhotoCapturedContent(screenState, viewState, onTriggerEvent)
                }
                is VirtualTryOnScreenState.Initial -> {
                    InitialContent(screenState, viewState, onTriggerEvent)
                }
            }
        }
    }
}
