/*
 * Holds the immutable state of the personal-information edit screen: text inputs with their rule
 * lists, server defaults, country and feature flags, SMS and email countdowns, and modal state.
 * Its methods read this state to decide whether the phone still counts as confirmed and whether
 * any field fails, with validate() folding in the birth-date check.
 */
package com.zenlelor.profile.personalinformation

import com.zenlelor.base.IViewState
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum

/**
 * Every property has a default, so an empty form state needs no arguments and later states can be
 * derived with copy().
 */
data class PersonalInformationViewState(
    val isLoading: Boolean = false,
    val isLocalLoading: Boolean = false,
    val smsTimeLeft: Int = 0,
    val name: InputValue = InputValue(""),
    val surname: InputValue = InputValue(""),
    val email: InputValue = InputValue(""),
    val phoneNumber: InputValue = InputValue(""),
    val birthDay: InputValue = InputValue(""),
    val birthMonth: InputValue = InputValue(""),
    val birthYear: InputValue = InputValue(""),
    val registrationNumber: InputValue = InputValue(""),
    val gender : GenderTypesEnum? = null,
    val isDefactoEmployer : String = "",
    val isEmployee : Boolean = false,
    val isReadGiftClubTerms : Boolean = false,
    val iban : String = "",
    val identityNumber : String = "",
    val defaultPhoneNumber : String = "",
    val defaultBirthDay : String = "",
    val defaultBirthMonth : String = "",
    val defaultBirthYear : String = "",
    val isPhoneNumberSuccess : Boolean = false,
    val giftClubMemberType : GiftClubEnumTypeEnum = GiftClubEnumTypeEnum.None,
    val isBirthDateValid: Boolean = false,
    val emailTimeLeft: Int = 0,
    val isPhoneConfirmation : Boolean = false,
    val isEmailConfirmation : Boolean = false,
    val emailSuccessMessage : String = "",
    val customerId : String = "",
    val customerLanguageId : String = "",
    val errorMessage : String = "",
    val modalState: PersonalInformationModalStateEnum = PersonalInformationModalStateEnum.Unknown,
    val nameValidationList : List<TextValidation> = emptyList(),
    val surnameValidationList : List<TextValidation> = emptyList(),
    val emailValidationList : List<TextValidation> = emptyList(),
    val phoneNumberValidationList : List<TextValidation> = emptyList(),
    val birthDayValidationList : List<TextValidation> = emptyList(),
    val registrationNumberValidateList : List<TextValidation> = emptyList(),
    val isRegistrationNumberSuccess : Boolean = false,
    val nationalIdEnabled : Boolean = false,
    val phoneNumberMask : String = "",
    val phoneNumberRegex : String = "",
    val customerEmailActivationEnabled : Boolean = false,
    val registerSmsVerificationEnabled : Boolean = false,
    val isEgypt  : Boolean = false,
    val isIraq : Boolean = false,
    val isAzerbaijan : Boolean = false,
    val isVisibleGiftClubCheck : Boolean = false,
    val isRightToLeftLanguage : Boolean = false,
    val isEmployeeCheck : Boolean = false,
) : IViewState {

    fun phoneNumberSuccess() : Boolean {
        // Confirmation holds only while the field still equals the stored default. For example,
        // with defaultPhoneNumber "5551234567", editing one digit makes this false even though
        // isPhoneConfirmation stays true.
        return isPhoneConfirmation && phoneNumber.text == defaultPhoneNumber
    }

    fun birthDateValidate() : Boolean {
        birthDay.isError()
        birthMonth.isError()
        birthYear.isError()
            // The one birthDayValidationList is run against the day, month and year text
            // separately. The result is true if any rule's validate returns true for any of the
            // three parts.
            return (birthDayValidationList.any {
                it.validate(
                    birthDay.text
                )
            } || birthDayValidationList.any { it.validate(birthMonth.text) }
                    || birthDayValidationList.any { it.validate(birthYear.text) })

    }

    fun validate() : Boolean {
        name.isError()
        surname.isError()
        email.isError()
        phoneNumber.isError()
        // This is computed before the return so the birth-date checks always run and are not
        // skipped by the short-circuiting || chain.
        val birthDate = birthDateValidate()
        // Returns true when any name, surname or phone rule's validate returns true, when the
        // email text does not match the global email regex, or when the birth-date check is true.
        // So true here marks a failing form, in line with the negated email match.
        return nameValidationList.any { it.validate(name.text) }  || surnameValidationList.any { it.validate(surname.text) }  || !email.text.matches(
            (ContentManager.globalSettings?.emailRegex?:"").toRegex()
        ) || phoneNumberValidationList.any { it.validate(phoneNumber.text) } || birthDate
    }
}
