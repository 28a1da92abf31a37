/*
 * Builds the form's per-field validation rules and phone formatting into a copy of the state, and
 * checks phone input by filling a mask and then matching a regex. Each rule's lambda returns true
 * when the text breaks the rule. The phone rule reads currentState only when it runs, so it uses
 * whatever mask and regex the state holds at that moment.
 */
package com.zenlelor.profile.contactus.viewmodel

import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote

/**
 * Returns a changed copy, and currentState itself is not updated here.
 */
fun ContactUsViewModel.init(): ContactUsViewState {
    // The name rules capture this object once, whereas the email rule reads globalSettings again
    // on every check.
    val regionsSettingModel = ContentManager.regionsSettingModel

    val isEgypt = settingSharedPref.cultureModel?.isEgypt.safeGetFalse()
    val isTurkey = settingSharedPref.cultureModel?.isTurkey.safeGetFalse()
    // Name and last name share three rules: empty text; length outside 2 to 30, which skips empty
    // text so it isn't flagged twice ("A" and a 31-character name fail, 30 characters pass); and
    // trimmed text that doesn't match the regional pattern.
    val nullableResult = currentState.copy(
        nameValidationList = listOf(
            TextValidation(
                localRemote("name.v.notvalid"),
                { text -> text.isEmpty() }
            ),
            TextValidation(
                localRemote("name.v.notvalid"),
                { text ->
                    text.isNotEmpty() && (2 > text.length || text.length >= 31)
                }
            ),
            TextValidation(
                localRemote("name.v.notvalid.regex"),
                { text ->
                    text.trim()
                        .matches(regex = Regex(regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()))
                        .not()
                }
            ),
        ),
        surnameValidationList = listOf(
            TextValidation(
                localRemote("lastname.v.notvalid"),
                { text -> text.isEmpty() }
            ),
            TextValidation(
                localRemote("lastname.v.notvalid"),
                { text ->
                    text.isNotEmpty() && (2 > text.length || text.length >= 31)
                }
            ),
            TextValidation(
                localRemote("lastname.v.notvalid.regex"),
                { text ->
                    text.trim()
                        .matches(regex = Regex(regionsSettingModel?.nameAndSurnameRegexPatternApp.orEmpty()))
                        .not()
                }
            ),
        ),
        emailValidationList = listOf(
            TextValidation(
                localRemote("email.v.notvalid"),
                { text -> text.matches(Regex(ContentManager.globalSettings?.emailRegex.orEmpty())).not() }
            )
        ),
        phoneNumberValidationList = listOf(
            TextValidation(
                localRemote("mobilephone.v.empty"),
                { number -> validatePhoneNumber(number) }
            ),
        ),
        orderNumberValidationList = listOf(
            TextValidation(
                localRemote("orderNo.v.notvalid"),
                { text -> text.isEmpty() }
            ),
        ),
        messageTypeValidationList = listOf(
            TextValidation(
                localRemote("messageType.v.notvalid"),
                { text -> text.isEmpty() }
            ),
        ),
        messageSubTypeValidationList = listOf(
            TextValidation(
                localRemote("messageType.v.notvalid"),
                { text -> text.isEmpty() }
            ),
        ),
        messageValidationList = listOf(
            TextValidation(
                localRemote("message.v.notvalid"),
                { text -> text.isEmpty() }
            ),
        ),


        phoneNumberMask = ContentManager.getPhoneNumberMask(!isTurkey),
        phoneNumberReplacedMask = ContentManager.getPhoneNumberMask(),

        phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
    )

    return nullableResult
}

/**
 * Returns true when the masked input fails the phone regex, in line with the other rules, where
 * true flags bad input.
 */
private fun ContactUsViewModel.validatePhoneNumber(
    number: String,
): Boolean {
    var formattedNumber = ""
    // Mask characters that are literal digits, brackets or spaces don't consume input digits
    var skipped = 0

    // Fills each '#' or '$' placeholder of the mask with the matching input digit
    currentState.phoneNumberReplacedMask.forEachIndexed { index, char ->
        formattedNumber += when {
            char.isDigit() -> {
                skipped++
                char
            }

            char == '(' || char == ')' || char == ' ' -> {
                skipped++
                char
            }

            char == '#' || char == '$' -> {
                // skipped turns a mask index into an input index. For mask "(###) ###" and input
                // "53212", '(' sets skipped to 1, so indexes 1 to 3 take digits 0 to 2; then ')'
                // and ' ' raise skipped to 3, so indexes 6 to 8 take digits 3 to 5.
                val numberIndex = index - skipped
                // A missing digit leaves the placeholder in place, which gives "(532) 12#", and
                // input longer than the mask is ignored.
                if (number.length > numberIndex) number[numberIndex] else char
            }

            else -> {
                skipped++
                char
            }
        }
    }

    // The regex is rebuilt on each call from the state's phoneNumberRegex, which init sets from
    // ContentManager.
    val phoneRegex =
        Regex(currentState.phoneNumberRegex)

    return !formattedNumber.matches(phoneRegex)
}
