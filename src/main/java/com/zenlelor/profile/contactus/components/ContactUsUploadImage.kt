/*
 * Shows the contact-us attachment chooser as a dialog with two options: take a camera photo or
 * pick PDF or image documents. The stateful overload gets a ContactUsViewModel from Hilt, sends
 * one analytics screen event, and turns the view model's navigation events into the navigate and
 * navigateBack callbacks. The stateless overload watches view-state flags and launches the
 * matching activity-result contract when each flag changes. Every launcher result goes back to the
 * view model as a ContactUsViewEvent. The camera path runs in this order: permission request,
 * isCameraReady, CreateImageUri, capturedImageUri, TakePicture, then OnPhotoTaken.
 */
package com.zenlelor.profile.contactus.components

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.components.dialog.PermissionSettingsDialog
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

/**
 * Stateful entry point that connects the view model's state and events to the stateless overload
 * below, so that overload can be previewed or tested with a plain ContactUsViewState.
 */
@Composable
fun ContactUsUploadImage(
    navigate: (NavSources) -> Unit, navigateBack: () -> Unit
) {
    val viewModel: ContactUsViewModel = hiltViewModel()
    val state = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the screen event is sent once each time this enters composition, not on
    // every recomposition caused by state updates.
    LaunchedEffect(Unit) {
        // The screen name for analytics is the first Kotlin source file on the current stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Contact Screen", className)
    }
    ContactUsUploadImage(
        viewState = state.value, onTriggerEvent = viewModel::onTriggerEvent
    )
    // Collects uiEvent for as long as this composable stays in composition and cancels when it
    // leaves; event types other than OnNavigate and OnBackClicked are ignored here.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collect { event ->
            if (event is ContactUsViewEvent.OnNavigate) navigate(event.navSources)
            else if (event is ContactUsViewEvent.OnBackClicked) {
                navigateBack()
            }
        }
    }
}

/**
 * Stateless overload: it holds no state of its own, and every camera, picker or permission launch
 * is driven by a flag in viewState.
 */
@Composable
fun ContactUsUploadImage(
    viewState: ContactUsViewState, onTriggerEvent: (ContactUsViewEvent) -> Unit
) {
    val context = LocalContext.current
    // The result lambda is remembered per onTriggerEvent, so the launcher gets a new callback only
    // when the event sink itself changes.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(), onResult = remember(onTriggerEvent) {
            { isGranted -> onTriggerEvent(ContactUsViewEvent.OnCameraPermissionResult(isGranted)) }
        })

    // TakePicture writes the photo into the Uri passed to launch and reports only a Boolean for
    // whether the image was saved.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = remember(
            onTriggerEvent
        ) { { isSaved -> onTriggerEvent(ContactUsViewEvent.OnPhotoTaken(isSaved)) } })

    // OpenMultipleDocuments returns an empty list when the user cancels, so FilesPicked is sent
    // only for a real selection.
    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenMultipleDocuments(),
        onResult = remember(onTriggerEvent) {
            { uris ->
                if (uris.isNotEmpty()) {
                    onTriggerEvent(
                        ContactUsViewEvent.FilesPicked(
                            uris
                        )
                    )
                }
                // The popup is closed on both the cancel path and the pick path.
                onTriggerEvent(ContactUsViewEvent.ShowUploadImagePopUp(false))
            }
        })

    // Runs again only when isCameraReady changes value, so the Uri request is sent once per
    // false-to-true change. The Context travels inside the event.
    LaunchedEffect(viewState.isCameraReady) {
        if (viewState.isCameraReady) {
            onTriggerEvent(
                ContactUsViewEvent.CreateImageUri(context)
            )
        }
    }

    // Launches the camera only when capturedImageUri changes to a non-null value; setting the same
    // Uri again does not relaunch, and null does nothing.
    LaunchedEffect(viewState.capturedImageUri) {
        viewState.capturedImageUri?.let { uri ->
            cameraLauncher.launch(uri)
        }
    }

    // Accepts PDFs and any image MIME type, the same filter the attach row uses below.
    LaunchedEffect(viewState.pickFile) {
        if (viewState.pickFile) {
            documentLauncher.launch(arrayOf("application/pdf", "image/*"))
        }
    }

    // The grant or denial comes back through cameraPermissionLauncher as OnCameraPermissionResult.
    LaunchedEffect(viewState.shouldShowCameraPermissionRequest) {
        if (viewState.shouldShowCameraPermissionRequest) {
            cameraPermissionLauncher.launch(
                Manifest.permission.CAMERA
            )
        }
    }
    // isGalleryPermission selects both texts. For example, false gives the camera title key
    // "camera.permmission.h" and the camera detail message.
    if (viewState.showSettingsDialog) {
        PermissionSettingsDialog(
            title = localRemote(if (viewState.isGalleryPermission) "gallery.permmission.h" else "camera.permmission.h"),
            description = localRemote(if (viewState.isGalleryPermission) "permission.gallery.detail" else "permission.camera.detail"),
            onDismiss = remember(onTriggerEvent) {
                { onTriggerEvent(ContactUsViewEvent.DismissSettingsDialog) }
            },
            onConfirm = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" URI with this app's package name opens its own app-details page
                    // in system settings, where the user can grant the permission by hand.
                    data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
                onTriggerEvent(ContactUsViewEvent.DismissSettingsDialog)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
        )
    }
    // The dialog appears whenever this composable is composed. Dismissing it only sends
    // ShowUploadImagePopUp(false), so it disappears only when this composable leaves composition.
    Dialog(
        onDismissRequest = remember(
            onTriggerEvent
        ) { { onTriggerEvent(ContactUsViewEvent.ShowUploadImagePopUp(false)) } },
    ) {
        // The camera row only sends OnTakePhotoClick and leaves the permission and capture steps
        // to the state-driven effects above. The attach row sends RequestStoragePermission and
        // then launches the document picker directly in the same click, without waiting for a
        // state change.
        Column(
            modifier = Modifier
                .background(LocalColorsPalette.current.white)
                .padding(16.dp), content = {
                Column(modifier = Modifier.fillMaxWidth(), content = {
                    Row(modifier = Modifier
                        .safeClickable(
                            onClick = remember(
                                onTriggerEvent
                            ) { { onTriggerEvent(ContactUsViewEvent.OnTakePhotoClick) } }
                        )
                        .fillMaxWidth()
                        .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_upload_image),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                            Text(
                                text = localRemote("imageselect.fromcamera"),
                                modifier = Modifier.padding(start = 8.dp),
                                style = DefactoTypography.current.w400.copy(
                                    color = LocalColorsPalette.current.blackDefault,
                                    fontSize = 14.sp
                                )
                            )
                        })
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        modifier = Modifier
                            .safeClickable(onClick = {
                                onTriggerEvent(ContactUsViewEvent.RequestStoragePermission)
                                documentLauncher.launch(arrayOf("application/pdf", "image/*"))
                            })
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_upload_with_gallery),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                            Text(
                                text = localRemote("file.attach"),
                                modifier = Modifier.padding(start = 8.dp),
                                style = DefactoTypography.current.w400.copy(
                                    color = LocalColorsPalette.current.blackDefault,
                                    fontSize = 14.sp
                                )
                            )
                        })
                })
            })
    }
}
