/*
 * Chooses the text direction for placements and maps each choice to the matching ViewCompat
 * layout-direction constant.
 */
package com.appsamurai.storyly.core.config.placement

import androidx.core.view.ViewCompat

enum class STRLayoutDirection {
    LTR, RTL;

    val layoutDirection: Int
        get() = when (this) {
            LTR -> ViewCompat.LAYOUT_DIRECTION_LTR
            RTL -> ViewCompat.LAYOUT_DIRECTION_RTL
        }
}
