/*
 * Produces a copy of the word whose first lowercase character is title-cased under Turkish rules,
 * and any other input is returned unchanged.
 */
package com.zenlelor.profile.guestorder

import java.util.Locale

internal object PayFromStoreTabTitleCase : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        when {
            word.isNotEmpty() -> {
                buildString {
                    val first = word.first()
                    // For "ödeme" this gives "Ödeme" and for "iade" it gives "İade", while
                    // substring(1) keeps every later character exactly as given.
                    append(if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()).let {
                        append(word.substring(1))
                    }
                }
            }

            else -> word
        }
}
