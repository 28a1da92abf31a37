/*
 * Drives an image-search screen: UI events come in through onTriggerEvent, which checks camera
 * permission, prepares a destination Uri for a photo, and emits a navigation event carrying that
 * Uri once a photo is taken or picked. Camera denials are counted in the permission manager, and
 * after two or more the state shows a settings dialog instead of another request. The pending Uri
 * lives in currentPhotoUri, so CreateImageSearchUri must run before a successful OnPhotoTaken for
 * navigation to happen. After navigating, or when capture fails, resetState clears both the Uri
 * and the state flags.
 */
package com.zenlelor.product.search.uploadimage

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.navigation.NavSources
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ImageSearchViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val firebaseService: FirebaseService,
    private val syteService: SyteService,
) : BaseViewModel<ImageSearchViewState, ImageSearchViewEvent>() {

    override fun createInitialState(): ImageSearchViewState {
        return ImageSearchViewState()
    }

    /**
     * OnTakePhotoClick and CheckCameraPermission both only run the permission check, and the UI
     * reacts to the resulting state flags.
     */
    override fun onTriggerEvent(event: ImageSearchViewEvent) {
        when (event) {
            is ImageSearchViewEvent.OnTakePhotoClick -> checkCameraPermission()
            is ImageSearchViewEvent.OnGalleryClick -> checkGalleryPermission()
            is ImageSearchViewEvent.CheckCameraPermission -> checkCameraPermission()
            is ImageSearchViewEvent.CheckGalleryPermission -> checkGalleryPermission()
            is ImageSearchViewEvent.OnCameraPermissionResult -> handleCameraPermissionResult(event.isGranted)
            is ImageSearchViewEvent.DismissSettingsDialog -> {
                setState { copy(showSettingsDialog = false) }
            }
            is ImageSearchViewEvent.OnPhotoTaken -> {
                if (event.isSuccess) {
                    // If no Uri was created or picked beforehand, a successful result does nothing
                    // at all: no navigation and no reset.
                    currentPhotoUri?.let { photoUri ->
                        val navEvent = ImageSearchViewEvent.NavigateNext(
                            NavSources.NavSearchImageProductListScreen(photoUri.toString())
                        )
                        setEvent(navEvent)
                        // The Uri string is already copied into the navigation event, so clearing
                        // currentPhotoUri here does not affect the destination.
                        resetState(); // clean up state after navigation
                    }
                } else {
                    resetState()
                }
            }
            is ImageSearchViewEvent.CreateImageSearchUri -> {
                // A null result from either creation path leaves both currentPhotoUri and the
                // state unchanged.
                val uri = createImageUri(event.context)
                if (uri != null) {
                    currentPhotoUri = uri
                    setState { copy(capturedImageUri = uri) } // Update state to trigger UI change
                }
            }
            is ImageSearchViewEvent.OnGalleryPicked -> {
                currentPhotoUri = event.uri
                // Gallery picks reuse the camera success path, so they navigate exactly the same
                // way.
                onTriggerEvent(ImageSearchViewEvent.OnPhotoTaken(isSuccess = true)) // trigger navigation
            }
            is ImageSearchViewEvent.CameraButtonEvent -> {
                cameraButtonEvent(event.name, event.appViewName)
            }
            else -> {} // Handle other events or ignore
        }
    }

    private fun checkCameraPermission() {
        // The state update runs inside viewModelScope, after the permission check returns.
        viewModelScope.launch {
            when (permissionManager.checkCameraPermission()) {
                PermissionStatusEnum.GRANTED -> {
                    setState {
                        copy(
                            isCameraReady = true
                        )
                    }
                }
                else -> {
                    // Attempts are raised only by denials in handleCameraPermissionResult, so with
                    // 0 or 1 recorded denials the UI is asked to request permission again, and
                    // from 2 onward only the settings dialog is shown.
                    if (permissionManager.getCameraAttempts() >= 2) {
                        setState {
                            copy(
                                isCameraReady = false,
                                showSettingsDialog = true
                            )
                        }
                    } else {
                        setState {
                            copy(
                                shouldShowCameraPermissionRequest = true,
                                isCameraReady = false
                            )
                        }
                    }
                }
            }
        }
    }

    private fun checkGalleryPermission() {
        // No permission is checked for the gallery here; it is always marked ready.
        setState { copy(isGalleryReady = true) }
    }

    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            // Each denial raises the count that checkCameraPermission compares against 2.
            permissionManager.incrementCameraAttempts()
            setState { copy(shouldShowCameraPermissionRequest = false, isCameraReady = false) }
        } else {
            setState {
                copy(
                    shouldShowCameraPermissionRequest = false,
                    isCameraReady = true,
                    showSettingsDialog = false
                )
            }
            // A grant resets the counter, so a later revocation starts again from the in-app
            // request rather than the settings dialog.
            permissionManager.resetCameraAttempts()
        }
    }

    /**
     * Holds the Uri between its creation or gallery pick and OnPhotoTaken, outside the view state.
     */
    private var currentPhotoUri: Uri? = null

    /**
     * Q and later insert a MediaStore row, while older devices create a file in app-specific
     * external storage and expose it through FileProvider.
     */
    private fun createImageUri(context: Context): Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        createImageUriInMediaStore(context)
    } else {
        createImageUriForOlderDevices(context)
    }

    private fun createImageUriInMediaStore(context: Context): Uri? {
        // The timestamp only has second resolution, so two captures in the same second get the
        // same display name.
        val name = "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}_"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        // Any insert failure is logged and turned into null.
        return try {
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun createImageUriForOlderDevices(context: Context): Uri? = try {
        // getExternalFilesDir can return null, in which case the let yields null and no file is
        // created.
        val storageDir = context.getExternalFilesDir(null)
        storageDir?.let {
            // createTempFile adds a generated part between prefix and suffix, so file names stay
            // distinct even within the same second.
            val imageFile = File.createTempFile(
                "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}_",
                ".jpg",
                storageDir
            )
            // The authority must match a provider declared in the manifest, otherwise
            // getUriForFile throws and the catch below returns null.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                imageFile
            )
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    private fun resetState() {
        // Clearing the Uri means a later OnPhotoTaken without a new Uri will not navigate.
        currentPhotoUri = null
        setState {
            copy(
                shouldShowCameraPermissionRequest = false,
                isCameraReady = false,
                isGalleryReady = false,
                showSettingsDialog = false,
                capturedImageUri = null
            )
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(
            screenName = screenName,
            screenClass = screenClass
        )
    }

    fun cameraButtonEvent(name: String, appViewName: String) {
        // The name and appViewName parameters are passed on as the event name and view name.
        viewModelScope.launch {
            syteService.cameraButtonEvent(
                name, appViewName
            )
        }
    }
}
