/*
 * Declares no canvas error constants; each constant's type is its enum name.
 */
package com.appsamurai.storyly.canvas.analytics.error

import com.appsamurai.storyly.core.analytics.error.STRError

enum class CanvasError : STRError {
    ;

    override val type: String
        get() = name
}
