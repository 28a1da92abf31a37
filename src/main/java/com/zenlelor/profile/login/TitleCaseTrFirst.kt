/*
 * Capitalizes only a word's first character, using Turkish title-case rules, so a lowercase "i"
 * becomes "İ". Characters that are already uppercase or are not letters, the rest of the word, and
 * empty input are all returned unchanged.
 */
package com.zenlelor.profile.login

import java.util.Locale

object TitleCaseTrFirst : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        if (word.isNotEmpty()) {
            buildString {
                val firstChar = word[0]
                append(
                    if (firstChar.isLowerCase()) {
                        firstChar.titlecase(Locale("tr"))
                    } else {
                        firstChar.toString()
                    }
                )
                append(word.substring(1))
            }
        } else {
            word
        }
}
