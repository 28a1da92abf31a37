/*
 * Shows raw digits through a mask such as "(xxx) xxx xx xx" or "(___) ___ __ __": each [maskChar] or '_'
 * slot takes the next typed character and the other mask characters are inserted around them.
 */
package com.zenlelor.components.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneVisualTransformation(mask: String, private val maskChar: Char) : VisualTransformation {

    /**
     * After this replacement both '_' and maskChar mark slots. With maskChar 'x', "(___) ___ __
     * __" becomes "(xxx) xxx xx xx".
     */
    private val mask = mask.replace('_', maskChar)

    /**
     * The number of slots, for example 10 for the mask above. Typed text longer than this is cut
     * before display.
     */
    private val maxLength = this.mask.count { it == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = if (text.length > maxLength) text.take(maxLength) else text
        val out = StringBuilder()
        var index = 0
        // The loop stops at the first slot after the last typed character, so literals after it
        // are not shown. For example, "53" gives "(53", and "5321" gives "(532) 1".
        for (char in mask) {
            if (index >= trimmed.length) break
            if (char == maskChar) {
                out.append(trimmed[index])
                index++
            } else {
                out.append(char)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), MaskOffsetMapping(mask, maskChar, trimmed.length, out.length))
    }

    private class MaskOffsetMapping(
        private val mask: String,
        private val maskChar: Char,
        private val rawLength: Int,
        private val shownLength: Int,
    ) : OffsetMapping {
        /**
         * A raw offset is mapped to the position just after its slot. Offset 3 is the third slot,
         * at mask index 3, so the cursor goes to 4. Offsets beyond the typed slots end at the
         * shown length.
         */
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 0) return 0
            var slots = 0
            for ((i, char) in mask.withIndex()) {
                if (char == maskChar) {
                    slots++
                    if (slots == offset) return (i + 1).coerceAtMost(shownLength)
                }
            }
            return shownLength
        }

        override fun transformedToOriginal(offset: Int): Int {
            val end = offset.coerceAtMost(mask.length)
            // The raw offset is the number of slots before the cursor. A cursor at 6 in "(532) 1"
            // covers "(xxx) ", which holds three slots, so it maps to 3. The result is capped at
            // the typed length.
            return mask.take(end).count { it == maskChar }.coerceAtMost(rawLength)
        }
    }

}
