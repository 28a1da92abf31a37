/*
 * Builds the image-search screen, which lets the user pick a photo from the camera or the gallery.
 * The public composable gets the view model, sends the screen and impression analytics once, and
 * collects one-shot navigation events. The private composable of the same name draws the UI from
 * an `ImageSearchViewState`. Clicks go to the view model as `ImageSearchViewEvent`s. State flags
 * such as `shouldShowCameraPermissionRequest`, `isCameraReady`, `capturedImageUri` and
 * `isGalleryReady` then drive keyed effects that start the permission, camera and gallery
 * launchers, and each launcher reports its result back as another event.
 */
package com.zenlelor.product.search.uploadimage

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.launch
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.dialog.PermissionSettingsDialog
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.features.product.R as ProductR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.components.HeaderView
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

/**
 * Stateful entry point that links the view model to the stateless UI below and turns navigation
 * events into calls to the `navigate` and `navigateBack` callbacks.
 */
@Composable
fun ImageSearchScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {
    // `hiltViewModel()` scopes the instance to the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model and state.
    val viewModel: ImageSearchViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on `Unit`, this runs once each time the screen enters composition, not on every
    // recomposition. The inner `launch` ties the job to `rememberCoroutineScope`, so the job is
    // cancelled only when this composable leaves composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Çağrı yığınındaki ilk .kt dosyasının adı ekran olayıyla gönderilir.
            val fileName = Thread.currentThread().stackTrace
                .firstOrNull {
                    // The stack is scanned from the top, so the first frame from a Kotlin source
                    // wins. Frames with a null `fileName` fail the `== true` test and are skipped.
                    it.fileName?.endsWith(".kt") == true
                }?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $fileName")
            // The screen event is sent before the camera impression, so analytics record them in
            // that order.
            viewModel.sendScreenEvent("Image Search Screen", fileName)
            viewModel.cameraButtonEvent("fe_camera_button_impression", "Product Search")
        }
    }
    ImageSearchScreen(
        navigateBack,
        state,
        viewModel::onTriggerEvent
    )
    // Collects the view model's one-shot events for as long as the screen is composed. Only
    // `NavigateNext` and `OnBackClick` act; every other event type is ignored here.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ImageSearchViewEvent.NavigateNext -> {
                    navigate(event.navigation)
                }
                is ImageSearchViewEvent.OnBackClick -> {
                    navigateBack()
                }
                else ->{

                }
            }
        }
    }
}

/**
 * Stateless overload. It renders only from `state` and reports every user action and launcher
 * result through `onTriggerEvent`, which is why the preview can drive it with a default state and
 * a no-op callback.
 */
@Composable
private fun ImageSearchScreen(
    navToBack: () -> Unit,
    state: ImageSearchViewState,
    onTriggerEvent: (ImageSearchViewEvent) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Kamera izni sonucunu yakalayan ve ilgili ViewEvent'ı tetikleyen launcher.
    val launcherCameraPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onTriggerEvent(ImageSearchViewEvent.OnCameraPermissionResult(isGranted))
        }

    // Kamera ile fotoğraf çekme işleminin sonucunu yakalayan launcher.
    val launcherTakePicture =
        rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            onTriggerEvent(ImageSearchViewEvent.OnPhotoTaken(success))
        }

    // When the user cancels the picker, `uri` is null. That case is reported as
    // `OnPhotoTaken(false)`, so a cancelled gallery pick travels the same path as a failed camera
    // capture.
    val launcherGallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null)
        {
            onTriggerEvent(ImageSearchViewEvent.OnGalleryPicked(uri))
        }
        else
            onTriggerEvent(ImageSearchViewEvent.OnPhotoTaken(false))
    }

    // ViewState'deki `isCameraReady` bayrağını dinler.
    // Bayrak açıldığında fotoğraf için URI oluşturma olayını tetikler.
    LaunchedEffect(state.isCameraReady) {
        // `LaunchedEffect` restarts only when its key changes. For the URI to be created again,
        // `isCameraReady` must turn false and then true; staying true does nothing.
        if (state.isCameraReady) {
            onTriggerEvent(ImageSearchViewEvent.CreateImageSearchUri(context))
        }
    }

    // ViewState'deki `capturedImageUri` değiştiğinde çalışır.
    // URI varsa kamera bu URI ile açılır.
    LaunchedEffect(state.capturedImageUri) {
        // `TakePicture` writes the photo into this URI and returns only a success flag. Because
        // the effect is keyed on the URI, giving the same URI a second time will not reopen the
        // camera.
        state.capturedImageUri?.let { uri ->
            launcherTakePicture.launch(uri)
        }
    }

    LaunchedEffect(state.isGalleryReady) {
        if (state.isGalleryReady) {
            // `ImageOnly` limits the system picker to images. As with the camera flag,
            // `isGalleryReady` has to go false and back to true before the picker opens again.
            launcherGallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    // Layout from top to bottom: header, two centred lines of text, the preview image, then the
    // camera and gallery options spread evenly in one row.
    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(screenTitle = localRemote("search.similar.image"), navToBack = navToBack)
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = localRemote("search.similar.image.text1"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                ),
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = localRemote("search.similar.image.text2"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                ),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = painterResource(ProductR.drawable.img_upload_image_preview),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .safeClickable {
                        // The click analytics event is sent before `OnTakePhotoClick`, which
                        // starts the permission and camera chain.
                        onTriggerEvent(ImageSearchViewEvent.CameraButtonEvent("fe_camera_button_click", "Product Search"))
                        onTriggerEvent(ImageSearchViewEvent.OnTakePhotoClick)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(CommonR.drawable.ic_upload_image),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(
                    text = localRemote("imageselect.fromcamera"),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        ,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    ),
                )
            }
            Row(
                modifier = Modifier
                    .safeClickable {
                        // Opens no picker by itself; the picker opens only when the resulting
                        // state sets `isGalleryReady`.
                        onTriggerEvent(ImageSearchViewEvent.OnGalleryClick)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(CommonR.drawable.ic_upload_with_gallery),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Text(
                    text = localRemote("imageselect.fromgallery"),
                    modifier = Modifier
                        .padding(start = 8.dp),
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    ),
                )
            }
        }
    }

    // ViewState'deki `shouldShowCameraPermissionRequest` bayrağını dinler.
    LaunchedEffect(state.shouldShowCameraPermissionRequest) {
        // The request is launched on the rising edge of the flag only. Its answer returns through
        // `OnCameraPermissionResult`.
        if (state.shouldShowCameraPermissionRequest) {
            launcherCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    // The dialog is shown for as long as `showSettingsDialog` is true. Both the dismiss button and
    // the settings button send `DismissSettingsDialog`, so the dialog closes even after the
    // settings page has opened.
    if(state.showSettingsDialog) {
        PermissionSettingsDialog(
            title = localRemote("camera.permmission.h"),
            description = localRemote("permission.camera.detail"),
            onDismiss = { onTriggerEvent(ImageSearchViewEvent.DismissSettingsDialog) },
            onConfirm = {
                // Uygulamanın sistem ayarları sayfasını açar.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                onTriggerEvent(ImageSearchViewEvent.DismissSettingsDialog)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        )
    }
}

@Preview
@Composable
private fun PreviewScreen() {
    // A default `ImageSearchViewState` leaves every flag in its initial value, so none of the
    // launchers or the dialog appear in the preview.
    ImageSearchScreen(
        navToBack = {},
        state = ImageSearchViewState(),
        onTriggerEvent = {}
    )
}
