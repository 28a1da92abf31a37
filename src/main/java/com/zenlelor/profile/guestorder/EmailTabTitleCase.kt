/*
 * Capitalizes only the first character of a word and leaves the rest untouched, while an empty
 * word is returned as the same instance.
 */
package com.zenlelor.profile.guestorder

import java.util.Locale

internal object EmailTabTitleCase : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        when {
            word.isNotEmpty() -> {
                buildString {
                    val first = word.first()
                    // Turkish rules turn "istanbul" into "İstanbul", and a first character that is
                    // already uppercase or not a letter is kept as it is.
                    append(if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()).let {
                        append(word.substring(1))
                    }
                }
            }

            else -> word
        }
}
