/*
 * Holds four color ints, built through a Builder in which any unset color falls back to a fixed
 * default at build time.
 */
package com.brirorel.brirorel.config

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
class BriroRelTheme private constructor(
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val highlightColor: Int,
    @ColorInt val buttonColor: Int
) {
    @Keep
    class Builder {
        /**
         * Nullable so that null means unset, and build replaces each null with its default.
         */
        @ColorInt
        private var primaryColor: Int? = null

        @ColorInt
        private var secondaryColor: Int? = null

        @ColorInt
        private var highlightColor: Int? = null

        @ColorInt
        private var buttonColor: Int? = null

        /**
         * Accepts null, which clears an earlier choice and brings back the default.
         */
        fun setPrimaryColor(@ColorInt primaryColor: Int?) = apply {
            this.primaryColor = primaryColor
        }

        fun setSecondaryColor(@ColorInt secondaryColor: Int?) = apply {
            this.secondaryColor = secondaryColor
        }

        fun setHighlightColor(@ColorInt highlightColor: Int?) = apply {
            this.highlightColor = highlightColor
        }

        fun setButtonColor(@ColorInt buttonColor: Int?) = apply {
            this.buttonColor = buttonColor
        }

        /**
         * Builds a new theme on each call, so reusing the builder after another setter call leaves
         * themes built earlier unchanged.
         */
        fun build() = BriroRelTheme(
            primaryColor = primaryColor ?: Color.parseColor("#191D21"),
            secondaryColor = secondaryColor ?: Color.parseColor("#FFFFFF"),
            highlightColor = highlightColor ?: Color.parseColor("#7B61FF"),
            buttonColor = buttonColor ?: Color.parseColor("#92FFD7")
        )
    }
}
