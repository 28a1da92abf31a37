/*
 * Draws a small square checkbox followed by a label, through two public overloads that differ only
 * in the label type: a plain String, or an AnnotatedString with a text-click callback. Both
 * overloads forward every argument to one private composable. It places the box and the label in a
 * Row and sends taps on either one to the same onCheckedChange, passing the negated current value.
 * Nothing here holds state: the caller owns checked and must pass the new value back in before the
 * box redraws. CustomCheckbox picks its fill and border colours from the palette and draws a tick
 * only when checked.
 */
package com.zenlelor.components.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.htmlcontent.CustomAnnotatedText
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

/**
 * A composable function that displays a checkbox with a label text.

 * @param modifier [Modifier] The modifier to be applied to the checkbox row.
 * @param style [TextStyle] The text style for the label.
 * @param text [String] The text label for the checkbox.
 * @param checked [Boolean] Flag indicating whether the checkbox is checked.
 * @param onCheckedChange [(Boolean) -> Unit] Callback invoked when the checkbox is clicked.
 * @param enabled [Boolean] Flag indicating whether the checkbox is enabled or disabled.
 * @param verticalAlignment [Alignment.Vertical] The vertical alignment of the checkbox and label.
 * @param horizontalArrangement [Arrangement.Horizontal] The horizontal arrangement of the checkbox and label.
 */
@Composable
fun LabelCheckbox(
    modifier: Modifier = Modifier,
    style: TextStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.black800,
        fontSize = 12.sp
    ),
    text: String,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    // The String overload exposes no onTextClicked or isError, so the private defaults apply: a
    // no-op text callback and no error border.
    CustomLabelCheckbox(
        modifier = modifier,
        style = style,
        text = text,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
    )
}

/**
 * A composable function that displays a checkbox with rich text as its label.

 * @param modifier [Modifier] The modifier to be applied to the checkbox row.
 * @param style [TextStyle] The text style for the label.
 * @param text [AnnotatedString] The rich text label for the checkbox.
 * @param checked [Boolean] Flag indicating whether the checkbox is checked.
 * @param onCheckedChange [(Boolean) -> Unit] Callback invoked when the checkbox is clicked.
 * @param onTextClicked [(String) -> Unit] Callback invoked when the text is clicked.
 * @param enabled [Boolean] Flag indicating whether the checkbox is enabled or disabled.
 * @param verticalAlignment [Alignment.Vertical] The vertical alignment of the checkbox and label.
 * @param horizontalArrangement [Arrangement.Horizontal] The horizontal arrangement of the checkbox and label.
 * @param isError [Boolean] Whether the checkbox is shown in an error state.
 */
@Composable
fun LabelCheckbox(
    modifier: Modifier = Modifier,
    style: TextStyle = DefactoTypography.current.w400.copy(
        color = localColorsPalette.current.black800,
        fontSize = 12.sp
    ),
    text: AnnotatedString,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onTextClicked: (String) -> Unit,
    enabled: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isError : Boolean = false
) {
    // Everything is forwarded unchanged. Unlike the String overload, onTextClicked has no default
    // here, so callers of the rich-text overload must always supply one.
    CustomLabelCheckbox(
        modifier = modifier,
        style = style,
        text = text,
        checked = checked,
        onCheckedChange = onCheckedChange,
        onTextClicked = onTextClicked,
        enabled = enabled,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
        isError = isError
    )
}

/**
 * text is typed Any so both overloads can share one body. It is handed to CustomAnnotatedText as
 * is, and through the public overloads it can only be a String or an AnnotatedString.
 */
