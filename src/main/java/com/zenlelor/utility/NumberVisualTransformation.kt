/*
 * Shows typed digits through a fixed mask: each '#' in the mask takes the next digit, the other
 * characters (spaces, dashes) are inserted between them.
 */
package com.zenlelor.utility

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

enum class MaskTypeEnum(val mask: String?) {
    CARD_NUMBER("#### #### #### ####")
}

class NumberVisualTransformation(private val maskType: MaskTypeEnum) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val mask = maskType.mask ?: return TransformedText(text, OffsetMapping.Identity)
        val slots = mask.count { it == '#' }
        val raw = text.text.take(slots)
        val out = StringBuilder()
        // transformedIndex[i] is where raw character i lands in the shown text.
        val transformedIndex = IntArray(raw.length)
        var next = 0
        for (char in mask) {
            if (next >= raw.length) break
            if (char == '#') {
                transformedIndex[next] = out.length
                out.append(raw[next])
                next++
            } else {
                out.append(char)
            }
        }
        val shown = out.toString()
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = when {
                offset <= 0 -> 0
                offset >= raw.length -> shown.length
                else -> transformedIndex[offset]
            }

            override fun transformedToOriginal(offset: Int): Int =
                mask.take(offset.coerceIn(0, shown.length)).count { it == '#' }.coerceAtMost(raw.length)
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
