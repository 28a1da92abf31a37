/*
 * Decoration of the multi-line limited field: the hint while the text is empty, then the field.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.BasePalette

/**
 * The hint and the field share one Box, both at the top start. The hint disappears as soon as text
 * holds any character, and an empty hint shows nothing. text must be the same state the field
 * writes to, or the hint stays visible over the typed text.
 */
@Composable
fun LimitedMultiLineTextFieldViewDecoration(
    text: MutableState<String>,
    hint: String,
    hintTextStyle: TextStyle?,
    colors: BasePalette,
    innerTextField: @Composable () -> Unit,
) {
    Box {
        if (text.value.isEmpty() && hint.isNotEmpty()) {
            Text(
                text = hint,
                style = hintTextStyle ?: DefactoTypography.current.w400.copy(
                    color = colors.inputHintColor,
                    fontSize = 12.sp,
                )
            )
        }
        // The field is placed last so that it draws above the hint and receives the taps.
        innerTextField()
    }
}
