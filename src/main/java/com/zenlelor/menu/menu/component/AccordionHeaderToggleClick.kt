/*
 * Passes the header item and a fixed 1 to the optional toggle callback, and does nothing if that
 * callback is null.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

internal class AccordionHeaderToggleClick(
    private val onAccordionToggle: ((MenuUIModel, Int) -> Unit)?,
    private val headerChild: MenuUIModel,
) : () -> Unit {
    override fun invoke() {
        onAccordionToggle?.invoke(headerChild, 1)
    }
}
