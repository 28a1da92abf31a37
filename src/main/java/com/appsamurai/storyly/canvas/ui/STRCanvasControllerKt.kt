/*
 * Lets callers run a block only when a widget controller is a canvas controller, and skips it
 * otherwise.
 */
@file:JvmName("STRCanvasControllerKt")

package com.appsamurai.storyly.canvas.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

internal inline fun STRWidgetController.canvas(f: (STRCanvasController) -> Unit) {
    (this as? STRCanvasController)?.let { f(it) }
}
