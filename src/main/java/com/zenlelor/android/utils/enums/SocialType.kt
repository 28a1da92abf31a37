/*
 * Pairs each social app with its Android application package name.
 */
package com.zenlelor.android.utils.enums

enum class SocialType(val type: String) {
    WHATSAPP("com.whatsapp"),
    TWITTER("com.twitter.android"),
    INSTAGRAM("com.instagram.android"),
    PINTEREST("com.pinterest")
}
