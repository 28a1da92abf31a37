/*
 * Formats input against a mask in which every character that is a key of filter is a slot and
 * every other character is copied literally. Entered characters are stored in resultTextArray, and
 * the masked string is rebuilt from them after each append. As a TextWatcher, it re-masks the
 * field on each change and writes the result back afterwards.
 */
package com.zenlelor.extensions

import android.text.Editable
import android.text.TextWatcher

class MaskTextInputFormatter(
    private var mask: String,
    private val filter: Map<Char, Regex> = mapOf(
        '#' to Regex("[0-9]"),
        'A' to Regex("[^0-9]")
    )
) : TextWatcher {

    private var resultTextMasked: String = ""
    private val resultTextArray: MutableList<Char> = mutableListOf()

    /**
     * Changing the mask drops all stored characters, so the text must be passed to maskText again
     * to appear under the new mask.
     */
    fun updateMask(newMask: String) {
        mask = newMask
        clear()
    }

    fun getMaskedText(): String = resultTextMasked

    fun getUnmaskedText(): String = resultTextArray.joinToString("")

    /**
     * Slots are the mask characters that are filter keys; for example, mask "##-##" is filled once
     * four characters are stored.
     */
    fun isFilled(): Boolean = resultTextArray.size == mask.count { filter.containsKey(it) }

    fun maskText(input: String?): String {
        clear()
        input?.forEach { appendChar(it) }
        return resultTextMasked
    }

    /**
     * Drops each character that equals the mask's literal at the same position, so "0(505) 1"
     * under mask "0(###) ###" gives "5051".
     */
    fun unmaskText(input: String): String = buildString {
        input.forEachIndexed { i, c ->
            if (c != mask.getOrNull(i) || filter.containsKey(c)) append(c)
        }
    }

    private fun clear() {
        resultTextMasked = ""
        resultTextArray.clear()
    }

    /**
     * Characters beyond the number of slots are dropped, but the masked text is still rebuilt.
     */
    private fun appendChar(c: Char) {
        // The next free slot's pattern; there is none once every slot is filled.
        val slot = mask.filter { filter.containsKey(it) }.getOrNull(resultTextArray.size)
        if (slot != null && filter.getValue(slot).matches(c.toString())) resultTextArray.add(c)
        updateMaskedText()
    }

    /**
     * With mask "(###) ###" and stored "12", this yields "(12) ". The third slot is skipped once
     * the values run out, while the later literals are still appended.
     */
    private fun updateMaskedText() {
        var valueIndex = 0
        resultTextMasked = buildString {
            mask.forEach { maskChar ->
                when {
                    filter.containsKey(maskChar) && valueIndex < resultTextArray.size -> {
                        append(resultTextArray[valueIndex])
                        valueIndex++
                    }

                    !filter.containsKey(maskChar) -> append(maskChar)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.let {
            clear()
            maskText(unmaskText(it.toString()))
        }
    }

    /**
     * Writing only when the text differs ends the loop: replace fires this watcher again, and on
     * that second pass the text is equal.
     */
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            if (it.toString() != resultTextMasked) {
                it.replace(0, it.length, resultTextMasked)
            }
        }
    }
}
