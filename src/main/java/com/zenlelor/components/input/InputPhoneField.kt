/*
 * Renders a single-line or multi-line text input with an optional label, a placeholder, leading
 * and trailing slots, and a status line for error, success or static messages below it. Typed text
 * lives in a saved local TextFieldValue, and each edit is reported upward through onValueChange.
 * The caller's value.text is copied back into that local state only while the field is unfocused,
 * so typing is never overwritten mid-edit. Validation runs only when value.forceCheck turns true,
 * and it fills errorText, which both the status line and later InputValue callbacks read. The
 * previews at the end render InputTextField with sample values.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun InputPhoneField(
    modifier: Modifier = Modifier,
    value: InputValue = InputValue(),
    alwaysShowPlaceholder: Boolean = false,
    placeholder: String? = null,
    maxPlaceholderLength: Int? = null,
    label: String? = null,
    onValueChange: (InputValue) -> Unit = {},
    prefix: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    successMessage: String = "",
    transformation: VisualTransformation? = null,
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
        fontSize = 14.sp
    ),
    placeHolderTextStyle: TextStyle = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.pointTextFieldBorder,
        fontSize = 14.sp,
    ),
    labelTextStyle: TextStyle? = null,
    onFocusChange: (Boolean) -> Unit = {},
    isBoldLine: Boolean = false,
    isBoldWhenFocus: Boolean = false,
    errorDefault: Color = LocalColorsPalette.current.errorDefault,
    customTrailingIcon: (@Composable (() -> Unit))? = null,
    focusRequester: FocusRequester? = null,
    customLeadingIcon: (@Composable (() -> Unit))? = null,
    errorMaxLines: Int? = null,
    customTrailingIconModifier: Modifier = Modifier,
    inputInnerText: String? = null,
    clearInput: MutableState<Boolean> = mutableStateOf(false),
    isPriceInputTextField: Boolean = false,
    customPlaceHolderText: String? = null,
    staticErrorMessage: String? = null,
    labelTextColor: Color = LocalColorsPalette.current.textDefaultBlack,
    showError: Boolean = true,
    isErrorWithIcon: Boolean = false,
    isFieldDefault: Boolean = false,
    notFocusSize: Int = 12,
) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    // TextFieldValue.Saver keeps both the text and the selection across recreation. The initial
    // cursor goes at the end of the text, so "abc" starts with TextRange(3).
    val textFieldValueState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(
                text = value.text,
                selection = TextRange(value.text.length)
            )
        )
    }
    // Starts hidden only when isPassword is true. Nothing shown here toggles it afterwards.
    val passwordVisible = rememberSaveable { mutableStateOf(!isPassword) }
    val isTextEntry = rememberSaveable { mutableStateOf(false) }
    val showPlaceholder = rememberSaveable { mutableStateOf(false) }
    val isFocus = rememberSaveable { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    // The first match wins. An explicit transformation beats a mask, and a non-empty mask beats
    // password masking, so a masked field never shows '*' even when isPassword is set.
    val visualTransformation: VisualTransformation = when {
        transformation != null -> transformation
        mask != null && mask.isNotEmpty() -> PhoneVisualTransformation(mask, 'x')
        passwordVisible.value -> VisualTransformation.None
        else -> PasswordVisualTransformation('*')
    }

    val errorText = rememberSaveable { mutableStateOf("") }
    val forceCheck = value.forceCheck.collectAsState()
    // clearInput true olduğunda alanı temizler
    LaunchedEffect(clearInput.value) {
        if (clearInput.value) {
            textFieldValueState.value = TextFieldValue("", TextRange(0))
            clearInput.value = false
        }
    }

    // Keyed on the flag alone, so validation reruns only when forceCheck changes and is true.
    // Edits made while it stays true are not rechecked.
    LaunchedEffect(forceCheck.value) {
        if (forceCheck.value) {
            errorText.value = ""
            // The list is scanned in order and stops at the first rule whose validate returns
            // true. That rule's message becomes the error, or an empty string if its showError is
            // false. If no rule matches, the message cleared above stays empty.
            validationList?.forEach { validation ->
                if (validation.validate(value.text)) {
                    errorText.value = if (validation.showError) validation.message else ""
                    return@LaunchedEffect
                }
            }
        }
    }


    // Runs only while unfocused, so an upstream change cannot move the cursor or replace text
    // during typing. The equality check skips work when the local text already matches.
    LaunchedEffect(value.text) {
        if (!isFocus.value && textFieldValueState.value.text != value.text) {
            // With a mask, the cursor goes at the digit count, capped by the number of 'x' slots.
            // For example, "12a34" with a three-slot mask gives 4 digits, capped to 3. Without a
            // mask, the cursor goes at the full length.
            val cursorPosition = if (mask != null && mask.isNotEmpty()) {
                val maskCount = mask.count { it == 'x' }
                value.text.filter { it.isDigit() }.length.coerceAtMost(maskCount)
            } else {
                value.text.length
            }

            textFieldValueState.value = TextFieldValue(
                text = value.text,
                selection = TextRange(cursorPosition)
            )
        }
    }


    // Keyed on the text and the focus state, so this is re-evaluated when either changes. The
    // placeholder appears only for empty text, and only if it is
    // forced, the field is focused, or there is no label to stand in for it.
    LaunchedEffect(textFieldValueState.value.text, isFocus.value) {
        showPlaceholder.value = textFieldValueState.value.text.isEmpty() && alwaysShowPlaceholder
                || textFieldValueState.value.text.isEmpty() && isFocus.value
                || textFieldValueState.value.text.isEmpty() && label == null
    }

    val blackDefault = LocalColorsPalette.current.blackDefault
    val successDefault = LocalColorsPalette.current.successDefault
    val grayDefault = LocalColorsPalette.current.gray100

    val customTextSelectionColors = TextSelectionColors(
        handleColor = LocalColorsPalette.current.textDefaultBlack,
        backgroundColor = LocalColorsPalette.current.transparent
    )

    val priceBorderColor = LocalColorsPalette.current.inputLabelColor

    // Text is right-aligned for RTL layouts and whenever isFieldDefault is set. This holds even
    // though isFieldDefault forces an LTR layout below.
    val textAlign =
        if (isFieldDefault || layoutDirection != LayoutDirection.Ltr) TextAlign.Right else TextAlign.Left

    // With a Number keyboard, both the local state and the callback receive only the digits. The
    // second InputValue argument reports whether an error message is
    // currently set from the last validation.
    fun setUpdatedText(newValue: TextFieldValue) {
        val finalText: String
        if (keyboardOptions.keyboardType == KeyboardType.Number) {
            val numbersOnly = newValue.text.filter { it.isDigit() }
            finalText = numbersOnly

            onValueChange(
                InputValue(
                    numbersOnly,
                    errorText.value.isNotEmpty()
                )
            )
        } else {
            finalText = newValue.text
            onValueChange(
                InputValue(
                    newValue.text,
                    errorText.value.isNotEmpty()
                )
            )
        }

        // The selection is clamped because filtering can shorten the text. Typing "12-3" keeps
        // "123", and a selection start of 4 collapses to TextRange(3), so the cursor never points
        // past the end.
        textFieldValueState.value = newValue.copy(
            text = finalText,
            selection = if (newValue.selection.start > finalText.length) TextRange(
                finalText.length
            ) else newValue.selection
        )
    }

    // isFieldDefault pins the layout to LTR, so the row order of icons and prefix does not flip
    // under RTL.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (isFieldDefault) LayoutDirection.Ltr else layoutDirection
    ) {
        Column(modifier = modifier.background(containerColor)) {
            // Selection handles use the default text colour over a transparent highlight, and this
            // applies to both the label and the field.
            CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
                label?.let { lbl ->
                    Text(
                        text = lbl,
                        color = labelTextColor,
                        style = labelTextStyle ?: DefactoTypography.current.w400,
                        textAlign = textAlign,
                    )
                }

                BasicTextField(
                    value = textFieldValueState.value,
                    onValueChange = {
                        isTextEntry.value = true
                        setUpdatedText(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                        .onFocusChanged { focusState ->
                            isFocus.value = focusState.isFocused
                            onFocusChange(focusState.isFocused)
                        },
                    enabled = enabled,
                    textStyle = textStyle.copy(textAlign = textAlign),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    decorationBox = { innerTextField ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The row order is leading icon, prefix, the weighted text area, inner
                            // suffix text, then the trailing icons. Only the text area stretches
                            // to fill the width.
                            customLeadingIcon?.invoke()
                            prefix?.invoke()
                            Box(modifier = Modifier.weight(1f)) {
                                // The placeholder is drawn before innerTextField inside the same
                                // Box, so the caret and the text are layered on top of it.
                                if (showPlaceholder.value) {
                                    Text(
                                        text = customPlaceHolderText ?: placeholder.orEmpty(),
                                        style = placeHolderTextStyle,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                }
                                innerTextField()
                            }
                            inputInnerText?.let { innerText ->
                                Text(text = innerText, style = textStyle)
                            }
                            trailingIcon?.invoke()
                            customTrailingIcon?.let { icon ->
                                Box(modifier = customTrailingIconModifier) { icon() }
                            }
                        }
                    }
                )
            }

            // The status line appears only if showError is true and there is something to say: a
            // real error (empty and a lone space both count as none), a success message, or a
            // static error.
            if (showError && ((errorText.value != " " && errorText.value.isNotEmpty())
                        || successMessage.isNotEmpty()
                        || !staticErrorMessage.isNullOrEmpty())
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    if (isErrorWithIcon) {
                        Icon(
                            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_info_common),
                            contentDescription = "ic_info_checkout",
                            modifier = Modifier.size(12.dp),
                            tint = LocalColorsPalette.current.errorDefault
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    Text(
                        text = if (staticErrorMessage.isNullOrEmpty()) {
                            successMessage.ifEmpty { errorText.value }
                        } else {
                            staticErrorMessage
                        },
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth(),
                        color = if (successMessage.isNotEmpty()) {
                            successDefault
                        } else if (errorText.value.isNotEmpty() || !staticErrorMessage.isNullOrEmpty()) {
                            errorDefault
                        } else {
                            blackDefault
                        },
                        fontSize = 10.sp,
                        textAlign = textAlign,
                        overflow = if (errorMaxLines == 1) TextOverflow.Ellipsis else TextOverflow.Clip,
                        maxLines = errorMaxLines ?: Int.MAX_VALUE,
                        style = DefactoTypography.current.w300.copy(textAlign = textAlign)
                    )
                }
            }
        }
    }
}


@Preview
@Composable
private fun PreviewComponent1() {
    InputTextField(
        value = InputValue("gıy"),
        placeholder = "placeholder",
        label = null,
        onValueChange = {},
        onFocusChange = {}
    )

}

@Preview
@Composable
private fun PreviewComponent2() {
    InputTextField(
        value = InputValue(""),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {}
    )

}

@Preview
@Composable
private fun PreviewComponent3() {
    InputTextField(
        value = InputValue("Value"),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {}
    )
}


@Preview
@Composable
private fun PreviewComponent4() {
    // The same as the previous preview but with true as the second InputValue argument, to show
    // how that flag renders.
    InputTextField(
        value = InputValue("Value", true),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {}
    )
}


@Preview
@Composable
private fun PreviewComponent5() {
    // Adds isPassword on top of the previous preview's arguments.
    InputTextField(
        value = InputValue("Value", true),
        placeholder = "placeholder",
        label = "label",
        onValueChange = {},
        onFocusChange = {},
        isPassword = true
    )
}
