/*
 * Defines the closed set of user actions on the personal information screen: data classes carry a
 * field's new value, and data objects signal a click with no payload. Because the interface is
 * sealed, a `when` over these events can be exhaustive, so adding a case makes every exhaustive
 * handler cover it.
 */
package com.zenlelor.profile.personalinformation

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

sealed interface PersonalInformationViewEvent : IViewEvent {

    data class OnNameChange(val name: InputValue) : PersonalInformationViewEvent

    data class OnSurnameChange(val surname: InputValue) : PersonalInformationViewEvent

    data class OnGenderChange(val gender: String) : PersonalInformationViewEvent

    /**
     * The birth date arrives as three separate string events for day, month and year, so no single
     * event holds a whole date.
     */
    data class OnBirthDayChange(val birthDay: String) : PersonalInformationViewEvent

    data class OnBirthMonthChange(val birthMonth: String) : PersonalInformationViewEvent

    data class OnBirthYearChange(val birthYear: String) : PersonalInformationViewEvent

    data class OnEmailChange(val email: InputValue) : PersonalInformationViewEvent

    data object OnSendEmailConfirmationClicked : PersonalInformationViewEvent

    data class OnPhoneNumberChange(val phoneNumber: InputValue) : PersonalInformationViewEvent

    data class OnRegistrationNumberChange(val registrationNumber: InputValue) : PersonalInformationViewEvent

    data object OnRegistrationNumberSendSmsClicked : PersonalInformationViewEvent

    data object OnBackClicked : PersonalInformationViewEvent

    data class OnNavigate(val navSources: NavSources) : PersonalInformationViewEvent

    /**
     * The employer choice is carried as a String, unlike the Boolean terms flag below.
     */
    data class OnEmployerChange(val isDefactoEmployer: String) : PersonalInformationViewEvent

    data class OnReadGiftClubTermsChange(val readGiftClubTerms: Boolean) : PersonalInformationViewEvent

    data object OnSaveClicked : PersonalInformationViewEvent
}
