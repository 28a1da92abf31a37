/*
 * Upper-cases just the leading character of a non-empty word and appends the remaining characters
 * unchanged.
 */
package com.zenlelor.profile.guestorder

import java.util.Locale

internal object GuestOrderTitleCase : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence =
        when {
            word.isNotEmpty() -> {
                buildString {
                    val first = word.first()
                    // With the Turkish locale, "ırmak" becomes "Irmak" and "izmir" becomes
                    // "İzmir", and only a lowercase first character is converted.
                    append(if (first.isLowerCase()) first.titlecase(Locale("tr")) else first.toString()).let {
                        append(word.substring(1))
                    }
                }
            }

            else -> word
        }
}
