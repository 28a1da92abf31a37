/*
 * Renders the product-scanning step of scan-and-go. The screen shows an instruction block, then a
 * 285 dp area that holds either a loading indicator or a CameraX PreviewView, depending on the
 * view state. The preview's update block sends OnPreviewReady up through onTriggerEvent, passing
 * the view, the hosting activity and the JUST_BARCODE scan type, so the caller does the camera
 * binding and reading. A collector on uiEvent clears the preview's contents when a BarcodeDetected
 * event arrives. When the state allows cancelling, an exit link opens a local confirmation dialog
 * whose exit button sends ChangeTab to the home landing screen.
 */
package com.zenlelor.profile.scanandgo.screens

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenlelor.DefactoTypography
import com.zenlelor.DefaultDefactoLoading
import com.zenlelor.components.LoadingView
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.profile.scanandgo.ScanAndGoState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * viewState decides which branches render, and onTriggerEvent is the only way this screen reports
 * anything outward. Its default is an empty lambda, so OnPreviewReady and ChangeTab are dropped
 * when no handler is passed.
 */
@Composable
fun ScanAndGoScanProductScreen(
    viewState: ScanAndGoState,
    onTriggerEvent: (ScanAndGoEvent) -> Unit = { },
    uiEvent: SharedFlow<ScanAndGoEvent>
) {
    val scope = rememberCoroutineScope()
    // The AndroidView update block writes this and the uiEvent collector reads it. It is state
    // remembered across recompositions; only the update block reads it, so clearing it re-runs
    // that block rather than recomposing the screen.
    var cameraPreviewView by remember { mutableStateOf<PreviewView?>(null) }

    // Remembered so the dialog's open state survives recomposition. It starts false, the exit link
    // sets it true, and it goes back to false on dismiss, on the close icon, and on either dialog
    // button.
    var isDialogOpen = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so collection starts once when the screen enters composition. The job runs in
    // the remembered scope, which is cancelled when the screen leaves. A SharedFlow delivers only
    // what is emitted after collection starts, plus any configured replay.
    LaunchedEffect(Unit) {
        scope.launch {
            uiEvent.collect {
                // Drop the camera preview once a barcode has been read
                if (it is ScanAndGoEvent.BarcodeDetected) {
                    // The safe call makes this do nothing while no preview exists yet, for example
                    // while the loading branch is shown. The PreviewView itself stays in the
                    // layout and only its child views are removed.
                    cameraPreviewView?.removeAllViews()
                }
                // A failed lookup leaves the camera stopped. Forgetting the preview makes the
                // update block, which reads it, send OnPreviewReady again, so scanning resumes.
                if (it is ScanAndGoEvent.ShowErrorSnackBar) {
                    cameraPreviewView = null
                }
            }
        }
    }


    val context = LocalContext.current
    // Precondition: the composition's context must be a ComponentActivity itself, not a wrapper
    // around one. Any other context makes this cast throw ClassCastException.
    val activity = context as ComponentActivity

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ScanBanner(2, localRemote("quickshopping.scanningInfo2"))

        Spacer(modifier = Modifier.height(17.dp))
        Image(
            painter = painterResource(id = com.zenlelor.features.user.R.drawable.ic_how_works_qucik_shop),
            contentDescription = "How Works Icon",
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = localRemote("scanproductbarcode"),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = DefactoTypography.current.w500.copy(
                localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The fixed 285 dp height plus clipping keeps the cropped, scaled camera image from
        // drawing outside this area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(285.dp)
                .clipToBounds(),
            contentAlignment = Alignment.TopStart
        ) {
            // This check also controls the loading text further down. While waiting, the
            // AndroidView leaves the composition, so its factory builds a fresh PreviewView when
            // the wait ends.
            if (viewState.isWaitingResult) {
                DefaultDefactoLoading(Modifier
                    .fillMaxWidth()
                    .height(285.dp))
            } else {
                AndroidView(
                    factory = { context ->
                        PreviewView(context).apply {
                            layoutParams =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            // COMPATIBLE makes PreviewView render through a TextureView, which
                            // clips and transforms correctly inside Compose layouts. FILL_CENTER
                            // scales the camera stream to cover the box and crops the overflow
                            // evenly on both sides.
                            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                            scaleType = PreviewView.ScaleType.FILL_CENTER
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(285.dp),
                    update = { previewView ->
                        if (cameraPreviewView !== previewView) {
                        onTriggerEvent(ScanAndGoEvent.OnPreviewReady(
                            previewView = previewView,
                                activity,
                            BarcodeScanTypeEnum.JUST_BARCODE))
                        cameraPreviewView = previewView
                        }
                    }
                )
            }
        }
        if (viewState.isWaitingResult) {
            Spacer(modifier = Modifier.height(15.dp))
            LoadingView(
                localRemote("barcodereading")
            )
        }
        // The link only opens the dialog, so leaving always needs a second, explicit confirmation.
        if (viewState.isForCancel) {

            Spacer(modifier = Modifier.height(72.dp))
            Text(
                text = localRemote("exit.application"),
                modifier = Modifier.safeClickable {
                    isDialogOpen.value = true
                },
                style = DefactoTypography.current.w500.copy(localColorsPalette.current.productDetailColorHeaderBlack, textDecoration = TextDecoration.Underline)
            )

        }
        // usePlatformDefaultWidth = false lets the Surface below span the screen width, minus its
        // 8 dp horizontal padding on each side.
        if (isDialogOpen.value) {
            Dialog(
                onDismissRequest = { isDialogOpen.value = false },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Surface(modifier = Modifier.padding(horizontal = 8.dp), color = localColorsPalette.current.gray50New) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = localRemote("quickshopping.fromstore"), style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.productDetailColorHeaderBlack, fontSize = 18.sp))
                            Image(
                                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close Icon",
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        isDialogOpen.value = false
                                    }
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(text = localRemote("quickshopping.quit.warning1"), style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.productDetailColorHeaderBlack, fontSize = 13.sp))
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(text = localRemote("quickshopping.quit.warning2"), style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.productDetailColorHeaderBlack, fontSize = 13.sp))
                        Spacer(modifier = Modifier.height(24.dp))
                        // Staying only closes the dialog and sends no event, so the scan state and
                        // camera preview are untouched.
                        OutlinedIconTextButton(modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp),text =  localRemote("stay.application") , onClick = { isDialogOpen.value = false }, colors = ButtonDefaults.buttonColors().copy(containerColor = localColorsPalette.current.productDetailColorHeaderBlack, contentColor = localColorsPalette.current.gray50New))
                        Spacer(modifier = Modifier.height(8.dp))
                        // This closes the dialog before sending ChangeTab with
                        // NavHomeLandingScreen. The navigation itself is left to whoever handles
                        // onTriggerEvent.
                        OutlinedIconTextButton(modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp),text =  localRemote("exit.application") , onClick = {
                            isDialogOpen.value = false
                            onTriggerEvent.invoke(ScanAndGoEvent.ChangeTab(NavSources.NavHomeLandingScreen))
                        }, colors = ButtonDefaults.buttonColors().copy(containerColor = localColorsPalette.current.productDetailColorHeaderBlack, contentColor = localColorsPalette.current.gray50New))
                        Spacer(modifier = Modifier.height(16.dp))



                    }
                }
            }


        }
    }
}
