/*
 * Keeps the state of a contact form (name, surname, email, phone, message, order number, message
 * type and subtype, a KVKK toggle and attached files) and sends it. UI events come in through
 * onTriggerEvent, which routes each one to a small handler that builds a new ContactUsViewState
 * with setState, and passes any event it does not handle to setEvent. The camera flow runs in a
 * fixed order: checkCameraPermission, then a CreateImageUri event stores capturedImageUri, then
 * OnPhotoTaken appends that URI to selectedFiles and resetState clears it. On creation the state
 * is initialised, email and phone are prefilled for a signed-in user, and the phone mask is loaded
 * from a CMS module. sendContactMessage reads the whole current state, submits it through
 * ContactUsRepository and clears the form fields on success.
 */
package com.zenlelor.profile.contactus.viewmodel

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.localStorage.permissionmanager.PermissionStatusEnum
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.cms.repository.ICmsModuleRepository
import com.zenlelor.network.contactus.repository.ContactUsRepository
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum
import com.zenlelor.profile.contactus.model.toUiModel
import com.zenlelor.util.managers.SnackBarManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All dependencies come in through the constructor; cmsModuleRepository may be null, and then
 * getCmsModule leaves phoneNumberMask at its initial value.
 */
class ContactUsViewModel @Inject constructor(
    private val contactUsRepository: ContactUsRepository,
    private val permissionManager: PermissionManager,
    private val fileRepository: IFileRepository,
    private val cmsModuleRepository: ICmsModuleRepository?,
    private val authSharedPref: IAuthenticationSharedPref,
    val settingSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService
) : BaseViewModel<ContactUsViewState, ContactUsViewEvent>() {

    init {
        val regionSettingModel = ContentManager.regionsSettingModel
        val currentCulture = settingSharedPref.cultureModel

        val isEgypt = safeGetFalse(currentCulture?.isEgypt)

        val contactMessagePhoneNumberMask = ContentManager.getPhoneNumberMask()
        val contactMessagePhoneNumberRegex = ContentManager.getPhoneNumberRegex()

        // The state's own init() runs first, so that setInitValues and getCmsModule write their
        // values on top of the initialised state rather than having it overwrite them.
        setState {
            this@ContactUsViewModel.init()
        }
        setInitValues()
        getCmsModule()
    }


    override fun createInitialState(): ContactUsViewState {
        return ContactUsViewState()
    }

    override fun onTriggerEvent(event: ContactUsViewEvent) {
        // Each handled event maps to one handler; events without a branch fall through to setEvent
        // unchanged.
        when (event) {
            is ContactUsViewEvent.OnNameChange -> onNameChange(event.name)
            is ContactUsViewEvent.OnSurnameChange -> onSurnameChange(event.surname)
            is ContactUsViewEvent.OnEmailChange -> onEmailChange(event.email)
            is ContactUsViewEvent.OnPhoneNumberChange -> onPhoneNumberChange(event.phoneNumber)
            is ContactUsViewEvent.OnMessageChange -> onMessageChange(event.message)
            is ContactUsViewEvent.OnOrderNumberChange -> onOrderNumberChange(event.orderNumber)
            is ContactUsViewEvent.ShowMessageTypesBottomSheet -> showMessagesBottomSheet(event.contactUsBottomSheetState)
            is ContactUsViewEvent.SelectMessageType -> selectMessageType(event.index)
            is ContactUsViewEvent.SelectMessageSubType -> selectSubMessageType(event.index)
            is ContactUsViewEvent.ShowUploadImagePopUp -> showUploadImagePopUp(event.showPopUp)
            is ContactUsViewEvent.RequestStoragePermission -> checkAndRequestStoragePermission()
            is ContactUsViewEvent.OnCameraPermissionResult -> handleCameraPermissionResult(event.isGranted)
            is ContactUsViewEvent.DismissSettingsDialog -> setState {
                copy(
                    showSettingsDialog = false
                )
            }
            is ContactUsViewEvent.OnMessageTypeChange -> onMessageTypeChange(event.message)
            is ContactUsViewEvent.OnMessageSubTypeChange -> onMessageSubTypeChange(event.message)
            is ContactUsViewEvent.FilesPicked -> onFilePicked(event.uris)
            is ContactUsViewEvent.RemoveFiles -> removeFiles()
            is ContactUsViewEvent.OnTakePhotoClick -> checkCameraPermission()
            is ContactUsViewEvent.CreateImageUri -> {
                // createImageUri returns null when the MediaStore insert or file creation fails;
                // in that case capturedImageUri keeps whatever value it had before.
                val uri = createImageUri(event.context)
                if (uri != null) {
                    setState {
                        val newState =
                            copy(capturedImageUri = uri)
                        newState
                    }
                }
            }

            is ContactUsViewEvent.OnPhotoTaken -> {
                // onFilePicked must run before resetState, because resetState sets
                // capturedImageUri to null. When the capture fails, only the reset runs and no
                // file is added.
                if (event.isSuccess) currentState.capturedImageUri?.let { it ->
                    onFilePicked(
                        listOf(it)
                    )
                    resetState()
                } else
                    resetState()
            }

            is ContactUsViewEvent.ChangeKVKKValue -> {
                changeKVKKValue()
            }

            is ContactUsViewEvent.SendContactMessage -> {
                sendContactMessage()
            }

            else -> setEvent(event)
        }
    }

    fun setInitValues() {
        // A non-null accessToken is taken as signed in; email and phone then come from authModel
        // and fall back to empty strings, so the fields are still replaced with empty inputs.
        val authModel = authSharedPref.accessToken
        if (authModel != null) {
            val email = authSharedPref.authModel?.email ?: ""
            val phoneNumber = authSharedPref.authModel?.phone ?: ""
            setState {
                copy(
                    email = InputValue(email),
                    phoneNumber = InputValue(phoneNumber),
                    chatbotName = authSharedPref.authModel?.name.orEmpty(),
                    token = authModel
                )
            }
        }
    }

    // Fills the mask's '#' and '$' placeholders with the typed digits before matching the regex
    private fun validatePhoneNumber(number: String): Boolean {
        // Walks the mask one character at a time. Digits, brackets and spaces are copied and
        // counted in skipped. Each '#' or '$' takes the typed digit at index minus skipped. With
        // mask "(###) ##" and number "12345", the result is "(123) 45". With number "12", the
        // remaining placeholders stay as literal '#'.
        val filteredNumber = currentState.phoneNumberMask.foldIndexed(Pair("", 0)) { index, (result, skipped), char ->
            when {
                char.isDigit() -> Pair(result + char, skipped + 1)
                char == '(' || char == ')' || char == ' ' -> Pair(result + char, skipped + 1)
                char == '#' || char == '\$' ->
                    if (number.length > index - skipped)
                        Pair(result + number[index - skipped], skipped)
                    else
                        Pair(result + char, skipped)

                else -> Pair(result + char, skipped + 1)
            }
        }.first
        val regex = Regex(currentState.phoneNumberRegex)
        // The result is inverted: it returns true when the filled-in mask does not match
        // phoneNumberRegex.
        return !regex.matches(filteredNumber)
    }

    suspend fun getContactMessageTypes() {
        // isLoading is set to false only when data is
        // present; a null data response leaves the state as it was.
        val response = contactUsRepository.getContactMessageTypes()
        if (response.data != null) {
            val uiList = response.data?.map { toUiModel(it) }
            setState { copy(contactUsMessageTypes = uiList ?: listOf(), isLoading = false) }
        }
    }

    suspend fun getContactMessageSubTypes(key: String) {
        // Replaces the whole subtype list with the response for the given type key; nothing
        // changes when data is null.
        val response = contactUsRepository.getContactMessageSubTypes(key)
        if (response.data != null) {
            val uiList = response.data?.map { toUiModel(it) }
            setState { copy(contactUsMessageSubTypes = uiList ?: listOf(), isLoading = false) }
        }
    }


    private fun onNameChange(name: InputValue) {
        setState {
            copy(name = name)
        }
    }

    private fun onSurnameChange(surname: InputValue) {
        setState {
            copy(
                surname = surname
            )
        }
    }

    private fun onEmailChange(email: InputValue) {
        setState {
            copy(
                email = email
            )
        }
    }

    private fun onMessageTypeChange(messageType: InputValue) {
        setState {
            copy(
                messageType = messageType
            )
        }
    }

    private fun onMessageSubTypeChange(messageSubType: InputValue) {
        setState {
            copy(
                messageSubType = messageSubType
            )
        }
    }

    private fun onPhoneNumberChange(phoneNumber: InputValue) {
        // Any non-digit character rejects the whole change. Empty text passes, because all on an
        // empty string is true, so the field can still be cleared.
        if (!phoneNumber.text.all { it.isDigit() }) {
            return
        }
        setState {
            copy(
                phoneNumber = phoneNumber
            )
        }
    }

    private fun onMessageChange(message: InputValue) {
        setState {
            copy(
                message = message
            )
        }
    }

    private fun onOrderNumberChange(orderNumber: InputValue) {
        setState {
            copy(
                orderNumber = orderNumber
            )
        }
    }

    private fun showMessagesBottomSheet(contactUsBottomSheetState: ContactUsBottomSheetStateEnum) {
        setState {
            copy(
                contactUsBottomSheetState = contactUsBottomSheetState
            )
        }
    }

    /**
     * index must be inside contactUsMessageTypes, or the list access throws. Choosing a type marks
     * only that item as selected, empties the subtype list and clears the subtype text and type
     * errors. The subtype list stays empty until getContactMessageSubTypes fills it again.
     */
    private fun selectMessageType(index: Int) {
        setState {
            copy(
                contactUsMessageTypes = contactUsMessageTypes.mapIndexed { mappedIndex, item ->
                    item.copy(
                        isSelected = mappedIndex == index
                    )
                },
                contactUsMessageSubTypes = listOf(),
                contactUsSelectedMessageType = contactUsMessageTypes.get(index),
                messageType = InputValue(contactUsMessageTypes[index].name ?: "", false),
                messageSubType = InputValue(""),
            )
        }
    }

    /**
     * Like selectMessageType, but for subtypes. The chosen subtype's key also decides whether the
     * order number input is shown, through showOrderNumberTextInput.
     */
    private fun selectSubMessageType(index: Int) {
        setState {
            copy(
                contactUsMessageSubTypes = contactUsMessageSubTypes.mapIndexed { mappedIndex, item ->
                    item.copy(
                        isSelected = mappedIndex == index
                    )
                },
                contactUsSelectedMessageSubType = contactUsMessageSubTypes[index],
                messageSubType = InputValue(contactUsMessageSubTypes[index].name ?: ""),
                showOrderNumberTextInput = showOrderNumberTextInput(contactUsMessageSubTypes[index].key.toString())
            )
        }
    }

    private fun showUploadImagePopUp(showPopUp: Boolean) {
        setState {
            copy(
                showPopUp = showPopUp
            )
        }
    }

    /**
     * When permission is not granted, the stored attempt count chooses the dialog. Below 2, the
     * in-app permission dialog is shown; at 2 or more, the settings dialog is shown instead.
     * handleCameraPermissionResult raises that count on each denial and resets it on a grant.
     */
    private fun checkCameraPermission() {
        viewModelScope.launch {
            val status = permissionManager.checkCameraPermission()

            if (status == PermissionStatusEnum.GRANTED) {
                setState {
                    copy(
                        isCameraReady = true
                    )
                }
                return@launch
            } else {
                if (permissionManager.getCameraAttempts() >= 2) {
                    setState {
                        copy(
                            isCameraReady = false,
                            showSettingsDialog = true // Settings'e yönlendir
                        )
                    }
                } else {
                    setState {
                        copy(
                            isCameraReady = false,
                            shouldShowCameraPermissionRequest = true // Kamera izni iste
                        )
                    }

                }
            }
        }
    }

    /**
     * Only a GRANTED status changes the state; every other status leaves
     * isGalleryPermission as it was.
     */
    private fun checkAndRequestStoragePermission() {
        viewModelScope.launch {
            val status = permissionManager.checkStoragePermission()
            if (status == PermissionStatusEnum.GRANTED) {
                setState {
                    copy(
                        isGalleryPermission = true
                    )
                }

            }
        }
    }

    private fun createImageUri(context: Context): Uri? {
        // Both branches return a content URI for the camera to write into, or null on failure.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 ve üzeri için MediaStore kullanımı
            createImageUriInMediaStore(context)
        } else {
            // Android 10 öncesi için eski yöntem
            createImageUriForOlderDevices(context)
        }
    }

    private fun createImageUriInMediaStore(context: Context): Uri? {
        // The timestamp pattern gives year, month and day, then hour, minute and second, so the
        // display name changes with each second.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }

        // The insert creates an empty image entry in shared external storage; the returned URI is
        // what the camera writes to. An exception is logged and turned into null.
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

    private fun createImageUriForOlderDevices(context: Context): Uri? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_${timeStamp}_"

            // Returns null when external app storage is unavailable.
            val storageDir = context.getExternalFilesDir(null) ?: return null

            // createTempFile adds random characters between the prefix and ".jpg", so two captures
            // in the same second still get distinct files.
            val image = File.createTempFile(imageFileName, ".jpg", storageDir)

            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws; that exception is caught below and turned into null.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                image
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun onFilePicked(uris: List<Uri>) {
        setState {
            // Appends to the existing list without removing duplicates, so picking the same URI
            // twice attaches it twice.
            copy(selectedFiles = currentState.selectedFiles.plus(uris))
        }
    }

    fun removeFiles() {
        setState {
            copy(selectedFiles = emptyList())
        }
    }

    private fun handleCameraPermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            // A denial raises the attempt count that checkCameraPermission compares against 2, and
            // it hides the permission dialog.
            permissionManager.incrementCameraAttempts()
            setState {
                copy(isCameraReady = false, shouldShowCameraPermissionRequest = false)
            }
        } else {
            setState {
                copy(
                    isCameraReady = true,
                    showSettingsDialog = false,
                    shouldShowCameraPermissionRequest = false
                )
            }
            // A grant resets the attempt count, so the next denial starts again from the in-app
            // dialog.
            permissionManager.resetCameraAttempts()
        }
    }

    /**
     * Clears capturedImageUri and sets isCameraReady back to false, so the next photo
     * goes through checkCameraPermission again.
     */
    private fun resetState() {
        setState {
            copy(
                showPopUp = false,
                isCameraReady = false,
                showSettingsDialog = false,
                shouldShowCameraPermissionRequest = false,
                capturedImageUri = null
            )
        }
    }

    /**
     * Flips the current value. A successful send does not reset it.
     */
    private fun changeKVKKValue() {
        setState {
            copy(
                kvkkValue = !currentState.kvkkValue
            )
        }
    }

    /**
     * Compares the subtype key exactly. A null key becomes the text "null" through toString and
     * gives false.
     */
    private fun showOrderNumberTextInput(subtype: String): Boolean {
        return when (subtype) {
            "ordersnotdeliveredyet", "ordersreceived", "returnedproducts" -> true
            else -> false
        }
    }

    private fun sendContactMessage() {
        // A true result from validateAll stops the send before the loading flag is set.
        if (currentState.validateAll()) return
        setState { copy(isLoading = true) }
        // The onComplete callback resets isLoading, and it is passed alongside the action, so the
        // flag set just above is cleared by that callback.
        launch(
            block = {
                val fileList = currentState.selectedFiles.map { fileRepository.getFileFromUri(uri = it) }

                val firstSelectedFile = currentState.selectedFiles.firstOrNull()
                val extension = firstSelectedFile?.let { uri ->
                    fileRepository.getMimeType(uri.toString())
                } ?: ""

                val response = contactUsRepository.sendContactMessage(
                    mimeType = extension,
                    mail = currentState.email.text,
                    name = currentState.name.text,
                    lastName = currentState.surname.text,
                    fullName = "${currentState.name.text} ${currentState.surname.text}",
                    message = currentState.message.text,
                    orderNumber = currentState.orderNumber.text,
                    customerPhone = currentState.phoneNumber.text,
                    title = currentState.contactUsSelectedMessageType?.value ?: "",
                    subtitle = currentState.contactUsSelectedMessageSubType?.value ?: "",
                    contactCenter = currentState.contactUsSelectedMessageSubType?.key ?: "",
                    files = fileList.filterNotNull()
                )

                val errorMessage = response.friendlyMessage ?: response.exception ?: response.validationErrors?.joinToString("\n") { it.value ?: "" }

                if (!errorMessage.isNullOrBlank()) {
                    // The error text is friendlyMessage, or else exception, or else the validation
                    // errors joined by newlines. It is shown with the response's success flag
                    // whenever it is not blank, so a successful response can also show a message.
                    SnackBarManager.showSnackBar(
                        SnackBarData(errorMessage, response.isSuccess)
                    )

                }

                if (response.isSuccess) {
                    // Only the text fields, the selected type and subtype, and the attachments are
                    // cleared. The type and subtype lists, their isSelected flags,
                    // showOrderNumberTextInput and kvkkValue keep their values.
                    setState {
                        copy(
                            contactUsSelectedMessageType = null,
                            contactUsSelectedMessageSubType = null,
                            name = InputValue(""),
                            surname = InputValue(""),
                            email = InputValue(""),
                            phoneNumber = InputValue(""),
                            orderNumber = InputValue(""),
                            messageType = InputValue(""),
                            messageSubType = InputValue(""),
                            message = InputValue(""),
                            selectedFiles = emptyList()
                        )
                    }
                }

            },
            onCompleted = {
                setState { copy(isLoading = false) }
            }
        )
    }

    private fun getCmsModule() {
        launch(
            block = {
                val response = cmsModuleRepository?.getCmsModule("68141907-e456-46f9-85db-2dae762148d8")

                response?.data?.let {
                    // The mask is read from the first parameter of the first module item. A
                    // missing value keeps the mask already held.
                    setState {
                        copy(
                            phoneNumberMask = it.cmsModuleItems?.firstOrNull()?.parameters?.firstOrNull()?.value?.toString() ?: phoneNumberMask
                        )
                    }
                }
            }
        )
    }


    /**
     * Passes the screen name and class straight to firebaseService.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }


}
