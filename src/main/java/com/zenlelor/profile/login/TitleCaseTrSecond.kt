/*
 * Applies Turkish title case to the first character only, so "ilk" becomes "İlk". Anything after
 * the first character, first characters that are not lowercase, and empty strings pass through as
 * they are.
 */
package com.zenlelor.profile.login

import java.util.Locale

object TitleCaseTrSecond : (String) -> CharSequence {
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
