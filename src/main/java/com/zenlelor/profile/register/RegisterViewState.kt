/*
 * Holds the immutable state of the registration form: input values, contract flags with their
 * error flags, a validation rule list for each field, phone mask settings and the modal state. The
 * full check runs each field's rule list plus four password rules. It reads the region settings
 * from ContentManager to decide whether the phone field takes part. Because it is a data class, a
 * change is made by copying it with new values.
 */
package com.zenlelor.profile.register

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager

/**
 * Every property has a default, so a bare instance is the starting state; only name passes a
 * second InputValue argument, set to true.
 */
data class RegisterViewState(
    val isLoading: Boolean = false,
    val timeLeft: Int = 0,
    val name: InputValue = InputValue("", true),
    val surname: InputValue = InputValue(""),
    val email: InputValue = InputValue(""),
    val phoneNumber: InputValue = InputValue(""),
    val password: InputValue = InputValue(""),
    val birthDay: InputValue = InputValue(""),
    val birthMonth: InputValue = InputValue(""),
    val birthYear: InputValue = InputValue(""),
    val gender: String = "",
    val sms: String = "",
    val isSubscriberContractAccepted: Boolean = false,
    val isRegisterContractAccepted: Boolean = false,
    val isKvkkAccepted: Boolean = false,
    val isPromotionContractForeignCountries: Boolean = false,
    val showSubscriberContractError: Boolean = false,
    val showRegisterContractError: Boolean = false,
    val showKvkkAcceptedError: Boolean = false,
    val showPromotionContractForeignCountriesError: Boolean = false,
    val passwordIsEntry: Boolean = false,
    val nameValidationList: List<TextValidation> = listOf(),
    val surnameValidationList: List<TextValidation> = listOf(),
    val emailValidationList: List<TextValidation> = listOf(),
    val phoneNumberValidationList: List<TextValidation> = listOf(),
    val passwordValidationList: List<TextValidation> = listOf(),
    val isChangeSuccess: Boolean = false,
    val isSuccessMessage: Boolean = false,
    val errorMessage: String = "",
    val modalState: RegisterModalStateEnum = RegisterModalStateEnum.Unknown,
    val phoneNumberMask: String = "",
    val phoneNumberReplacedMask: String = "", //mask replaced version with character
    val phoneNumberRegex: String = "",
    val isEgypt: Boolean = false,
    val isTurkey: Boolean = true,
    val registerSmsVerificationEnabled: Boolean = false,
    val isRightToLeftLanguage: Boolean = false,
    val dehaUrl: String? = null,
    val customerIsRegisterButtonTextEnabled: Boolean = false,
    val nameStatus: String = "",
    val isPasswordInputTouched: Boolean = false,
    val invalidWrongPhoneNumber: Boolean = false,
    val isCancelCountdownDialogVisibilityEnabled: Boolean = false,
    val invalidWrongPhoneNumberMessage: String = "",
) : IViewState {

    fun passwordHasNumber(): Boolean {
        // isDigit and the case checks below are Unicode-aware, so a character such as Arabic-Indic
        // digits or an accented capital also counts.
        return password.text.any { char -> char.isDigit() }
    }

    fun passwordHasCapitalLetter(): Boolean {
        return password.text.any { char -> char.isUpperCase() }
    }

    fun passwordHasMinMaxLength(): Boolean {
        // The range is inclusive: 8 and 15 characters pass, while 7 or 16 fail.
        return password.text.length in 8..15
    }

    fun passwordHasSmallLetter(): Boolean {
        return password.text.any { char -> char.isLowerCase() }
    }

    // Returns true when any field fails a validation or a password rule is not met.
    fun validateAll(): Boolean {
        name.isError()
        surname.isError()
        email.isError()

        password.isError()

        // any stops at the first rule whose validate returns true for the text; an empty rule list
        // gives false, so that field counts as passing.
        val validateName = nameValidationList
            .any { validate ->
                validate.validate(name.text)
            }

        val validateSurname = surnameValidationList
            .any { validate ->
                validate.validate(surname.text)
            }

        val validateEmail = emailValidationList
            .any { validate ->
                validate.validate(email.text)
            }

        val validatePassword = passwordValidationList
            .any { validate ->
                validate.validate(password.text)
            }

        //If configration is true;
        // At that time we dont use this phone number field.
        val validatePhoneNumber =
            if (ContentManager.regionsSettingModel?.mobilePhoneFormFieldDisabled.safeGetFalse()) {
                // When the region setting reports the phone field as disabled, the phone check
                // counts as passing, and neither phoneNumber.isError nor its rule list is run.
                false
            } else {
                phoneNumber.isError()
                phoneNumberValidationList
                    .any { validate ->
                        validate.validate(phoneNumber.text)
                    }
            }

        // Gives false only when all five list checks are false and all four password rules hold;
        // with clean fields, "Abcdefg1" gives false, while "abcdefg1" lacks a capital and gives
        // true.
        return !(!validateEmail
                && !validateName && !validateSurname && !validatePhoneNumber && !validatePassword && (this.passwordHasNumber()
                ) && (this.passwordHasCapitalLetter()
                ) && (this.passwordHasMinMaxLength()
                ) && (this.passwordHasSmallLetter()
                ))
    }
}
