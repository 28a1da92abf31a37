/*
 * Holds the whole immutable state of a contact form screen: the message type and subtype lists and
 * choices, the bottom sheet state, the text inputs with their validation rule lists, the
 * attachment and camera permission flags, and the region-specific phone formatting. validateAll
 * reads only this state and the shared ContentManager region settings to decide whether the form
 * may be sent. It checks each input's text against that input's own rule list and adds the consent
 * flag to the result.
 */
package com.zenlelor.profile.contactus.viewmodel

import android.net.Uri
import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.models.BaseResponse
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum
import com.zenlelor.profile.contactus.model.ContactUsMessageTypesUIModel

/**
 * Every property has a default, so ContactUsViewState() describes an empty form with blank inputs,
 * no rules, no selections, a NONE bottom sheet, consent set to true and isInit set to true.
 */
data class ContactUsViewState(
    val contactUsMessageTypes: List<ContactUsMessageTypesUIModel> = listOf(),
    val contactUsMessageSubTypes: List<ContactUsMessageTypesUIModel> = listOf(),

    val contactUsSelectedMessageType: ContactUsMessageTypesUIModel? = null,
    val contactUsSelectedMessageSubType: ContactUsMessageTypesUIModel? = null,

    val contactUsBottomSheetState: ContactUsBottomSheetStateEnum = ContactUsBottomSheetStateEnum.NONE,

    val response: BaseResponse<String> = BaseResponse(),
    val moduleContent: String = "",
    val name: InputValue = InputValue(""),
    val surname: InputValue = InputValue(""),
    val email: InputValue = InputValue(""),
    val phoneNumber: InputValue = InputValue(""),
    val orderNumber: InputValue = InputValue(""),
    val messageType: InputValue = InputValue(""),
    val messageSubType: InputValue = InputValue(""),

    val message: InputValue = InputValue(""),
    val isLoading: Boolean = false,
    val isInit: Boolean = true,
    val defaultPhoneNumber: String = "",

    val nameValidationList: List<TextValidation> = listOf(),
    val surnameValidationList: List<TextValidation> = listOf(),
    val emailValidationList: List<TextValidation> = listOf(),
    val phoneNumberValidationList: List<TextValidation> = listOf(),
    val orderNumberValidationList: List<TextValidation> = listOf(),
    val messageTypeValidationList: List<TextValidation> = listOf(),
    val messageSubTypeValidationList: List<TextValidation> = listOf(),
    val messageValidationList: List<TextValidation> = listOf(),

    val showPopUp: Boolean = false,
    val selectedFiles: List<Uri> = emptyList(),
    val pickFile: Boolean = false,
    val takePhoto: Boolean = false,

    val isCameraReady: Boolean = false,
    val isGalleryPermission: Boolean = false,
    val showSettingsDialog: Boolean = false,
    val shouldShowCameraPermissionRequest: Boolean = false,

    val capturedImageUri: Uri? = null,

    val kvkkValue: Boolean = true,

    val showOrderNumberTextInput: Boolean = false,
    val chatbotName: String = "",
    val token: String = "",
    val cultureModel: CultureModel? = null,
    val phoneNumberMask: String = "",
    val phoneNumberReplacedMask: String = "",
    val phoneNumberRegex: String = "",
    val isEgypt: Boolean = false
) : IViewState {

    // Returns true when any field fails validation or the KVKK consent is not given.
    fun validateAll(): Boolean {
        // The results of these calls are discarded; only the rule lists below decide the return
        // value.
        name.isError()
        surname.isError()
        email.isError()
        message.isError()
        messageType.isError()
        messageSubType.isError()

        // A rule's validate returns true for failing text, so any becomes true as soon as one rule
        // fails. An empty list gives false, so with no name rules any name passes.
        val isNameError = nameValidationList.any { it.validate(name.text) }
        val isSurnameError = surnameValidationList.any { it.validate(surname.text) }
        val isEmailError = emailValidationList.any { it.validate(email.text) }
        var isPhoneError = false

        // Phone rules are checked only when the region settings do not mark the mobile phone field
        // as disabled; otherwise isPhoneError stays false.
        if (ContentManager.regionsSettingModel?.mobilePhoneFormFieldDisabled.safeGetFalse().not()) {
            phoneNumber.isError()
            isPhoneError = phoneNumberValidationList.any { it.validate(phoneNumber.text) }
        }
        val isMessageTypeError = messageTypeValidationList.any { it.validate(messageType.text) }
        val isMessageSubTypeError =
            messageSubTypeValidationList.any { it.validate(messageSubType.text) }
        val isMessageError = messageValidationList.any { it.validate(message.text) }

        // The order number counts only while its input is shown. Because isError sits inside the
        // any lambda, it runs once for each rule tried, stops after the first failing rule, and
        // never runs when the list is empty.
        var isOrderNumberError = false
        if (showOrderNumberTextInput) {
            isOrderNumberError = orderNumberValidationList.any {
                orderNumber.isError()
                it.validate(orderNumber.text)
            }
        }

        // Consent works as one more rule: with kvkkValue false the result is true even when every
        // text passes.
        val isAnyError =
            isNameError || isSurnameError || isEmailError || isPhoneError || isMessageTypeError || isMessageSubTypeError || kvkkValue.not() || isMessageError || isOrderNumberError

        return isAnyError
    }
}
