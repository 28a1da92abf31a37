/*
 * Draws annotated text and reports which tagged span the user tapped. The Text layout callback
 * stores the latest TextLayoutResult in state. The tap detector uses that result to map the touch
 * point to a character offset, then looks up the annotation tagged CLICKABLE, which is the tag
 * InteractiveTextUtil writes.
 */
package com.zenlelor.components.text

import androidx.compose.foundation.gestures.detectTapGestures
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

@Composable
fun InteractiveText(
    modifier: Modifier,
    text: AnnotatedString,
    textStyle: TextStyle,
    onTextClicked: (String) -> Unit,
) {
    // Null until the first layout, so taps that land before then are ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on the text and callback, the pointer input block restarts when either changes.
    val gestureModifier = modifier.then(
        Modifier.pointerInput(text, onTextClicked) {
            detectTapGestures { offset ->
                layoutResult?.let { layout ->
                    val position = layout.getOffsetForPosition(offset)

                    // Start and end are both the tapped offset, so only a span covering that
                    // character matches, and only the first annotation's item is reported.
                    text.getStringAnnotations("CLICKABLE", position, position)
                        .firstOrNull()?.let {
                            onTextClicked(it.item)
                        }
                }
            }
        }
    )

    Text(
        text = text,
        modifier = gestureModifier,
        onTextLayout = { layoutResult = it },
        style = textStyle
    )
}
