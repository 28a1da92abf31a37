/*
 * Renders a multi-line underlined text input whose content lives in a caller-supplied
 * MutableState<String>, so the caller both seeds and reads the text. Each edit passes through
 * onValueChange, which drops any change that would make the text longer than limit and otherwise
 * writes the new value back to that state. The footer reads text.value directly, so the counter
 * and the limit message are recomputed on each recomposition after an edit. The keyboard's Done
 * action only clears focus, and onDone is called only from the clearFocusOnDone check at the end
 * of the body.
 */
package com.zenlelor.components.input

import com.zenlelor.components.DefactoPreviews
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.theme.localColorsPalette

@Composable
fun LimitedMultiLineTextFieldView(
    modifier: Modifier = Modifier,
    hint: String = "",
    hintTextStyle: TextStyle? = null,
    maxLines: Int, // Satır sınırı
    text: MutableState<String> = remember { mutableStateOf("") },
    textStyle: TextStyle? = null,
    enabled: Boolean = true,
    limit: Int? = null,
    minLines: Int = 1,
    clearFocusOnDone: Boolean = false,
    imePadding: Boolean = false,
    onDone: () -> Unit = {},
    limitExceededText: String? = null,
) {
    // The palette supplies the colors for the selection handle, the underline, the default text
    // and the red counter.
    val colors = localColorsPalette.current

    val currentLength = remember { mutableIntStateOf(text.value.length) }

    val focusManager = LocalFocusManager.current

    // Handles use the black text color while the selection background is transparent, so selected
    // characters get no highlight fill; the provider below applies this only to the field.
    val textSelectionColors = TextSelectionColors(
        handleColor = colors.textDefaultBlack,
        backgroundColor = colors.transparent
    )

    Column(
        modifier = modifier
    ) {
        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelectionColors
        ) {
            Box(contentAlignment = Alignment.Center) {
                BasicTextField(
                    value = text.value,
                    onValueChange = { newText ->
                        if (limit != null) {
                            // The whole edit is rejected rather than trimmed: with limit 400 and
                            // 398 characters, pasting 5 characters gives 403, so the text stays
                            // unchanged. Deletions always pass because they shorten the text.
                            if (newText.length <= limit) {
                                text.value = newText
                                currentLength.intValue = newText.length
                            }
                        } else {
                            // Without a limit every edit is accepted, and currentLength keeps its
                            // previous value.
                            text.value = newText
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (imePadding) {
                                Modifier.imePadding()
                            } else {
                                Modifier
                            }
                        ),
                    enabled = enabled,
                    textStyle = textStyle ?: DefactoTypography.current.w400.copy(
                        color = colors.blackDefault,
                        fontSize = 12.sp,
                        lineHeight = 13.6.sp,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                        }
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    minLines = minLines,
                    maxLines = maxLines,
                    decorationBox = { innerTextField ->
                        LimitedMultiLineTextFieldViewDecoration(
                            text,
                            hint,
                            hintTextStyle,
                            colors,
                            innerTextField
                        )
                    },
                )
            }
        }
        // A 1dp black line under the field serves as its underline.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colors.blackDefault
        )

        // The footer exists only when a limit is set; otherwise nothing follows the underline.
        if (limit != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 8.dp, end = 12.dp, bottom = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The check uses >=, so the message appears once the text reaches the limit
                // exactly. With limit 255 it shows at 255 characters, and also for seeded text
                // already longer than the limit. When limitExceededText is null, the slot stays
                // empty but still takes its weighted width.
                Text(
                    text = if (text.value.length >= (limit)) limitExceededText ?: "" else "",
                    modifier = Modifier
                        .weight(0.8f),
                    style = textStyle ?: DefactoTypography.current.w400.copy(
                        color = colors.black1,
                        fontSize = 12.sp,
                        lineHeight = 13.6.sp,
                    )
                )

                // The counter reads "11/400" for the first preview, and fill = false lets it
                // shrink to its text width. The red color at or over the limit applies only when
                // no textStyle is given, since a caller style replaces this copy.
                Text(
                    text = "${text.value.length}/$limit",
                    modifier = Modifier.weight(0.3f, fill = false),
                    style = textStyle ?: DefactoTypography.current.w400.copy(
                        color = if (text.value.length >= limit) colors.redLive else colors.black1,
                        fontSize = 12.sp,
                        lineHeight = 13.6.sp,
                    )
                )
            }
        }
    }
    // This runs as an effect keyed on clearFocusOnDone, so focus is cleared and onDone fires once
    // each time clearFocusOnDone becomes true.
    LaunchedEffect(clearFocusOnDone) {
        if (clearFocusOnDone) {
            focusManager.clearFocus()
            onDone.invoke()
        }
    }
}

@DefactoPreviews
@Composable
private fun PreviewComponent() {
    // Remembered state keeps edits across recompositions of the preview.
    val text = remember { mutableStateOf("Sample Text") }

    LimitedMultiLineTextFieldView(
        hint = "Default hint",
        maxLines = 10,
        text = text,
        limit = 400,
    )
}

@DefactoPreviews
@Composable
private fun PreviewWithPlaceHolder() {
    // No text is passed, so the field starts from the default empty state and shows a 0/100
    // counter.
    LimitedMultiLineTextFieldView(
        modifier = Modifier.padding(16.dp),
        hint = "Default hint",
        maxLines = 7,
        limit = 100,
    )
}

@DefactoPreviews
@Composable
private fun PreviewWithLimit() {
    // Long seeded text exercises wrapping within five lines against a limit of 255.
    val text =
        remember { mutableStateOf("Sample Text Sample kskfjwje lkjklejrljr jklejf elfj rklg rj lrjlkf jrlkjf lkjrlfj rfl rljf lrlfj lrjlkf jlrjfkl jrklfjl f") }

    LimitedMultiLineTextFieldView(
        modifier = Modifier.padding(16.dp),
        hint = "Örneğin: Tam Oldu, Kaliteli gibi",
        maxLines = 5,
        text = text,
        limit = 255,
    )
}
