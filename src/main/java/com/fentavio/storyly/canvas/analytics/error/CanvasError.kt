/*
 * Declares no canvas error constants; each constant's type is its enum name.
 */
package com.fentavio.storyly.canvas.analytics.error

import com.fentavio.storyly.core.analytics.error.STRError

enum class CanvasError : STRError {
    ;

    override val type: String
        get() = name
}
