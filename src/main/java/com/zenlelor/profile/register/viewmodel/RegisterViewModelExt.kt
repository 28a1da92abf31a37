/*
 * Builds the registration form's starting state by copying the current view state and adding
 * validation rules for each field, the phone mask and regex, and culture flags read from
 * ContentManager and settingSharedPref. Each TextValidation predicate returns true when the input
 * is invalid, which is when its errMessage applies. The phone rule fills the mask with the typed
 * digits before matching, and reads currentState each time it runs.
 */
package com.zenlelor.profile.register.viewmodel

import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.register.RegisterViewState

/**
 * Name and surname get the same three checks: empty, length outside 2..30 (so "A" fails and "Al"
 * passes), and trimmed text not matching nameAndSurnameRegexPatternApp.
 */
fun RegisterViewModel.init(): RegisterViewState =
    ContentManager.regionsSettingModel.let { setting ->
        val isEgypt: Boolean = settingSharedPref.cultureModel?.isEgypt.safeGetFalse()
        // isTurkey picks the phone mask: getPhoneNumberMask receives its negation, while
        // phoneNumberReplacedMask uses the call with no argument.
        val isTurkey: Boolean = settingSharedPref.cultureModel?.isTurkey.safeGetFalse()
        // Fields not named in copy keep their current values. The password regex rule fires only
        // when all four currentState checks already pass, so it is reported only after length,
        // capital letter, small letter and number hold. Those checks read currentState when the
        // predicate runs, not this copy.
        currentState
            .copy(
                nameStatus = "unknown".localRemote(),
                nameValidationList = listOf(
                    TextValidation(
                        message = "name.v.notvalid".localRemote(),
                        validate = { it.isEmpty() }
                    ),
                    TextValidation(
                        message = "name.v.notvalid".localRemote(),
                        validate = { it.isNotEmpty() && it.length !in 2..30 }
                    ),
                    TextValidation(
                        message = "name.v.notvalid.regex".localRemote(),
                        validate = { !it.trim().matches(Regex(setting?.nameAndSurnameRegexPatternApp ?: "")) }
                    ),
                ),
                surnameValidationList = listOf(
                    TextValidation(
                        message = "lastname.v.notvalid".localRemote(),
                        validate = { it.isEmpty() }
                    ),
                    TextValidation(
                        message = "lastname.v.notvalid".localRemote(),
                        validate = { it.isNotEmpty() && it.length !in 2..30 }
                    ),
                    TextValidation(
                        message = "lastname.v.notvalid.regex".localRemote(),
                        validate = { !it.trim().matches(Regex(setting?.nameAndSurnameRegexPatternApp ?: "")) }
                    ),
                ),
                emailValidationList = listOf(
                    TextValidation(
                        message = "email.v.notvalid".localRemote(),
                        validate = { !it.matches(Regex(ContentManager.globalSettings?.emailRegex ?: "")) }
                    ),
                ),
                phoneNumberValidationList = listOf(
                    TextValidation(
                        message = "mobilephone.v.empty".localRemote(),
                        validate = { validatePhoneNumber(it) }
                    )
                ),
                passwordValidationList = listOf(
                    TextValidation(
                        message = " ",
                        validate = { it.isEmpty() }
                    ),
                    TextValidation(
                        message = " ",
                        validate = {
                            currentState.passwordHasMinMaxLength() &&
                                    currentState.passwordHasCapitalLetter() &&
                                    currentState.passwordHasSmallLetter() &&
                                    currentState.passwordHasNumber() &&
                                    setting?.passwordRegex.let { regex -> !regex.isNullOrEmpty() && !it.matches(Regex(regex)) }
                        }
                    ),
                ),
                phoneNumberMask = ContentManager.getPhoneNumberMask(!isTurkey),
                phoneNumberReplacedMask = ContentManager.getPhoneNumberMask(),
                phoneNumberRegex = ContentManager.phoneNumberRegex,

                isEgypt = isEgypt,
                isTurkey = isTurkey,
                registerSmsVerificationEnabled = ContentManager.regionsSettingModel?.registerSmsVerificationEnabled.safeGetFalse(),
                isRightToLeftLanguage = settingSharedPref.cultureModel?.isRightToLeftLanguage.safeGetFalse()
            )
    }

// Fills the '#'/'$' placeholders of the mask with the entered digits and checks the result against the phone regex.
private fun RegisterViewModel.validatePhoneNumber(number: String): Boolean {
    // char_inc counts mask characters consumed and fixed_count counts literal ones, so char_inc -
    // fixed_count is the next index into number.
    var char_inc = 0
    var fixed_count = 0
    val sb = StringBuilder()
    for (c in currentState.phoneNumberReplacedMask) {
        // Mask digits, parentheses and spaces are copied unchanged and counted as fixed. continue
        // skips the shared char_inc++ below, because it is already done here.
        if (c.isDigit() or (c == '(') or (c == ')') or (c == ' ')) {
            sb.append(c)
            fixed_count++
            char_inc++
            continue
        } else {
            when (c) {
                '#', '$' -> {
                    // When number runs out, the placeholder itself stays in the output. Example:
                    // mask "(5##) ###" with "12345" gives "(512) 345", and extra digits are
                    // ignored.
                    if (number.length > char_inc - fixed_count)
                        sb.append(number[char_inc - fixed_count])
                    else
                        sb.append(c)
                }
                else -> {
                    sb.append(c)
                    fixed_count++
                }
            }
        }
        char_inc++
    }
    // Negated so that true means the filled-in number does not match phoneNumberRegex, which is
    // when mobilephone.v.empty is shown.
    return !sb.toString().matches(Regex(pattern = currentState.phoneNumberRegex))
}
