/*
 * Maps a word to a copy whose first character is title-cased under Turkish rules, and an empty
 * input passes straight through.
 */
package com.zenlelor.profile.guestorder

import java.util.Locale

internal object GuestTabTitleCase : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        when {
            word.isNotEmpty() -> {
                buildString {
                    val first = word.first()
                    // For "istanbul" this gives "İstanbul", and a first character that is already
                    // uppercase, a digit or a symbol is appended unchanged.
                    append(if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()).let {
                        append(word.substring(1))
                    }
                }
            }

            else -> word
        }
}
