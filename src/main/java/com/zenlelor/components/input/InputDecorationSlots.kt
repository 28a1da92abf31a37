/*
 * The slot contents that the text and phone field decorations hand to
 * TextFieldDefaults.DecorationBox: inner field, label, placeholder, icons and the password eye.
 * Each is a small composable value built from the decoration's state.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

/** The editable field as it is. */
class InnerTextFieldPlain(
    private val innerTextField: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        innerTextField()
    }
}

/** The editable field followed by a fixed inner text (a unit or a prefix hint) while it is empty. */
class InnerTextFieldSelectedText(
    private val inputInnerText: String,
    private val useNewDesign: Boolean,
    private val innerTextField: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = inputInnerText,
                style = DefactoTypography.current.w400.copy(
                    fontSize = if (useNewDesign) 14.sp else 12.sp,
                    color = LocalColorsPalette.current.inputLabelColor
                ),
                modifier = Modifier.padding(end = 4.dp)
            )
            Box(modifier = Modifier.weight(1f)) {
                innerTextField()
            }
        }
    }
}

/**
 * The field's label: small (10 sp) once the field is focused, has been typed in or always shows
 * its placeholder, else [notFocusSize] sp, unless the caller gives its own style.
 */
class LabelContent(
    private val label: String,
    private val labelTextStyle: TextStyle?,
    private val alwaysShowPlaceholder: Boolean,
    private val value: InputValue,
    private val notFocusSize: Int,
    private val labelTextColor: Color,
    private val isFocusState: MutableState<Boolean>,
    private val isTextEntryState: MutableState<Boolean>,
    private val textAlign: TextAlign? = null
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val raised = isFocusState.value || isTextEntryState.value || alwaysShowPlaceholder || value.text.isNotEmpty()
        Text(
            text = label,
            color = labelTextColor,
            textAlign = textAlign,
            style = labelTextStyle ?: DefactoTypography.current.w400.copy(
                fontSize = if (raised) 10.sp else notFocusSize.sp
            )
        )
    }
}

/** The hint shown in the empty field; nothing when there is no hint. */
class PlaceholderContent(
    private val customPlaceHolder: String?,
    private val placeHolderStyle: TextStyle?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (customPlaceHolder.isNullOrEmpty()) return
        Text(
            text = customPlaceHolder,
            style = placeHolderStyle ?: DefactoTypography.current.w300.copy(
                fontSize = 12.sp,
                color = LocalColorsPalette.current.inputHintColor
            )
        )
    }
}

class LeadingIconContent(
    private val customLeadingIcon: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        customLeadingIcon()
    }
}

/** The caller's trailing icon, aligned to the end of the field's box. */
class TrailingIconContent(
    private val thisBox: BoxScope,
    private val customTrailingIconModifier: Modifier,
    private val customTrailingIcon: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(thisBox) {
            Box(modifier = customTrailingIconModifier.align(Alignment.CenterEnd)) {
                customTrailingIcon()
            }
        }
    }
}

/** The eye button of a password field; a tap flips [passwordVisibleState]. */
class PasswordVisibilityIcon(
    private val passwordVisibleState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { passwordVisibleState.value = !passwordVisibleState.value }) {
            Icon(
                imageVector = if (passwordVisibleState.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                contentDescription = if (passwordVisibleState.value) "Hide password" else "Show password",
                tint = LocalColorsPalette.current.blackDefault
            )
        }
    }
}
