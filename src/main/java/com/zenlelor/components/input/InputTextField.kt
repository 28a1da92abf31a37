/*
 * Renders a single text input with an underline, a floating label, placeholder overlays and a
 * supporting message row beneath it. The caller's InputValue seeds a local TextFieldValue that the
 * field actually edits. Every edit is cleaned (single-line, decimal), limited by mask or
 * maxLength, validated, and then sent to onValueChange through setUpdatedText. Three
 * LaunchedEffects keep the local copy in sync with outside signals: clearInput, the value's
 * forceCheck flow, and external text changes. The error text chosen during validation drives the
 * cursor, label, underline and supporting text colours, so all four always agree.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.conditional
import com.zenlelor.extensions.sanitizeSingleLineInput
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.NumberVisualTransformation

/**
 * The caller owns the InputValue and must pass back what onValueChange delivers. isRequired marks
 * the label with an asterisk. The field keeps
 * its own TextFieldValue and overwrites it from value.text only while unfocused. Styling flags
 * such as isPriceInputTextField, isMoneyPointInputField and isBasketNewVariant only change
 * underline colour and padding; they do not change input handling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    value: InputValue = InputValue(),
    alwaysShowPlaceholder: Boolean = false,
    placeholder: String? = null,
    limit: Int? = null,
    label: String? = null,
    onValueChange: (InputValue) -> Unit = {},
    prefix: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    successMessage: String = "",
    visualTransformation: VisualTransformation? = null,
    isPassword: Boolean = false,
    enabled: Boolean = true,
    mask: String? = null,
    maxLength: Int = -1,
    validationList: List<TextValidation>? = null,
    autoValidate: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    containerColor: Color = Color.White,
    textStyle: TextStyle = DefactoTypography.current.w400.copy(
        fontSize = 14.sp,
    ),
    placeHolderTextStyle: TextStyle = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.pointTextFieldBorder, fontSize = 14.sp
    ),
    labelTextStyle: TextStyle? = null,
    onFocusChange: ((isFocus: Boolean) -> Unit) = {},
    isBoldLine: Boolean = false,
    isBoldWhenFocus: Boolean = false,
    errorDefault: Color = LocalColorsPalette.current.errorDefault,
    customTrailingIcon: (@Composable () -> Unit)? = null,
    focusRequester: FocusRequester? = null,
    customLeadingIcon: (@Composable () -> Unit)? = null,
    textMaxLines: Int? = null,
    customTrailingIconModifier: Modifier = Modifier,
    inputInnerText: String? = null,
    isPriceInputTextField: Boolean = false,
    customPlaceHolderText: String? = null,
    helperText: String? = null,
    clearInput: MutableState<Boolean> = mutableStateOf(false),
    labelTextColor: Color = LocalColorsPalette.current.textDefaultBlack,
    showSupporting: Boolean = true,
    showInfoIcon: Boolean = false,
    useNewDesign: Boolean = false,
    notFocusSize: Int = 12,
    isOutlined: Boolean = false,
    isBasketNewVariant: Boolean = false,
    isMoneyPointInputField: Boolean = false,
    textColor: Color? = null,
    isRequired: Boolean = false,
    isError: Boolean = false,
    errorMessage: String = "",
) {
    val textStyle = textColor?.let { textStyle.copy(color = it) } ?: textStyle
    // Holds the text, cursor and selection actually edited. It is seeded once from value.text with
    // the cursor at the end, and TextFieldValue.Saver keeps it across recreation.
    val textFieldValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(value.text, TextRange(value.text.length))
        )
    }
    // Starts hidden for password fields and visible otherwise. Only the trailing-icon click
    // toggles it.
    val passwordVisible = rememberSaveable {
        mutableStateOf(!isPassword)
    }
    // Stays true once any non-empty text has been typed, even if the text is later cleared. This
    // keeps the label small after the first entry.
    val isTextEntry = rememberSaveable {
        mutableStateOf(false)
    }

    // Controls the overlay placeholder drawn over the Box. The effect keyed on the field's text
    // recomputes it.
    val showPlaceholder = rememberSaveable {
        mutableStateOf(false)
    }

    // Mirrors the focus reported by onFocusChanged. External sync, label size, placeholder padding
    // and underline colour all read it.
    val isFocus = rememberSaveable {
        mutableStateOf(false)
    }

    // Shared by BasicTextField and DecorationBox so the decoration reacts to the same focus and
    // press events as the editor.
    val interactionSource = remember { MutableInteractionSource() }

    // Priority order: an explicit visualTransformation, then a non-empty mask, then password
    // masking. For example, a password field that also has a mask shows the mask, and its
    // characters are not starred.
    val transformation = visualTransformation ?: if (mask != null && mask.isNotEmpty()) {
        // The 'x' character marks an input slot in the mask; the mask branch in onValueChange
        // counts these to cap the length.
        PhoneVisualTransformation(mask, 'x')
    } else if (passwordVisible.value) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation('*')
    }

    // Holds the current validation message; an empty string means no error. It is saved so the
    // error survives recreation.
    val errorText = rememberSaveable {
        mutableStateOf("")
    }

    // The parent can demand validation through value.forceCheck without the user typing.
    // Collecting it as state restarts the effect below whenever the flag changes.
    val forceCheck = value.forceCheck.collectAsState()

    // Keyed on the flag's value, so the effect runs again each time the parent sets it to true.
    LaunchedEffect(key1 = clearInput.value) {
        if (clearInput.value) {
            // Only the local field is emptied here; onValueChange is not called from this effect.
            textFieldValue.value = TextFieldValue("")
            // Resetting the flag lets the parent trigger another clear later by setting it to true
            // again.
            clearInput.value = false
        }
    }
    // An error that the caller's state decides shows errorMessage while isError holds.
    LaunchedEffect(isError) {
        errorText.value = if (isError) errorMessage else ""
    }
    // Runs on every change of forceCheck but does work only when it is true.
    LaunchedEffect(forceCheck.value) {
        if (forceCheck.value) {
            // Clearing first means a text that now passes every validation ends with no error
            // shown.
            errorText.value = ""
            // A validation returns true when the text fails it; the first failing one is shown
            validationList?.forEach { validation ->
                if (validation.validate(value.text)) {
                    // A failing validation with showError false still stops the loop. It leaves
                    // the error empty, so any later failing validation is hidden.
                    errorText.value = if (validation.showError) validation.message else ""
                    // Returns from the whole effect, not just the forEach lambda, so later
                    // validations are skipped.
                    return@LaunchedEffect
                }
            }
        }
    }

    // Reacts to the parent changing value.text, for example after a reset or a prefill.
    LaunchedEffect(value.text) {
        // While focused, the local copy is left alone so the user's cursor and in-progress edits
        // are not replaced by the parent's echo.
        if (!isFocus.value && textFieldValue.value.text != value.text) {
            // The cursor is placed at the end of the incoming text, as at first composition.
            textFieldValue.value = TextFieldValue(value.text, TextRange(value.text.length))
        }
    }

    // Keyed on the text and the focus state, so this is recomputed when either changes.
    LaunchedEffect(textFieldValue.value.text, isFocus.value) {
        // Empty text shows the overlay when it is forced, when the field is focused, or when
        // there is no label to occupy the empty field.
        showPlaceholder.value = (textFieldValue.value.text.isEmpty() && alwaysShowPlaceholder) ||
                (textFieldValue.value.text.isEmpty() && isFocus.value) ||
                (textFieldValue.value.text.isEmpty() && label == null)
    }
    // Palette colours are read once here because the lambdas below are not composable and cannot
    // read LocalColorsPalette.
    val blackDefault = LocalColorsPalette.current.blackDefault
    val successDefault = LocalColorsPalette.current.successDefault
    // The basket variant uses a lighter idle underline colour.
    val grayDefault = if (isBasketNewVariant) {
        LocalColorsPalette.current.gray50
    } else {
        LocalColorsPalette.current.gray100
    }
    // The selection highlight is transparent, so only the handles are visible while selecting.
    val colors = TextSelectionColors(
        handleColor = LocalColorsPalette.current.textDefaultBlack,
        backgroundColor = LocalColorsPalette.current.transparent,
    )
    // Underline colour used for price and money-point fields.
    val priceBorderColor = LocalColorsPalette.current.inputLabelColor
    // The Column stacks the field Box above the optional supporting row, and containerColor paints
    // behind both.
    Column(modifier = modifier.background(containerColor)) {
        // Applies the custom selection colours only to the text field inside it.
        CompositionLocalProvider(
            LocalTextSelectionColors provides colors,
        ) {
            // The Box lets the placeholder overlays and the underline divider be drawn on top of
            // the BasicTextField.
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            ) {

                // The 4.dp bottom padding leaves room above the divider, which is aligned to the
                // bottom of the same Box.
                BasicTextField(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .onFocusChanged {
                        // The caller is told before local state changes, so both see the same
                        // focus event.
                        onFocusChange(it.isFocused)
                        // The effect keyed on value.text reads this to decide whether incoming
                        // text may overwrite local text.
                        isFocus.value = it.isFocused
                    }
                    .focusRequester(focusRequester ?: FocusRequester.Default),
                    value = textFieldValue.value,
                    onValueChange = { innerText ->
                        isTextEntry.value = innerText.text.isNotEmpty() || isTextEntry.value
                        var updatedValue =
                            innerText.copy(text = if (singleLine) innerText.text.sanitizeSingleLineInput() else innerText.text)

                        if (keyboardOptions.keyboardType == KeyboardType.Decimal) {

                            // Negative signs are removed and commas become dots; then only digits
                            // and dots are kept and every dot after the first is dropped. Example:
                            // "-1,2.3a" becomes "1,2.3a", then "1.2.3a", then "1.2.3", and finally
                            // "1.23".
                            val newText =
                                updatedValue.text.replace("-", "").replace(",", ".").filter {
                                    (it.isDigit() || it == '.')
                                }.foldIndexed(StringBuilder()) { index, acc, char ->
                                    if (char == '.' && acc.contains('.')) {
                                        // A second dot is skipped because the builder already
                                        // holds one.
                                        acc
                                    } else {
                                        // Digits and the first dot are appended in order.
                                        acc.append(char)
                                    }
                                }.toString()
                            // Only the text is replaced; the copy keeps the cursor and selection
                            // from the original edit.
                            updatedValue = updatedValue.copy(text = newText)
                        }
                        if (mask != null && mask.isNotEmpty()) {
                            // The number of 'x' slots is the mask's capacity. For example, "(xxx)
                            // xxx" allows 6 characters.
                            val maskLength = mask.count { it == 'x' }
                            // An edit is taken only when its length fits both the mask capacity
                            // and maxLength. Otherwise nothing is stored and the field keeps its
                            // previous text, so the keystroke has no effect.
                            if (maskLength >= updatedValue.text.length && (maxLength == -1 || updatedValue.text.length <= maxLength)) {
                                // With autoValidate off, the error from an earlier check or a
                                // forceCheck stays as it was.
                                if (autoValidate) {
                                    // Cleared first so a text that now passes everything shows no
                                    // error.
                                    errorText.value = ""
                                    // Unlike the forceCheck effect, every validation runs and
                                    // showError is ignored. The last failing message therefore
                                    // wins.
                                    validationList?.forEach {
                                        if (it.validate(updatedValue.text)) {
                                            // A later failing validation overwrites this message.
                                            errorText.value = it.message
                                        }
                                    }
                                }
                                // Named arguments here; the same helper is also called
                                // positionally below with the same order.
                                setUpdatedText(
                                    options = keyboardOptions,
                                    onValueChange = onValueChange,
                                    errorText = errorText,
                                    textFieldValue = textFieldValue,
                                    value = updatedValue,
                                )
                            }
                        } else {
                            // maxLength of -1 means no limit. Only an edit longer than the limit
                            // enters this branch.
                            if (maxLength != -1 && maxLength < updatedValue.text.length) {
                                // Only fields using NumberVisualTransformation get a second
                                // chance: formatting characters are stripped and the digit count
                                // is checked again. Overlong edits in any other field are dropped.
                                if (maxLength <= updatedValue.text.length && visualTransformation is NumberVisualTransformation) {
                                    // Keeps only digits. For example, with maxLength 4, "1.234" (5
                                    // characters) becomes "1234" and is accepted.
                                    val extractedDigitString = updatedValue.text.filter { it.isDigit() }

                                    // The cursor and selection of the original edit are kept on
                                    // the shorter digit-only text.
                                    updatedValue = updatedValue.copy(text = extractedDigitString)
                                    // The edit is dropped if the digits alone still exceed
                                    // maxLength.
                                    if (updatedValue.text.length <= maxLength) {
                                        // No validation runs on this path, so the previous
                                        // errorText is reported with the new text.
                                        setUpdatedText(
                                            keyboardOptions,
                                            onValueChange,
                                            errorText,
                                            textFieldValue,
                                            updatedValue,
                                        )
                                    }
                                }

                            } else {
                                // Normal path for edits within the limit. Validation follows the
                                // same rules as the mask branch.
                                if (autoValidate) {
                                    // Cleared first so a now-valid text ends with no error.
                                    errorText.value = ""
                                    // Every validation is checked, and the message of the last
                                    // failing one is kept.
                                    validationList?.forEach {
                                        if (it.validate(updatedValue.text)) {
                                            // A later failing validation overwrites this message.
                                            errorText.value = it.message
                                        }
                                    }
                                }
                                // This is the only place onValueChange is reached when there is no
                                // mask and the length is within maxLength.
                                setUpdatedText(
                                    keyboardOptions,
                                    onValueChange,
                                    errorText,
                                    textFieldValue,
                                    updatedValue,
                                )
                            }
                        }
                    },
                    enabled = enabled,
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    visualTransformation = transformation,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(
                        if (errorText.value.isNotEmpty()) errorDefault else blackDefault,
                    ),
                    decorationBox = @Composable { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = value.text,
                            innerTextField = {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The weight gives the editor all width not used by
                                    // inputInnerText.
                                    Box(modifier = Modifier.weight(1f)) {
                                        // The editable text that BasicTextField provides.
                                        innerTextField()
                                    }
                                    // Fixed trailing text drawn in placeholder style right after
                                    // the typed text, inside the decoration.
                                    if (inputInnerText != null) {
                                        // It is not part of the edited value and is never sent to
                                        // onValueChange.
                                        Text(text = inputInnerText, style = placeHolderTextStyle)
                                    }
                                }
                            },
                            enabled = enabled,
                            singleLine = false,
                            visualTransformation = transformation,
                            interactionSource = interactionSource,
                            isError = errorText.value.isNotEmpty(),
                            label = if (label == null) null else {
                                {
                                    // The label shrinks to 10.sp once the field is focused, has
                                    // ever had text, or always shows its placeholder. Otherwise it
                                    // uses notFocusSize.
                                    Text(
                                        text = if (isRequired) "$label *" else label,
                                        style = labelTextStyle ?: TextStyle(
                                            fontSize = if (isFocus.value || isTextEntry.value || alwaysShowPlaceholder) 10.sp else notFocusSize.sp,
                                        ),
                                        color = if (errorText.value.isNotEmpty()) errorDefault else labelTextColor,
                                    )
                                }
                            },
                            placeholder = if (customPlaceHolderText == null) null else {
                                {
                                    // This is the decoration's own placeholder, separate from the
                                    // overlay placeholder drawn after the BasicTextField.
                                    Text(text = customPlaceHolderText, style = placeHolderTextStyle)
                                }
                            },
                            leadingIcon = customLeadingIcon,
                            trailingIcon = when {
                                // A custom trailing icon takes priority over trailingIcon and is
                                // never made clickable.
                                customTrailingIcon != null -> {
                                    {
                                        // The caller's modifier wraps only the icon slot.
                                        Box(modifier = customTrailingIconModifier) {
                                            // Drawn as given inside the wrapping Box.
                                            customTrailingIcon()
                                        }
                                    }
                                }

                                // Used only when no customTrailingIcon is given. This is the only
                                // way passwordVisible can change.
                                trailingIcon != null -> {
                                    {
                                        // For password fields the trailing icon toggles visibility
                                        Box(
                                            modifier = if (isPassword) {
                                                // Flipping the state recomputes transformation on
                                                // the next composition, switching between starred
                                                // and plain text.
                                                Modifier.clickable { passwordVisible.value = !passwordVisible.value }
                                            } else {
                                                // Non-password fields get a plain Box with no click
                                                // handling.
                                                Modifier
                                            }
                                        ) {
                                            // Drawn inside the Box so a password field's click
                                            // area covers it.
                                            trailingIcon()
                                        }
                                    }
                                }

                                else -> null
                            },
                            prefix = prefix,
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = containerColor,
                                unfocusedContainerColor = containerColor,
                                disabledContainerColor = containerColor,
                                errorContainerColor = containerColor,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                focusedTextColor = blackDefault,
                                unfocusedTextColor = blackDefault,
                                errorTextColor = errorDefault,
                                cursorColor = blackDefault,
                                errorCursorColor = errorDefault,
                            ),
                            contentPadding = if (useNewDesign) {
                                // The new design removes the vertical padding, so the text sits
                                // flush with the Box edges.
                                PaddingValues(0.dp)
                            } else {
                                // Only vertical padding is set, so the horizontal padding is 0.dp.
                                PaddingValues(top = 8.dp, bottom = 8.dp)
                            },
                        )
                    },
                )

                // Overlay placeholder drawn on top of the field, aligned to the start and
                // vertically centred.
                if (showPlaceholder.value) {
                    // A null placeholder shows an empty text, which still takes up space in the
                    // Box.
                    Text(
                        text = placeholder ?: "",
                        modifier = Modifier
                            .padding(top = if (label == null) 0.dp else if (isFocus.value) 12.dp else 16.dp)
                            .conditional(trailingIcon != null) {
                                // Reserves room at the end so the ellipsised placeholder does not
                                // run under the trailing icon. Money-point fields reserve 40.dp
                                // instead of 32.dp.
                                padding(end = if (isMoneyPointInputField) 40.dp else 32.dp)
                            }
                            .align(Alignment.CenterStart),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = placeHolderTextStyle,
                    )
                } else {
                    // Covers gaining focus on an empty field: showPlaceholder was computed at the
                    // last text change and may still be false.
                    if (isFocus.value) {
                        // An empty string placeholder counts as absent here.
                        if (placeholder?.isNotEmpty() == true && textFieldValue.value.text.isEmpty()) {
                            // This overlay has no maxLines or ellipsis and fills the width, unlike
                            // the one above.
                            Text(
                                text = placeholder,
                                modifier = Modifier
                                    .padding(top = if (label == null) 0.dp else if (isFocus.value) 12.dp else 16.dp)
                                    .align(Alignment.CenterStart)
                                    .fillMaxWidth(),
                                style = placeHolderTextStyle,
                            )
                        }
                    }
                }

                // Bold is either permanent or only while focused; it affects colour only, since
                // thickness stays 1.dp.
                val isBold = isBoldLine || (isBoldWhenFocus && isFocus.value)
                // The decoration's own indicators are transparent, so this divider is the only
                // underline drawn.
                HorizontalDivider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = if (isMoneyPointInputField) 10.dp else 6.dp),
                    thickness = 1.dp,
                    color = when {
                        // A success message outranks an error when choosing the underline colour.
                        successMessage.isNotEmpty() -> successDefault
                        // An error outranks all the styling variants.
                        errorText.value.isNotEmpty() -> errorDefault
                        // Price fields keep their border colour regardless of focus.
                        isPriceInputTextField -> priceBorderColor
                        // Money-point fields use the same colour at half opacity.
                        isMoneyPointInputField -> priceBorderColor.copy(alpha = 0.5f)
                        // The basket variant does not darken on focus alone; it darkens only when
                        // bold applies.
                        isBold || (isFocus.value && !isBasketNewVariant) -> blackDefault
                        else -> grayDefault
                    },
                )
            }
        }
        // With showSupporting false, no supporting row is drawn and nothing reserves its space.
        if (showSupporting) {
            // An error consisting of a single space does not trigger the row on its own.
            if ((errorText.value != " " && errorText.value.isNotEmpty()) ||
                successMessage.isNotEmpty() ||
                !helperText.isNullOrEmpty()
            ) {
                // Gap between the underline Box and the supporting message.
                Spacer(modifier = Modifier.height(4.dp))
                // Optional info icon followed by the supporting message.
                Row {
                    // The icon is tinted with the palette's error colour whatever message is
                    // shown.
                    if (showInfoIcon) {
                        // The icon is 12.dp, sized to sit beside the 10.sp message text.
                        Icon(
                            painter = painterResource(com.zenlelor.features.common.R.drawable.ic_info_common),
                            contentDescription = "ic_info_checkout",
                            modifier = Modifier.size(12.dp),
                            tint = LocalColorsPalette.current.errorDefault
                        )
                        // Gap between the icon and the message.
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // Text priority: helperText, then successMessage, then the error. A helper
                    // text therefore hides any current error message.
                    Text(
                        text = if (!helperText.isNullOrEmpty()) helperText else successMessage.ifEmpty { errorText.value },
                        modifier = Modifier.background(Color.Transparent),
                        color = if (successMessage.isNotEmpty()) {
                            // Success colour follows successMessage even when helperText is the
                            // text shown.
                            successDefault
                        } else if (errorText.value.isNotEmpty() || !helperText.isNullOrEmpty()) {
                            // Helper text uses the error colour, the same as a validation message.
                            errorDefault
                        } else {
                            // Reached only when no success or error is shown and helperText is
                            // empty.
                            blackDefault
                        },
                        fontSize = 10.sp,
                        overflow = if (textMaxLines == 1) TextOverflow.Ellipsis else TextOverflow.Clip,
                        maxLines = textMaxLines ?: Int.MAX_VALUE,
                        style = DefactoTypography.current.w300,
                    )
                }
            }
        }
    }

}

/**
 * Reports an accepted edit to the caller, then stores it locally, with hasError taken from the
 * current errorText. For Number keyboards only, both keep just the digits. Example: "12a3" reaches
 * onValueChange and the field as "123". The errorText must already be updated before this call,
 * because it is read here.
 */
