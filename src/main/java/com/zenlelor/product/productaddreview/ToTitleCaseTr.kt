/*
 * A function object, so it can be passed wherever a (String) -> CharSequence is expected; the
 * remainder is copied unchanged.
 */
package com.zenlelor.product.productaddreview

import java.util.Locale

// Capitalises the first character of a word using Turkish locale rules.
internal object ToTitleCaseTr : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return if (word.isNotEmpty()) {
            buildString {
                val firstChar = word[0]
                // Turkish rules turn a dotted lowercase i into dotted capital İ rather than plain
                // I.
                append(if (firstChar.isLowerCase()) firstChar.titlecase(Locale("tr")) else firstChar.toString())
                append(word.substring(1))
            }
        } else {
            word
        }
    }
}
