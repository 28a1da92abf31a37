/*
 * Draws text that is either an AnnotatedString, which can hold tappable "CLICKABLE" spans, or a
 * plain String that is clickable as a whole. Any other type throws. In the annotated case, the
 * last layout result is kept so that a tap point can be mapped to a character offset and then to
 * an annotation.
 */
package com.zenlelor.common.htmlcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun CustomAnnotatedText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    text: Any,
    onTextClicked: (String) -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // Both branches get the same 4dp start padding.
    val paddedModifier = modifier.padding(start = 4.dp)
    when (text) {
        is AnnotatedString -> {
            // Stays null until the first layout pass, and taps are ignored while it is null.
            var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

            Text(
                text = text,
                modifier = paddedModifier
                    .pointerInput(text, enabled, onTextClicked, onClick) {
                        detectTapGestures { tapPosition ->
                            layoutResult?.let { layout ->
                                val position = layout.getOffsetForPosition(tapPosition)
                                // A zero-width query at the tapped offset. For example, a tap on
                                // character 5 inside a span over 3..10 returns that span, and its
                                // item is passed to onTextClicked.
                                val annotations = text.getStringAnnotations("CLICKABLE", position, position)
                                // Span taps fire even when enabled is false. Only the fallback
                                // onClick checks enabled.
                                annotations.firstOrNull()?.let { annotation ->
                                    onTextClicked(annotation.item) // Handle link click
                                } ?: run { if (enabled) onClick() }
                            }
                        }
                    },
                style = textStyle,
                onTextLayout = { result -> layoutResult = result }
            )
        }
        is String -> {
            // Here enabled disables the whole click through the clickable modifier.
            Text(
                text = text,
                modifier = paddedModifier.clickable(enabled = enabled, onClick = onClick),
                style = textStyle
            )
        }
        else -> throw IllegalArgumentException("Unsupported text type")
    }


}
