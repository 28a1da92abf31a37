/*
 * Lays out the registration form inside a ConstraintLayout, with a scrolling column of inputs
 * under one reference and the register button under another. Every field reads its value and
 * validation list from RegisterViewState and sends edits through onTriggerEvent by way of small
 * handler factories. Apart from the scroll position, the composable keeps no state of its own. The
 * shared FocusManager goes to each keyboard and picker action factory, so Next and Done actions
 * can work on focus across the form. Region flags in the state decide which phone, consent and
 * contract blocks appear, and the password hint rows take their colours from state checks on every
 * recomposition.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlelor.DefactoTypography
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.common.htmlcontent.CustomAnnotatedText
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.picker.InputPicker
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.selector.RadioButtonGroup
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import java.time.LocalDate

// Content of the register screen's ConstraintLayout: scrollable form above, register button below.
@Composable
internal fun ConstraintLayoutScope.RegisterScreenConstraintLayoutContent(
    viewState: RegisterViewState,
    onTriggerEvent: (RegisterViewEvent) -> Unit,
    focusManager: FocusManager,
) {
    // createRefs gives two references, one for the scrolling form and one for the button column.
    // The form's constraint block is built from buttonRef, so both references must exist before
    // the first constrainAs call.
    val (contentRef, buttonRef) = createRefs()

    // constrainAs comes before verticalScroll in the modifier chain, so the layout first gives the
    // column its bounds and scrolling then works inside them. The form scrolls while the button
    // column stays where registerButtonConstraints places it.
    Column(
        Modifier
            .constrainAs(contentRef, constrainBlock(buttonRef))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // <!-- name & surname --> //
        Spacer(modifier = Modifier.height(10.dp))

        // Name and surname share this row with weight 1f each around a 16dp gap, so each field
        // gets half of the width that is left. On a 343dp row that is (343 - 16) / 2 = 163.5dp per
        // field.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Autocorrect is off and capitalization is Sentences. ImeAction.Next pairs with
            // nameNextAction, which is built from the focus manager. The field only reports edits
            // through nameChangeHandler, and the text it shows always comes back from
            // viewState.name.
            InputTextField(
                modifier = Modifier.weight(1f),
                value = viewState.name,
                placeholder = localRemote("name.hint"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                onValueChange = nameChangeHandler(onTriggerEvent),
                validationList = viewState.nameValidationList,
                useMediumValidation = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = nameNextAction(focusManager)),
                errorDefault = LocalColorsPalette.current.errorDefault,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Matches the name field in every setting except its state field, validation list,
            // hint key and handlers. A change to keyboard or colour settings on one field usually
            // belongs on the other as well.
            InputTextField(
                modifier = Modifier.weight(1f),
                value = viewState.surname,
                placeholder = localRemote("surname.hint"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                onValueChange = surnameChangeHandler(onTriggerEvent),
                validationList = viewState.surnameValidationList,
                useMediumValidation = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = surnameNextAction(focusManager)),
                errorDefault = LocalColorsPalette.current.errorDefault,
            )
        }

        // <!-- email --> //
        InputTextField(
            value = viewState.email,
            placeholder = localRemote("email.hint"),
            labelTextColor = LocalColorsPalette.current.inputLabelColor,
            onValueChange = emailChangeHandler(onTriggerEvent),
            validationList = viewState.emailValidationList,
            textStyle = DefactoTypography.current.w400.copy(
                fontSize = 14.sp,
                textDecoration = TextDecoration.None,
            ),
            useMediumValidation = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                autoCorrectEnabled = false,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = emailNextAction(focusManager)),
            errorDefault = LocalColorsPalette.current.errorDefault,
        )

        // <!-- phone --> //
        Spacer(modifier = Modifier.height(7.dp))

        // The phone field is composed only when the region settings do not report
        // mobilePhoneFormFieldDisabled. When it is left out, the email field is followed directly
        // by the 2dp spacer and the password field, and phoneNextAction is never wired.
        if (!(ContentManager.regionsSettingModel?.mobilePhoneFormFieldDisabled.safeGetFalse())) {
            // Outside Egypt every '#' in the mask becomes '_', so a mask of "### ### ## ##" is
            // passed as "___ ___ __ __". For Egypt the mask passed is empty. The replaced mask
            // always swaps '#' for 'x', and the prefix length is fixed at 10 in every region.
            InputPhoneField(
                value = viewState.phoneNumber,
                placeholder = localRemote("mobilephone"),
                labelTextColor = LocalColorsPalette.current.inputLabelColor,
                onValueChange = phoneChangeHandler(onTriggerEvent),
                phoneNumberMask = if (!viewState.isEgypt) viewState.phoneNumberMask.replace("#", "_") else "",
                phoneNumberReplacedMask = viewState.phoneNumberReplacedMask.replace("#", "x"),
                phoneNumberPrefixLength = 10,
                validationList = viewState.phoneNumberValidationList,
                useMediumValidation = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = phoneNextAction(focusManager)),
                errorDefault = LocalColorsPalette.current.errorDefault,
                isRightToLeft = viewState.isRightToLeftLanguage,
            )
        }

        Spacer(modifier = Modifier.height(2.dp))

        // <!-- password --> //
        InputTextField(
            value = viewState.password,
            placeholder = localRemote("registerpassword").toSpannedFromHtml().toString(),
            labelTextColor = LocalColorsPalette.current.inputLabelColor,
            onValueChange = passwordChangeHandler(onTriggerEvent),
            textVisibilityIcon = true,
            validationList = viewState.passwordValidationList,
            useMediumValidation = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                autoCorrectEnabled = false,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = passwordDoneAction(focusManager)),
            errorDefault = LocalColorsPalette.current.errorDefault,
        )

        // <!-- password hints --> //
        Spacer(modifier = Modifier.height(8.dp))

        // Four password rules are shown in two weighted columns of two rows each. Every row uses
        // one three-way colour rule for both its icon tint and its text colour.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Number rule colour: while passwordIsEntry is false the row stays black400,
                    // whatever the password holds. Once passwordIsEntry is true, passwordHasNumber
                    // picks successDark when it returns true and errorDefault when it returns
                    // false. For example, passwordIsEntry true with passwordHasNumber false gives
                    // errorDefault.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_check_register),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasNumber()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    // The text colour repeats the icon's condition exactly. If one expression is
                    // changed without the other, the icon and its label will show different
                    // colours.
                    Text(
                        text = localRemote("password.r.v.number"),
                        style = DefactoTypography.current.w300.copy(
                            color = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasNumber()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                            fontSize = 10.sp,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Same three-way rule as the number row, driven here by passwordHasSmallLetter.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_check_register),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasSmallLetter()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = localRemote("password.r.v.notvalidLowerCase"),
                        style = DefactoTypography.current.w300.copy(
                            color = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasSmallLetter()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                            fontSize = 10.sp,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.width(36.dp))

            // Right column of the hints. With both columns at weight 1f and a 36dp gap between
            // them, each column gets (width - 36dp) / 2, for example (343 - 36) / 2 = 153.5dp.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Same rule again, driven by passwordHasCapitalLetter, for both the tint and
                    // the text below.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_check_register),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasCapitalLetter()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = localRemote("password.r.v.notvalidUpperCase"),
                        style = DefactoTypography.current.w300.copy(
                            color = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasCapitalLetter()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                            fontSize = 10.sp,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The length row's tint follows passwordHasMinMaxLength under the same
                    // passwordIsEntry gate as the other three rows.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_circle_check_register),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasMinMaxLength()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    // The "@min" and "@max" placeholders are replaced, ignoring case, with the
                    // literal 8 and 15. A template such as "@Min-@MAX characters" becomes "8-15
                    // characters". These numbers are fixed in this text and have to be kept in
                    // step with the limits that passwordHasMinMaxLength checks.
                    Text(
                        text = localRemote("password.r.v.notvalidLength")
                            .replace(oldValue = "@min", newValue = "8", ignoreCase = true)
                            .replace(oldValue = "@max", newValue = "15", ignoreCase = true),
                        style = DefactoTypography.current.w300.copy(
                            color = if (!viewState.passwordIsEntry) LocalColorsPalette.current.black400 else if (viewState.passwordHasMinMaxLength()) LocalColorsPalette.current.successDark else LocalColorsPalette.current.errorDefault,
                            fontSize = 10.sp,
                        ),
                    )
                }
            }
        }

        // <!-- birth date --> //
        Spacer(modifier = Modifier.height(18.dp))

        // Day, month and year pickers take equal weight with two 8dp gaps, so on a 343dp row each
        // gets (343 - 16) / 3 = 109dp. Each picker gets its items as strings and reports the
        // chosen string through its change handler. The day list is always "1" to "31" and does
        // not depend on the month chosen.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // <!-- day --> //
            InputPicker(
                modifier = Modifier.weight(1f),
                value = viewState.birthDay,
                dropdownItems = 1.rangeTo(31).map { e -> e.toString() }.toList(),
                placeholder = localRemote("fieldname.day"),
                labelColor = LocalColorsPalette.current.inputLabelColor,
                onItemSelected = dayChangeHandler(onTriggerEvent),
                onDone = dayDoneAction(focusManager),
                heightFraction = .3F,
                textStyle = DefactoTypography.current.w300.copy(
                    fontSize = 10.sp,
                ),
            )

            // The month picker offers "1" to "12" as strings. Its onDone action, like the day and
            // year ones, is built from the focus manager.
            Spacer(modifier = Modifier.width(8.dp))

            // <!-- month --> //
            InputPicker(
                modifier = Modifier.weight(1f),
                value = viewState.birthMonth,
                dropdownItems = 1.rangeTo(12).map { e -> e.toString() }.toList(),
                placeholder = localRemote("fieldname.month"),
                labelColor = LocalColorsPalette.current.inputLabelColor,
                onItemSelected = monthChangeHandler(onTriggerEvent),
                onDone = monthDoneAction(focusManager),
                heightFraction = .3F,
                textStyle = DefactoTypography.current.w300.copy(
                    fontSize = 10.sp,
                ),
            )

            // Year items run from the current year down to 1900, newest first. For a current year
            // Y the list is Y, Y - 1, ... 1900, which is Y - 1899 entries. The list is rebuilt
            // from the device clock on each recomposition, so its first entry follows the device
            // date.
            Spacer(modifier = Modifier.width(8.dp))

            // <!-- year --> //
            InputPicker(
                modifier = Modifier.weight(1f),
                value = viewState.birthYear,
                dropdownItems = LocalDate.now().year.downTo(1900).map { e -> e.toString() }.toList(),
                placeholder = localRemote("fieldname.year"),
                labelColor = LocalColorsPalette.current.inputLabelColor,
                onItemSelected = yearChangeHandler(onTriggerEvent),
                onDone = yearDoneAction(focusManager),
                heightFraction = .3F,
                textStyle = DefactoTypography.current.w300.copy(
                    fontSize = 10.sp,
                ),
            )
        }

        // <!-- gender --> //
        Spacer(modifier = Modifier.height(27.dp))

        // The gender options are the looked-up display strings themselves, not keys, in the order
        // male, female, unknown. RadioButtonGroup gets viewState.gender as selectedItem alongside
        // these same strings.
        val genders = listOf(
            localRemote("male"),
            localRemote("female"),
            localRemote("unknown"),
        )

        // Gender changes go out through genderChangeHandler. genderDoneAction is built from the
        // focus manager, like the pickers' onDone actions.
        RadioButtonGroup(
            modifier = Modifier,
            items = genders,
            selectedItem = viewState.gender,
            onSelect = genderChangeHandler(onTriggerEvent),
            onDone = genderDoneAction(focusManager),
        )

        // <!-- promotion --> //
        Spacer(modifier = Modifier.height(27.dp))

        // One base style serves every consent text. The error variants are made with copy, so only
        // the colour changes while the size and weight stay the same.
        val labelTextStyle =
            DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.black800, fontSize = 10.sp)

        // Turkey gets the kvvk text, the kvvk checkbox and both contract checkboxes every time,
        // wired to the Kvvk-suffixed handlers. Every other region gets the foreign-countries
        // promotion box and the privacy checkbox. Those regions get the two contract boxes only
        // when customerIsRegisterButtonTextEnabled is true, and then through the unsuffixed
        // handlers.
        if (viewState.isTurkey) {
            // <!-- kvvk contract --> //
            CustomAnnotatedText(
                contentAnnotatedString = InteractiveTextUtil(
                    localRemote("register.kvvk.text1")
                        .plus(" ")
                        .plus(localRemote("register.kvvk.text2"))
                        .plus(" ")
                        .plus(localRemote("register.kvvk.text3")),
                    listOf(localRemote("register.kvvk.text2")),
                ),
                annotationTapHandler = kvvkTextClickHandler(onTriggerEvent),
                textStyle = labelTextStyle,
            )

            // <!-- kvvk promotion --> //
            Spacer(modifier = Modifier.height(12.dp))

            // The text above joins text1, text2 and text3 with single spaces and lists only text2
            // as the annotated segment, and taps go to kvvkTextClickHandler. This checkbox binds
            // isKvkkAccepted with no error styling. The other branch binds the same flag to the
            // privacy checkbox through kvkkAcceptHandler, together with showKvkkAcceptedError.
            LabelCheckbox(
                text = localRemote("register.kvvk.text4"),
                textStyle = labelTextStyle,
                checked = viewState.isKvkkAccepted,
                onCheckedChange = kvvkAcceptHandler(onTriggerEvent),
            )

            // <!-- subscriber contract --> //
            Spacer(modifier = Modifier.height(12.dp))

            // The joined text is text1, a space, text2, a space and text3, with text2 as the
            // annotated segment. textStyle turns red only when showSubscriberContractError is set
            // and the contract is still unaccepted, while isError gets the flag on its own. So
            // with the flag true and the box checked, the text keeps labelTextStyle but isError is
            // still true.
            LabelCheckbox(
                text = InteractiveTextUtil(
                    localRemote("register.subscribercontract.text1")
                        .plus(" ")
                        .plus(localRemote("register.subscribercontract.text2"))
                        .plus(" ")
                        .plus(localRemote("register.subscribercontract.text3")),
                    listOf(localRemote("register.subscribercontract.text2")),
                ),
                textStyle = if (viewState.showSubscriberContractError && !viewState.isSubscriberContractAccepted) {
                    labelTextStyle.copy(color = LocalColorsPalette.current.errorDefault)
                } else {
                    labelTextStyle
                },
                checked = viewState.isSubscriberContractAccepted,
                onCheckedChange = subscriberAcceptHandlerKvvk(onTriggerEvent),
                annotationTapHandler = subscriberTextClickHandlerKvvk(onTriggerEvent),
                isError = viewState.showSubscriberContractError,
            )

            // <!-- register contract --> //
            Spacer(modifier = Modifier.height(12.dp))

            // Here the annotated segment is text1, the opening part, and only two pieces are
            // joined with one space. The red styling follows the same rule as the subscriber box:
            // the flag must be set and the box unaccepted, here showRegisterContractError and
            // isRegisterContractAccepted.
            LabelCheckbox(
                text = InteractiveTextUtil(
                    localRemote("register.contractgiftclub.text1")
                        .plus(" ")
                        .plus(localRemote("register.contractgiftclub.text2")),
                    listOf(localRemote("register.contractgiftclub.text1")),
                ),
                textStyle = if (viewState.showRegisterContractError && !viewState.isRegisterContractAccepted) {
                    labelTextStyle.copy(color = LocalColorsPalette.current.errorDefault)
                } else {
                    labelTextStyle
                },
                checked = viewState.isRegisterContractAccepted,
                onCheckedChange = registerAcceptHandlerKvvk(onTriggerEvent),
                annotationTapHandler = registerTextClickHandlerKvvk(onTriggerEvent),
                isError = viewState.showRegisterContractError,
            )

            // <!-- space --> //
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            // <!-- customer foreign countries --> //
            LabelCheckbox(
                text = localRemote("promotion.customerissubscribercontract.foreign.countries"),
                textStyle = labelTextStyle,
                checked = viewState.isPromotionContractForeignCountries,
                onCheckedChange = promotionChangeHandler(onTriggerEvent),
            )

            // <!-- customer privacy contract --> //
            Spacer(modifier = Modifier.height(12.dp))

            // Spaces are added only after first and before last. termsUse, privacypolicyandthe and
            // privacypolicy are joined directly, so any spacing between them must come from the
            // looked-up strings. termsUse and privacypolicy are the two annotated segments, and
            // taps go to kvkkTextClickHandler.
            LabelCheckbox(
                text = InteractiveTextUtil(
                    localRemote("promotion.customerprivacypolicy.first")
                        .plus(" ")
                        .plus(localRemote("promotion.customerwebsitetermsUse"))
                        .plus(localRemote("promotion.customerprivacypolicyandthe"))
                        .plus(localRemote("promotion.customerprivacypolicy"))
                        .plus(" ")
                        .plus(localRemote("promotion.customerprivacypolicy.last")),
                    listOf(
                        localRemote("promotion.customerwebsitetermsUse"),
                        localRemote("promotion.customerprivacypolicy"),
                    ),
                ),
                textStyle = if (viewState.showKvkkAcceptedError && !viewState.isKvkkAccepted) {
                    // The text turns red only when showKvkkAcceptedError is set and isKvkkAccepted
                    // is false. isError still gets the error flag on its own.
                    labelTextStyle.copy(color = LocalColorsPalette.current.errorDefault)
                } else {
                    labelTextStyle
                },
                checked = viewState.isKvkkAccepted,
                onCheckedChange = kvkkAcceptHandler(onTriggerEvent),
                annotationTapHandler = kvkkTextClickHandler(onTriggerEvent),
                isError = viewState.showKvkkAcceptedError,
            )

            // <!-- subscriber message --> //
            if (viewState.customerIsRegisterButtonTextEnabled) {
                // <!-- subscriber (subscriber contract) --> //
                Spacer(modifier = Modifier.height(12.dp))

                // Same text, styling and state fields as the Turkey subscriber box. Checks and
                // taps here go through subscriberAcceptHandler and subscriberTextClickHandler, not
                // the Kvvk-suffixed handlers.
                LabelCheckbox(
                    text = InteractiveTextUtil(
                        localRemote("register.subscribercontract.text1")
                            .plus(" ")
                            .plus(localRemote("register.subscribercontract.text2"))
                            .plus(" ")
                            .plus(localRemote("register.subscribercontract.text3")),
                        listOf(localRemote("register.subscribercontract.text2")),
                    ),
                    textStyle = if (viewState.showSubscriberContractError && !viewState.isSubscriberContractAccepted) {
                        labelTextStyle.copy(color = LocalColorsPalette.current.errorDefault)
                    } else {
                        labelTextStyle
                    },
                    checked = viewState.isSubscriberContractAccepted,
                    onCheckedChange = subscriberAcceptHandler(onTriggerEvent),
                    annotationTapHandler = subscriberTextClickHandler(onTriggerEvent),
                    isError = viewState.showSubscriberContractError,
                )

                // <!-- subscriber (register contract) --> //
                Spacer(modifier = Modifier.height(12.dp))

                // Same as the Turkey register-contract box, except that it uses
                // registerAcceptHandler and registerTextClickHandler. Both contract boxes in this
                // branch appear only while customerIsRegisterButtonTextEnabled is true.
                LabelCheckbox(
                    text = InteractiveTextUtil(
                        localRemote("register.contractgiftclub.text1")
                            .plus(" ")
                            .plus(localRemote("register.contractgiftclub.text2")),
                        listOf(localRemote("register.contractgiftclub.text1")),
                    ),
                    textStyle = if (viewState.showRegisterContractError && !viewState.isRegisterContractAccepted) {
                        labelTextStyle.copy(color = LocalColorsPalette.current.errorDefault)
                    } else {
                        labelTextStyle
                    },
                    checked = viewState.isRegisterContractAccepted,
                    onCheckedChange = registerAcceptHandler(onTriggerEvent),
                    annotationTapHandler = registerTextClickHandler(onTriggerEvent),
                    isError = viewState.showRegisterContractError,
                )
            }

            // <!-- space --> //
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    // The button column sits outside the scroll and is placed by registerButtonConstraints, so it
    // stays in place while the form scrolls. Its 16dp padding above and below the 38dp button
    // makes a 70dp band. enabled is always true, so every tap reaches registerButtonClick, which
    // is built from onTriggerEvent and the focus manager. The colours copy the default
    // buttonColors with a blackDefault container and white content.
    Column(
        Modifier
            .constrainAs(buttonRef, registerButtonConstraints())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // <!-- button --> //
        OutlinedButton(
            onClick = registerButtonClick(onTriggerEvent, focusManager),
            enabled = true,
            shape = RectangleShape,
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = LocalColorsPalette.current.blackDefault,
                contentColor = Color.White,
                disabledContainerColor = LocalColorsPalette.current.black600,
                disabledContentColor = Color.White,
            ),
            border = null,
            content = { Text(localRemote("register")) },
        )
    }
}
