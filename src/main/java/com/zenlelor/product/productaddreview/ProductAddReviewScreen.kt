/*
 * Drives the add-review flow: the public composable wires a Hilt view model, its state flow and
 * one-off UI events to a stateless screen that renders the review form, a success view, and the
 * camera and gallery dialogs. User actions and activity results flow back only as
 * ProductAddReviewEvent values passed to onTriggerEvent. Photo capture runs as a chain of state
 * flags. A permission result leads to isCameraReady, which requests an image URI, which launches
 * the camera. The gallery flag launches the image picker.
 */
package com.zenlelor.product.productaddreview

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefaultDefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.dialog.PermissionSettingsDialog
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.LoadingData
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.search.components.SelectCameraGalleryDialog
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.managers.LoadingManager
import java.util.Locale
import timber.log.Timber

/**
 * Stateful entry point: owns the view model, sends the screen analytics event once, routes system
 * back and view model navigation events to the given callbacks, and mirrors loading state into the
 * global LoadingManager.
 */
@Composable
fun ProductAddReviewScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    onDismiss: () -> Unit = {},
    continueShopping: () -> Unit
) {
    val viewModel: ProductAddReviewViewModel = hiltViewModel()
    val viewState by viewModel.uiState.collectAsState()

    // Runs once per entry into composition. It walks the current thread's stack to the first frame
    // from a Kotlin source file and uses that file name without ".kt" as the class name, or
    // "Unknown" when that frame has no file name.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen.also {
            val className =
                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(
                    ".kt"
                )
                    ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            viewModel.sendScreenEvent(
                "Add Rating Screen",
                className
            )

        }
    }

    BackHandler {
        navigateBack()
    }

    // Keeps collecting view model UI events for as long as this composable stays composed;
    // ProductAddReviewEventCollector turns them into navigate or navigateBack calls.
    LaunchedEffect(Unit) {
        viewModel.uiEvent
            .collect(
                collector = ProductAddReviewEventCollector(
                    navigate = navigate,
                    navigateBack = navigateBack
                )
            )
    }
    ProductAddReviewScreen(
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent,
        navigateBack = navigateBack,
        onDismiss = onDismiss,
        continueShopping = continueShopping
    )

    // Runs on every recomposition. Calls are skipped while isInitial, because the first load shows
    // the inline spinner inside the Scaffold instead of the full-screen overlay.
    if (!viewState.isInitial) {
        if (viewState.isLoading) {
            LoadingManager.showLoading(LoadingData(isDialog = false))
        } else {
            LoadingManager.hideLoading()
        }
    }
}

/**
 * Stateless rendering. It reads only viewState and reports every interaction through
 * onTriggerEvent, so previews can call it with a default ProductAddReviewState.
 */
