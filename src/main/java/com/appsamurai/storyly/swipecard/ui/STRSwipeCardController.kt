/*
 * Marks controllers of swipe-card widgets and runs scoped calls on them.
 */
package com.appsamurai.storyly.swipecard.ui

import com.appsamurai.storyly.core.ui.STRWidgetController

public interface STRSwipeCardController : STRWidgetController

public fun STRWidgetController.swipeCard(
    f: STRSwipeCardController. () -> Unit
) {
    // Any other controller skips the block.
    if (this is STRSwipeCardController) f()
}
