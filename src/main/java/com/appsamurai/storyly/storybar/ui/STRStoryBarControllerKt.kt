/*
 * Lets code that holds a generic widget controller issue story bar commands when it has one.
 */
package com.appsamurai.storyly.storybar.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

// Invokes [f] only when this controller is a story bar controller.
fun STRWidgetController.storyBar(f: (STRStoryBarController) -> Unit) {
    // Any other controller type returns here without calling f.
    val controller = this as? STRStoryBarController ?: return
    f(controller)
}