@Composable
private fun CustomLabelCheckbox(
    modifier: Modifier = Modifier,
    style: TextStyle,
    text: Any, // Can be String or AnnotatedString
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onTextClicked: (String) -> Unit = {},
    enabled: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    isError: Boolean = false
) {
    // The caller's modifier, arrangement and alignment apply only to this outer row. The inner
    // pieces use fixed padding and spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // The 2 dp top padding moves the box down relative to the label, which shows most when the
        // row uses top alignment.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(top = 2.dp)
        ) {
            // The box computes !checked itself, so this lambda already receives the new state and
            // just passes it on.
            CustomCheckbox(
                checked = checked,
                enabled = enabled,
                onCheckedChange = { onCheckedChange(it) },
                isError = isError
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // A tap on the label toggles the same way as a tap on the box: with checked = false,
        // onCheckedChange receives true. enabled is passed through as well, so the label and the
        // box share the same enabled flag.
        CustomAnnotatedText(
            textStyle = style,
            text = text,
            onTextClicked = onTextClicked,
            enabled = enabled,
            onClick = { onCheckedChange(!checked) }
        )
    }
}

/**
 * A custom checkbox component that supports an optional error state.
 *
 * @param enabled Whether the checkbox is enabled.
 * @param checked Whether the checkbox is checked.
 * @param onCheckedChange Callback when the checked state changes.
 * @param modifier Modifier for layout customization.
 * @param checkboxSize Size of the checkbox.
 * @param borderWidth Width of the border.
 * @param isError Whether the checkbox is in an error state.
 */
@Composable
fun CustomCheckbox(
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkboxSize: Dp = 16.dp,
    borderWidth: Dp = 1.dp,
    isError: Boolean = false
) {
    // The fill depends only on checked; isError never changes it.
    val backgroundColor = if (checked) {
        localColorsPalette.current.blackDefault
    } else {
        localColorsPalette.current.customCheckBoxUncheckedBackground
    }

    // Branch order matters here. checked is tested first, so a checked box in the error state
    // still gets the black border. The error colour appears only on unchecked boxes.
    val borderColor = when {
        checked -> localColorsPalette.current.blackDefault
        isError -> localColorsPalette.current.errorDefault
        else -> localColorsPalette.current.customCheckBoxUncheckedBorder
    }

    // The modifiers apply in order: size, then background, border and clickable. The tap area is
    // exactly the box size, 16 dp by default. When enabled is false the clickable ignores taps,
    // but the colours above are chosen without looking at enabled.
    Box(
        modifier = modifier
            .size(checkboxSize)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .border(width = borderWidth, color = borderColor, shape = RoundedCornerShape(4.dp))
            .clickable (
                enabled = enabled,
                onClick = { onCheckedChange(!checked) }),
        contentAlignment = Alignment.Center
    ) {
        // The tick is 10 dp, centred in the 16 dp box by contentAlignment, and drawn white over
        // the black checked fill.
        if (checked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = "Checked",
                modifier = Modifier.size(10.dp),
                tint = Color.White
            )
        }
    }
}


/**
 * This preview renders one instance of each overload without any state, so toggling in the preview
 * changes nothing.
 */
@Preview
@Composable
fun LabelCheckboxPreview() {
    Column(
        modifier = Modifier.padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // This uses the default no-op onCheckedChange and nothing feeds a new value back, so the
        // box stays checked.
        LabelCheckbox(text = "Checkbox", checked = true)

        // The rich label is built in order from plain text, a styled span, plain text, a styled
        // span carrying an annotation, and closing plain text.
        val indexedText = buildAnnotatedString {
            append("This is a ")

            // Red text with font size 18
            withStyle(style = SpanStyle(color = Color.Red, fontSize = 18.sp)) {
                // withStyle pops its own style when the block ends, so only this word gets the
                // span style.
                append("bold")
            }

            append(" and ")

            // Blue text with font size 18
            pushStringAnnotation(tag = "URL", annotation = "https://example.com")
            // The annotation was pushed before this block and is popped after it, so the tag
            // covers exactly the word appended inside. withStyle manages its own style separately.
            withStyle(style = SpanStyle(color = Color.Blue, fontSize = 18.sp)) {
                append("clickable")
            }
            // This pop closes the string annotation pushed above. Without it, the trailing text
            // would carry the annotation too.
            pop()

            append(" text.")
        }

        // The lambda ignores its String argument, so a tap on the annotated word does nothing in
        // the preview.
        LabelCheckbox(
            text = indexedText,
            checked = false,
            onTextClicked = { annotation -> }
        )
    }
}
