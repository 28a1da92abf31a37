/*
 * Calls the block only when this controller is an STRBannerController; otherwise does nothing.
 */
package com.appsamurai.storyly.banner.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

inline fun STRWidgetController.banner(f: (STRBannerController) -> Unit) {
    when (this) {
        is STRBannerController -> {
            f(this)
        }
    }
}
