/*
 * Calls the block only when this controller is an STRBannerController; otherwise does nothing.
 */
package com.fentavio.storyly.banner.ui

import com.fentavio.storyly.core.ui.STRWidgetController

inline fun STRWidgetController.banner(f: (STRBannerController) -> Unit) {
    when (this) {
        is STRBannerController -> {
            f(this)
        }
    }
}
