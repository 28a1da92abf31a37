/*
 * Builds the decoration around a single-line text input by filling Material 3's
 * TextFieldDefaults.DecorationBox with slots and colors chosen from constructor arguments and
 * shared state. The caller owns the MutableState holders for focus, text entry, password
 * visibility and error text. invoke reads focus and error text each time it composes, so a change
 * to either recomposes the decoration. Each slot is filled by building a small helper and calling
 * it at once, and the trailing slot falls back through several options in turn.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zenlelor.theme.LocalColorsPalette

/**
 * Holds what the decoration needs. passwordVisibleState and isTextEntryState are only handed on to
 * the slot helpers, while isFocusState and errorTextState are also read here to pick the value,
 * the inner field and the error state.
 */
private class InputPhoneFieldDecoration(
    private val inputValue: InputValue,
    private val inputInnerText: String?,
    private val label: String?,
    private val customLeadingIcon: @Composable (() -> Unit)?,
    private val customTrailingIcon: @Composable (() -> Unit)?,
    private val trailingIcon: @Composable (() -> Unit)?,
    private val isPassword: Boolean,
    private val errorDefault: Color,
    private val blackDefault: Color,
    private val containerColor: Color,
    private val customPlaceHolderText: String?,
    private val enabled: Boolean,
    private val transformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val prefix: (@Composable () -> Unit)?,
    private val isFocusState: MutableState<Boolean>,
    private val labelTextStyle: TextStyle?,
    private val alwaysShowPlaceholder: Boolean,
    private val notFocusSize: Int,
    private val textAlign: TextAlign,
    private val labelTextColor: Color,
    private val isTextEntryState: MutableState<Boolean>,
    private val boxScope: BoxScope,
    private val customTrailingIconModifier: Modifier,
    private val passwordVisibleState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val placeHolderTextStyle: TextStyle?
) {
    /**
     * Takes the real editable field as innerTextField and wraps it. Cursor colors come from the
     * constructor's errorDefault and blackDefault, while text, label, selection and icon colors
     * are read from LocalColorsPalette at composition time. Indicators are transparent in every
     * state and the container keeps one color. Padding is zero at the sides and 8 dp above and
     * below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // The real text is never passed here; the box only checks whether this string is empty to
        // place the label and decide on the placeholder. Unfocused and empty gives "", focused and
        // empty gives " ", and unfocused holding "555" gives " ". A non-empty errorTextState puts
        // the box in its error state.
        TextFieldDefaults.DecorationBox(
            value = if (!isFocusState.value && inputValue.text.isEmpty()) "" else " ",
            // While focused and still empty, the inner hint text is shown next to the field
            innerTextField = if (!inputInnerText.isNullOrEmpty() && inputValue.text.isEmpty() && isFocusState.value) {
                {
                    // The hint and the real field are given to InnerTextFieldSelectedText, which is
                    // built and invoked at once so it composes inside the slot.
                    InnerTextFieldSelectedText(inputInnerText, false, innerTextField)()
                }
            } else {
                {
                    // Used whenever there is no hint, the input already has text, or the field is
                    // unfocused; the real field still passes through InnerTextField.
                    InnerTextFieldPlain(innerTextField)()
                }
            },
            enabled = enabled,
            singleLine = true,
            visualTransformation = transformation,
            interactionSource = interactionSource,
            isError = errorTextState.value.isNotEmpty(),
            label = label?.let {
                {
                    // This slot exists only when label is non-null. It receives the current input
                    // and the shared focus and text-entry states, so it recomposes as they change.
                    LabelContent(
                        labelTextStyle = labelTextStyle,
                        alwaysShowPlaceholder = alwaysShowPlaceholder,
                        value = inputValue,
                        notFocusSize = notFocusSize,
                        textAlign = textAlign,
                        labelTextColor = labelTextColor,
                        label = it,
                        isFocusState = isFocusState,
                        isTextEntryState = isTextEntryState
                    )()
                }
            },
            placeholder = {
                PlaceholderContent(
                    customPlaceHolder = customPlaceHolderText,
                    placeHolderStyle = placeHolderTextStyle
                )()
            },
            leadingIcon = customLeadingIcon?.let {
                {
                    // The leading slot is filled only when customLeadingIcon is given; otherwise
                    // the box gets no leading icon.
                    LeadingIconContent(customLeadingIcon = it)()
                }
            },
            trailingIcon = customTrailingIcon?.let {
                {
                    // Trailing slot precedence: a custom trailing icon wins and is wrapped with
                    // boxScope and its modifier; otherwise trailingIcon is used as given;
                    // otherwise a password toggle is used if isPassword is set. For example,
                    // isPassword true with both icons null gives the toggle.
                    TrailingIconContent(
                        thisBox = boxScope,
                        customTrailingIconModifier = customTrailingIconModifier,
                        customTrailingIcon = it
                    )()
                }
            }
                ?: trailingIcon
                ?: (if (isPassword) {
                    {
                        // The toggle receives the shared passwordVisibleState. Whether the text is
                        // masked depends on the transformation passed in, which this class does
                        // not derive from that state.
                        PasswordVisibilityIcon(
                            passwordVisibleState = passwordVisibleState
                        )()
                    }
                } else {
                    // With no custom icon, no trailingIcon and isPassword false, the trailing slot
                    // is left empty.
                    null
                }),
            prefix = prefix,
            shape = TextFieldDefaults.shape,
            colors = TextFieldDefaults.colors(
                focusedTextColor = LocalColorsPalette.current.blackDefault,
                unfocusedTextColor = LocalColorsPalette.current.blackDefault,
                disabledTextColor = LocalColorsPalette.current.blackDefault,
                errorTextColor = LocalColorsPalette.current.blackDefault,
                focusedLabelColor = LocalColorsPalette.current.inputLabelColor,
                unfocusedLabelColor = LocalColorsPalette.current.inputLabelColor,
                errorLabelColor = Color.Gray,
                disabledLabelColor = Color.Gray,
                cursorColor = if (errorTextState.value.isNotEmpty()) errorDefault else blackDefault,
                errorCursorColor = if (errorTextState.value.isNotEmpty()) errorDefault else blackDefault,
                selectionColors = TextSelectionColors(
                    handleColor = LocalColorsPalette.current.blackDefault,
                    backgroundColor = LocalColorsPalette.current.blackDefault.copy(alpha = 0.4f)
                ),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                errorTrailingIconColor = LocalColorsPalette.current.blackDefault,
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
                disabledContainerColor = containerColor,
                errorContainerColor = containerColor
            ),
            contentPadding = PaddingValues(
                start = 0.dp, end = 0.dp, top = 8.dp, bottom = 8.dp
            )
        )
    }
}
