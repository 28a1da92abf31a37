/*
 * Title-cases the first character and copies the rest verbatim, so "sİPARİŞ" becomes "SİPARİŞ" and
 * "" stays "".
 */
package com.zenlelor.profile.guestorder

import java.util.Locale

internal object GuestOrderTitleCase2 : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        when {
            word.isNotEmpty() -> {
                buildString {
                    val first = word.first()
                    // Char.titlecase returns a String because the Turkish dotted i maps to "İ",
                    // and uppercase or non-letter characters skip conversion.
                    append(if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()).let {
                        append(word.substring(1))
                    }
                }
            }

            else -> word
        }
}