private fun setUpdatedText(
    options: KeyboardOptions,
    onValueChange: (InputValue) -> Unit,
    errorText: MutableState<String>,
    textFieldValue: MutableState<TextFieldValue>,
    value: TextFieldValue,
) {
    // Number keyboards keep only the digits; other keyboard types keep the text unchanged.
    val updatedValue: String =
        if (options.keyboardType == KeyboardType.Number) value.text.filter { it.isDigit() } else value.text
    // Runs before the local state is written, so the caller sees the new text first.
    onValueChange.invoke(
        InputValue(
            text = updatedValue,
            hasError = errorText.value.isNotEmpty(),
        ),
    )
    // The cursor and selection from the edit are kept on the stored text.
    textFieldValue.value = value.copy(text = updatedValue)
}

/**
 * Field with text and no label, so the label is absent and the placeholder overlay rules apply.
 */
@Preview
@Composable
private fun PreviewComponent1() {
    // Uses default styling with a non-empty starting value.
    InputTextField(
        value = InputValue("gıy"),
        placeholder = "placeholder",
        label = null,
        onValueChange = {},
        onFocusChange = {},
    )
}

/**
 * Empty field with a label, showing the large label and placeholder interplay.
 */
@Preview
@Composable
private fun PreviewComponent2() {
    // Its text starts empty, so a placeholder can appear once the field is focused.
    InputTextField(
        value = InputValue(""),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {},
    )
}

/**
 * Labelled field with text already filled in.
 */
@Preview
@Composable
private fun PreviewComponent3() {
    // The label starts at 10.sp because alwaysShowPlaceholder is false and there is text.
    InputTextField(
        value = InputValue("Value"),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {},
    )
}

/**
 * Same as the previous preview with a second InputValue argument set to true.
 */
@Preview
@Composable
private fun PreviewComponent4() {
    // The positional true is passed to InputValue's second parameter.
    InputTextField(
        value = InputValue("Value", true),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {},
    )
}

/**
 * Password field with no trailingIcon, so its text stays starred with no way to reveal it.
 */
@Preview
@Composable
private fun PreviewComponent5() {
    // passwordVisible starts false here because isPassword is true.
    InputTextField(
        value = InputValue("Value", true),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        isPassword = true,
        onFocusChange = {},
    )
}
