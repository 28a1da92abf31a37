/*
 * Collects user identity and display settings in a mutable Builder and copies them into an
 * immutable config whose fields are readable only within this module. The token is passed to build
 * rather than set, so one builder can produce configs for several tokens.
 */
package com.brirorel.brirorel.config

import android.graphics.drawable.Drawable

import androidx.annotation.Keep

@Keep
class BriroRelConfig private constructor(
    internal val token: String,
    internal val userId: String,
    internal val displayName: String,
    internal val theme: BriroRelTheme,
    internal val language: String?,
    internal val country: String?,
    internal val iconImage: Drawable?,
    internal val isLayoutLTR: Boolean?
) {
    @Keep
    class Builder {
        private var userId: String = ""
        private var displayName: String = ""
        /**
         * Defaults to a theme built with no colors set, so every color comes from the defaults in
         * BriroRelTheme.Builder.build.
         */
        private var theme: BriroRelTheme = BriroRelTheme.Builder().build()
        private var language: String? = null
        private var country: String? = null
        private var iconImage: Drawable? = null
        /**
         * Defaults to true rather than null, and setLayoutLTR takes a non-null Boolean, so a built
         * config never carries null here.
         */
        private var isLayoutLTR: Boolean? = true

        fun setLanguage(language: String) = apply { this.language = language }

        fun setCountry(country: String) = apply { this.country = country }

        fun setTheme(theme: BriroRelTheme) = apply { this.theme = theme }

        fun setIconImage(image: Drawable) = apply {
            this.iconImage = image
        }

        fun setUserId(userId: String) = apply {
            this.userId = userId
        }

        fun setDisplayName(displayName: String) = apply {
            this.displayName = displayName
        }

        fun setLayoutLTR(layoutLTR: Boolean) = apply {
            this.isLayoutLTR = layoutLTR
        }

        fun build(token: String) = BriroRelConfig(
            token = token,
            userId = userId,
            displayName = displayName,
            theme = theme,
            language = language,
            country = country,
            iconImage = iconImage,
            isLayoutLTR = isLayoutLTR,
        )
    }
}
