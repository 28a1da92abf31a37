/*
 * Builds the initial login screen state and the input validators for the login view model. init
 * reads culture flags, region settings and remote config, and prefills the email field with the
 * address kept after logout. It then copies all of these into currentState. The validator lambdas
 * stored in the state read currentState each time they run, so they follow later changes such as
 * the login selection. loginValidation and validatePhoneNumber check an entry against the region's
 * phone mask and regex or the global email regex.
 */
package com.zenlelor.profile.login.viewmodel

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.login.LoginViewState

fun LoginViewModel.init(): LoginViewState {
    val isTurkey = settingSharedPref.cultureModel?.isTurkey.safeGetTrue()
    val isMorocco = settingSharedPref.cultureModel?.isMorocco.safeGetFalse()
    val isUaeEgypt = settingSharedPref.cultureModel?.isEgypt.safeGetFalse()
    val isRightToLeft = settingSharedPref.cultureModel?.isRightToLeftLanguage.safeGetFalse()

    val regionSetting = ContentManager.regionsSettingModel
    val remoteConfig = ContentManager.remoteConfig
    val guestFormDisabled = regionSetting?.guestFormDisabled.safeGetFalse()
    val phoneLoginEnabled = regionSetting?.phoneLoginEnabled.safeGetFalse()
    val phoneNumberMask = ContentManager.getPhoneNumberMask()
    val phoneNumberRegex = ContentManager.getPhoneNumberRegex()
    val googleLoginEnabled = regionSetting?.googleLoginEnabled.safeGetFalse()
    // Both remote config lookups fall back to the tr-TR culture when no culture model is stored.
    val remoteConfigForGoogle = remoteConfig.isGoogleLoginEnabled(
        settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
    ).safeGetFalse()
    val remoteConfigForFacebook = remoteConfig.isFacebookLoginEnabled(
        settingSharedPref.cultureModel?.languageCulture ?: "tr-TR"
    ).safeGetFalse()

    // Without a stored logout email, the field starts empty.
    val logoutEmail = authSharedPref.loggedEmailAfterLogout?.lowercase() ?: ""

    val errorMessage = if (phoneLoginEnabled && isTurkey) "login.emailOrPhoneNumber.invalid" else "email.v.notvalid"

    val emailModel = InputValue(logoutEmail)
    val emailValidations = listOf(
        TextValidation(localRemote(errorMessage)) {
            loginValidation(it)
        },
    )

    // The three predicates are mutually exclusive: empty text, 1 to 7 characters, or 8 or more
    // characters whose masked form fails the phone regex.
    val phoneValidations = listOf(
        TextValidation(localRemote("mobilephone.v.empty")) {
            it.isEmpty()
        },
        TextValidation(localRemote("mobilephone.v.notvalidlength").replace("@length", "10", true)) {
            it.isNotEmpty() && it.length < 8
        },
        TextValidation(localRemote("phonenumber.v.notvalid")) {
            it.isNotEmpty() && it.length >= 8 && validatePhoneNumber(it)
        }
    )

    val passwordValidations = listOf(
        TextValidation(localRemote("password.l.v.notvalid")) {
            // True for lengths outside 6 to 30 inclusive, so 5 or 31 characters trip it and 6 does
            // not.
            it.length !in 6..30
        }
    )

    return currentState.copy(
        login = emailModel,
        loginValidationList = emailValidations,
        phoneValidationList = phoneValidations,
        passwordValidationList = passwordValidations,
        isTurkey = isTurkey,
        isEgypt = isUaeEgypt,
        isMorocco = isMorocco,
        phoneLoginEnabled = phoneLoginEnabled,
        phoneNumberMask = phoneNumberMask,
        phoneNumberRegex = phoneNumberRegex,
        googleLoginEnabled = googleLoginEnabled,
        googleLoginEnabledFromRemoteConfig = remoteConfigForGoogle,
        facebookLoginEnabledFromRemoteConfig = remoteConfigForFacebook,
        guestFormDisabled = guestFormDisabled,
        isRightToLeftLanguage = isRightToLeft
    )
}

private fun LoginViewModel.loginValidation(text: String): Boolean {
    // The selection is compared with the localized label text, so the result depends on the
    // current localization.
    val isPhone = currentState.loginSelection == localRemote("account.withPhone")
    val isEmail = validatePhoneNumber(text)
    val isEmailRegex = text.matches(ContentManager.globalSettings?.emailRegex.orEmpty().toRegex())

    // Since validatePhoneNumber returns true on a mismatch, isEmail is true when the text does not
    // fit the phone pattern. In the Turkey and default branches the function returns true only
    // when the text fits neither the phone pattern nor the email regex. The phone branch checks
    // only the phone pattern, and the remaining branches check only the email regex.
    val isError = when {
        currentState.phoneLoginEnabled && currentState.isTurkey -> {
            !isEmail || isEmailRegex
        }
        currentState.phoneLoginEnabled && isPhone -> {
            !isEmail
        }
        currentState.phoneLoginEnabled && !isPhone -> {
            isEmailRegex
        }
        currentState.isMorocco -> isEmailRegex
        else -> !isEmail || isEmailRegex
    }
    return !isError
}

private fun LoginViewModel.validatePhoneNumber(text: String): Boolean {
    // Fill the mask's '#'/'$' placeholders with the entered characters; fixed mask characters are kept as they are
    var input = ""
    // Counts fixed mask characters so that each placeholder takes the next entered character; with
    // mask (###) ### and text 12345 the result is (123) 45#, because an unfilled placeholder stays
    // as it is.
    var skipped = 0
    currentState.phoneNumberMask.forEachIndexed { index, char ->
        input += when {
            char.isDigit() || char == '(' || char == ')' || char == ' ' -> {
                skipped++
                char
            }
            char == '#' || char == '$' -> text.getOrNull(index - skipped) ?: char
            else -> {
                skipped++
                char
            }
        }
    }
    val isError = text.length > currentState.phoneNumberMask.count { it == '#' || it == '$' } ||
        Regex(currentState.phoneNumberRegex).matches(input).not()
    return isError
}
