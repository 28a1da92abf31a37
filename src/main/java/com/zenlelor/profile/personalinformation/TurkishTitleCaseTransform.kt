/*
 * Capitalises only a word's first character, keeping the rest unchanged; empty words come back as
 * they are.
 */
package com.zenlelor.profile.personalinformation

import java.util.Locale

object TurkishTitleCaseTransform : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        if (word.isNotEmpty()) {
            buildString {
                append(
                    if (word[0].isLowerCase())
                        word[0].titlecase(Locale("tr"))
                    else
                        word[0].toString()
                )

                append(word.substring(1))
            }
        } else {
            word
        }
}
