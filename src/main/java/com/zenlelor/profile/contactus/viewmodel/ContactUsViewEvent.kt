/*
 * Defines every user action and one-off request the contact-us screen can send to its view model,
 * as a closed set of event types. Because the interface is sealed, a when over ContactUsViewEvent
 * can be exhaustive, so adding a case forces every such when to handle it. Field edits carry an
 * InputValue, list choices carry a position index, and actions with no payload are data objects.
 */
package com.zenlelor.profile.contactus.viewmodel

import android.content.Context
import android.net.Uri
import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum

sealed interface ContactUsViewEvent : IViewEvent {
    data object OnBackClicked : ContactUsViewEvent
    data class OnEmailChange(val email: InputValue) : ContactUsViewEvent
    data class OnSurnameChange(val surname: InputValue) : ContactUsViewEvent
    data class OnNameChange(val name: InputValue) : ContactUsViewEvent
    data class OnPhoneNumberChange(val phoneNumber: InputValue) : ContactUsViewEvent
    data class OnMessageTypeChange(val message: InputValue) : ContactUsViewEvent
    data class OnMessageSubTypeChange(val message: InputValue) : ContactUsViewEvent
    data class OnOrderNumberChange(val orderNumber: InputValue) : ContactUsViewEvent
    data class OnMessageChange(val message: InputValue) : ContactUsViewEvent
    data class ShowMessageTypesBottomSheet(val contactUsBottomSheetState: ContactUsBottomSheetStateEnum) :
        ContactUsViewEvent

    data object ChangeKVKKValue : ContactUsViewEvent

    /**
     * Carries only a position, so it has meaning only against the list shown when it was raised;
     * nothing here checks its range.
     */
    data class SelectMessageType(val index: Int) : ContactUsViewEvent
    data class SelectMessageSubType(val index: Int) : ContactUsViewEvent

    data class GetContactMessageSubTypes(val key: String) : ContactUsViewEvent

    data class OnNavigate(val navSources: NavSources) : ContactUsViewEvent
    data object SendContactMessage : ContactUsViewEvent
    data object RequestStoragePermission : ContactUsViewEvent
    /**
     * Holds a Context, so keeping this event after the screen is gone also keeps that Context
     * reachable.
     */
    data class CreateImageUri(val context: Context) : ContactUsViewEvent
    data object OnTakePhotoClick : ContactUsViewEvent
    data class ShowUploadImagePopUp(val showPopUp: Boolean) : ContactUsViewEvent
    data class OnPhotoTaken(val isSuccess: Boolean): ContactUsViewEvent
    /**
     * An empty list is a valid value, since the type sets no minimum count of URIs.
     */
    data class FilesPicked(val uris: List<Uri>) : ContactUsViewEvent
    data class OnCameraPermissionResult(val isGranted: Boolean): ContactUsViewEvent
    data object DismissSettingsDialog : ContactUsViewEvent
    data object RemoveFiles : ContactUsViewEvent
}
