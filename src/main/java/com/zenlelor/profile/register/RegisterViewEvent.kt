/*
 * Defines the closed set of registration-screen actions, each an IViewEvent carrying the new field
 * value or checkbox state, for a handler to react to with an exhaustive when.
 */
package com.zenlelor.profile.register

import com.zenlelor.base.IViewEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.navigation.NavSources

/**
 * Because the interface is sealed, adding an event here makes every exhaustive when over
 * RegisterViewEvent fail to compile until it handles the new case.
 */
sealed interface RegisterViewEvent : IViewEvent {
    data class OnNameChange(val name: InputValue) : RegisterViewEvent

    data class OnSurnameChange(val surname: InputValue) : RegisterViewEvent

    /**
     * Gender and the three birth-date parts carry plain Strings, unlike the typed fields that
     * carry InputValue.
     */
    data class OnGenderChange(val gender: String) : RegisterViewEvent

    data class OnBirthDayChange(val birthDay: String) : RegisterViewEvent

    data class OnBirthMonthChange(val birthMonth: String) : RegisterViewEvent

    data class OnBirthYearChange(val birthYear: String) : RegisterViewEvent

    data class OnPhoneNumberChange(val phoneNumber: InputValue) : RegisterViewEvent

    data class OnEmailChange(val email: InputValue) : RegisterViewEvent

    data class OnPasswordChange(val password: InputValue) : RegisterViewEvent

    /**
     * Data objects carry no payload, so each is a single shared instance.
     */
    data object OnNavigateBack : RegisterViewEvent

    /**
     * The four approval events carry only the new checked state.
     */
    data class OnKvkkAccepted(val isApproved: Boolean) : RegisterViewEvent

    data class OnRegisterContractAccepted(val isApproved: Boolean) : RegisterViewEvent

    data class OnSubscriberContractAccepted(val isApproved: Boolean) : RegisterViewEvent

    data class OnPromotionContractForeignCountries(val isApproved: Boolean) : RegisterViewEvent

    data class OnNavigate(val route: NavSources) : RegisterViewEvent

    data object OnRegisterClicked : RegisterViewEvent
}