@Composable
private fun ProductAddReviewScreen(
    viewState: ProductAddReviewState,
    onTriggerEvent: (ProductAddReviewEvent) -> Unit = {},
    navigateBack: () -> Unit = {},
    onDismiss: () -> Unit = {},
    continueShopping: () -> Unit = {}
) {

    val colorPallet = localColorsPalette.current
    val context = LocalContext.current



    // Launchers must be registered unconditionally during composition, before any effect below
    // calls launch on them.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            onTriggerEvent(ProductAddReviewEvent.OnCameraPermissionResult(isGranted))
        }
    )

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            onTriggerEvent(ProductAddReviewEvent.OnPhotoTaken(success))
        }
    )

    // Both outcomes are reported so the view model can clear its pending state: a picked URI
    // becomes OnGalleryPicked, and a cancelled picker (null) is reported like a failed capture
    // through OnPhotoTaken(false).
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                onTriggerEvent(ProductAddReviewEvent.OnGalleryPicked(uri))
            } else {
                // Galeri seçimi iptal edildi
                onTriggerEvent(ProductAddReviewEvent.OnPhotoTaken(false))
            }
        }
    )


    // LaunchedEffect restarts only when its key changes. If isCameraReady stays true, a second
    // request will not run this again unless the flag first returns to false. The same holds for
    // the effects on capturedImageUri, isGalleryReady and shouldShowCameraPermissionRequest.
    LaunchedEffect(viewState.isCameraReady) {
        if (viewState.isCameraReady) {
            onTriggerEvent(ProductAddReviewEvent.CreateImageUri(context))
        }
    }


    // The camera writes its photo into this URI, so it has to exist before launch; a null URI
    // launches nothing.
    LaunchedEffect(viewState.capturedImageUri) {
        viewState.capturedImageUri?.let { uri ->
            cameraLauncher.launch(uri)
        }
    }


    // Restricted to images, so videos never reach OnGalleryPicked.
    LaunchedEffect(viewState.isGalleryReady) {
        if (viewState.isGalleryReady) {
            galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    // The success view replaces the whole Scaffold. The dialogs below sit outside this branch and
    // can still appear over either view.
    if (viewState.showSuccessScreen) {
        SuccessScreen(continueShopping)
    } else {


        // The header text is lowercased and then each space-separated word gets its first letter
        // uppercased, both under Turkish locale rules, for example "YENİ YORUM" becomes "yeni
        // yorum" and then "Yeni Yorum". A missing text gives an empty header.
        Scaffold(
            modifier = Modifier.baseScreen(),
            topBar = {
                NavHeaderBar(
                    modifier = Modifier.padding(8.dp),
                    title = localRemote("raiting.form.comment.header")?.lowercase(
                        locale = Locale("tr")
                    )?.split(" ")?.joinToString(" ") { char ->
                        char.replaceFirstChar {
                            it.uppercase(
                                locale = Locale("tr")
                            )
                        }
                    } ?: "",
                    onBackClick = navigateBack,
                    actionIconRes = com.zenlelor.features.common.R.drawable.ic_close_common,
                )
            },
            containerColor = colorPallet.white
        ) { contentPadding ->


            if (viewState.isInitial && viewState.isLoading) {
                // Only the very first load shows this inline spinner. Once isInitial is false,
                // loading is shown by the overlay set in the stateful composable.
                DefaultDefactoLoading(modifier = Modifier.padding(contentPadding))
            } else {

                // The form is split into seven fixed items in this order. Each gets only the
                // state, palette and event callback it needs.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(contentPadding),
                ) {
                    item {
                        ProductCardItem(viewState)(this)
                    }
                    item {
                        RatingItem(viewState = viewState, onTriggerEvent = onTriggerEvent, colorPalette = colorPallet)(this)
                    }

                    item {
                        BodySizeItem(viewState, onTriggerEvent)(this)
                    }

                    item {
                        ProductAddReviewRatingItem(viewState, colorPallet, onTriggerEvent)(this)
                    }
                    item {
                        ProductAddReviewItemContent(viewState = viewState, colorPalette = colorPallet, onTriggerEvent = onTriggerEvent)(this)
                    }
                    item {
                        ProductAddReviewConsentItem(viewState, onTriggerEvent)(this)
                    }

                    item {
                        ProductAddReviewSendButtonItem(colorPallet, onTriggerEvent)(this)
                    }



                }

            }


        }
    }

    // Placed after the content but runs the same way. The permission result goes back as
    // OnCameraPermissionResult, which starts the camera chain above.
    LaunchedEffect(viewState.shouldShowCameraPermissionRequest) {
        if (viewState.shouldShowCameraPermissionRequest) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Each choice is sent as an event; the launchers run later, when the resulting state flags
    // change.
    if (viewState.showSelectCameraGalleryDialog) {
        SelectCameraGalleryDialog(
            onDismiss = { onTriggerEvent(ProductAddReviewEvent.HideSelectCameraGalleryDialog) },
            onCameraClick = { onTriggerEvent(ProductAddReviewEvent.OnTakePhotoClick) },
            onGalleryClick = { onTriggerEvent(ProductAddReviewEvent.OnGalleryClick) }
        )
    }
    // Opening settings builds an ACTION_APPLICATION_DETAILS_SETTINGS intent with a "package:" URI
    // for this app. This lands the user on the app's own details page, where the camera permission
    // can be granted by hand. The dialog is then dismissed.
    if (viewState.showSettingsDialog) {
        PermissionSettingsDialog(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            title = localRemote("camera.permmission.h"),
            description = localRemote("permission.camera.detail"),
            onDismiss = { onTriggerEvent(ProductAddReviewEvent.DismissSettingsDialog) },
            onConfirm = {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
                onTriggerEvent(ProductAddReviewEvent.DismissSettingsDialog)
            }
        )
    }

}

/**
 * Shown in place of the form once the review is accepted; its only action hands control to the
 * caller's continue-shopping callback.
 */
@Composable
private fun SuccessScreen(
    onContinueShopping: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_success_24_common),
                contentDescription = "",
                modifier = Modifier.size(40.dp)
            )

            Text(text = localRemote("spam.product.ratings.create.success.popup.title"))
            Text(text = localRemote("spam.product.ratings.create.success.popup.text"))

            val colorPallet = localColorsPalette.current

            // The background is applied before the click handler and the padding after it, so the
            // whole padded black bar is clickable.
            Text(
                text = localRemote("start.shopping"),
                modifier = Modifier.fillMaxWidth().background(colorPallet.blackDefault).safeClickable() {
                    onContinueShopping()
                }.padding(horizontal = 25.dp, vertical = 12.dp),
                style = DefactoTypography.current.w500.copy(
                    color = colorPallet.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Previews render the form with default state and the success view on their own.
 */
@Preview
@Composable
private fun ScreenPreview() {
    ProductAddReviewScreen(ProductAddReviewState())
}
@Preview
@Composable
private fun ScreenPreview2() {
    SuccessScreen()
}
