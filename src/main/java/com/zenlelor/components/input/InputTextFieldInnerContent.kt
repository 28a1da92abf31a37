/*
 * Supplies the decoration lambda for a Material 3 text field by filling
 * TextFieldDefaults.DecorationBox with label, placeholder, icons and prefix chosen from
 * constructor values. The caller owns the focus, text-entry, password-visibility and error-text
 * MutableState objects and updates them; they are read inside invoke, so a change to them
 * recomposes the decoration. An error only changes the cursor colour, since every indicator is
 * transparent and supportingText is null.
 */
package com.zenlelor.components.input

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.LocalColorsPalette

// Decoration box of the input text field, wrapping the inner text field with label, icons and placeholder.
class InputTextFieldInnerContent(
    private val value: InputValue,
    private val inputInnerText: String?,
    private val label: String?,
    private val customLeadingIcon: (@Composable () -> Unit)?,
    private val customTrailingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable (() -> Unit))?,
    private val isPassword: Boolean,
    private val errorDefault: Color,
    private val blackDefault: Color,
    private val containerColor: Color,
    private val customPlaceHolderText: String,
    private val enabled: Boolean,
    private val transformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val prefix: (@Composable () -> Unit)?,
    private val isFocusState: MutableState<Boolean>,
    private val useNewDesign: Boolean,
    private val labelTextStyle: TextStyle,
    private val alwaysShowPlaceholder: Boolean,
    private val notFocusSize: Int,
    private val labelTextColor: Color,
    private val isTextEntryState: MutableState<Boolean>,
    private val thisBox: BoxScope,
    private val customTrailingIconModifier: Modifier,
    private val passwordVisibleState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val placeHolderTextStyle: TextStyle
) : @Composable ((@Composable (() -> Unit)) -> Unit) {
    /**
     * The caller passes its innerTextField here, and this method hands it on to one of two
     * wrappers rather than placing it directly.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(innerTextField: @Composable (() -> Unit)) {
        // The same 8dp is used for top and bottom content padding, while start and end are zero,
        // so horizontal spacing comes only from the icon, prefix and container slots.
        val borderSize = 8.dp
        // DecorationBox gets a single space instead of the real text whenever the field is focused
        // or non-empty, and an empty string otherwise; it judges emptiness from this string to
        // place the label and show the placeholder. For example, an unfocused empty field passes
        // "", but a focused one or one holding "12" passes " ". isError is true exactly when
        // errorTextState holds a non-empty message.
        TextFieldDefaults.DecorationBox(
            value = if (isFocusState.value || value.text.isNotEmpty()) {
                " "
            } else {
                ""
            },
            isError = (errorTextState.value.isNotEmpty()),
            innerTextField = if (inputInnerText.isNullOrEmpty() || value.text.isNotEmpty() || !isFocusState.value) {
                // The plain wrapper is chosen when inputInnerText is null or empty, when the user
                // has typed text, or when the field is unfocused; only a focused, empty field with
                // inputInnerText set, such as "kg", takes the other branch.
                InnerTextFieldPlain(
                    innerTextField = innerTextField
                )
            } else {
                // The condition above smart-casts inputInnerText to non-null here.
                InnerTextFieldSelectedText(
                    inputInnerText = inputInnerText,
                    useNewDesign = useNewDesign,
                    innerTextField = innerTextField
                )
            },
            enabled = enabled,
            singleLine = true,
            visualTransformation = transformation,
            interactionSource = interactionSource,
            label = label?.let {
                // When label is null the label slot stays empty. Otherwise the label shares the
                // focus and text-entry state objects, so its appearance follows them.
                LabelContent(
                    label = it,
                    labelTextStyle = labelTextStyle,
                    alwaysShowPlaceholder = alwaysShowPlaceholder,
                    value = value,
                    notFocusSize = notFocusSize,
                    labelTextColor = labelTextColor,
                    isFocusState = isFocusState,
                    isTextEntryState = isTextEntryState
                )
            },
            placeholder = PlaceholderContent(
                customPlaceHolder = customPlaceHolderText,
                placeHolderStyle = placeHolderTextStyle
            ),
            leadingIcon = customLeadingIcon?.let {
                // When customLeadingIcon is null, no leading icon slot is filled.
                LeadingIconContent(
                    customLeadingIcon = it
                )
            },
            trailingIcon = customTrailingIcon?.let {
                // Trailing icon priority is customTrailingIcon first, then trailingIcon, then the
                // password icon when isPassword is true, otherwise none. thisBox passes the
                // caller's BoxScope to the custom icon.
                TrailingIconContent(
                    thisBox = thisBox,
                    customTrailingIconModifier = customTrailingIconModifier,
                    customTrailingIcon = it
                )
            } ?: trailingIcon ?: if (isPassword) {
                // Receives the same passwordVisibleState object the caller holds, so the two see
                // the same visibility value.
                PasswordVisibilityIcon(
                    passwordVisibleState = passwordVisibleState
                )
            } else null,
            prefix = prefix,
            supportingText = null,
            shape = TextFieldDefaults.shape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = LocalColorsPalette.current.blackDefault,
                unfocusedTextColor = LocalColorsPalette.current.blackDefault,
                disabledTextColor = LocalColorsPalette.current.blackDefault,
                errorTextColor = LocalColorsPalette.current.blackDefault,
                focusedContainerColor = containerColor,
                disabledContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                errorContainerColor = containerColor,
                cursorColor = if (errorTextState.value.isNotEmpty()) errorDefault else blackDefault,
                errorCursorColor = if (errorTextState.value.isNotEmpty()) errorDefault else blackDefault,
                selectionColors = TextSelectionColors(
                    handleColor = LocalColorsPalette.current.blackDefault,
                    backgroundColor = LocalColorsPalette.current.blackDefault.copy(alpha = 0.4f),
                ),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                errorTrailingIconColor = LocalColorsPalette.current.blackDefault,
                focusedLabelColor = LocalColorsPalette.current.inputLabelColor,
                unfocusedLabelColor = LocalColorsPalette.current.inputLabelColor,
                disabledLabelColor = Color.Gray,
                errorLabelColor = Color.Gray
            ),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = borderSize,
                end = 0.dp,
                bottom = borderSize,
            )
        )
    }
}
