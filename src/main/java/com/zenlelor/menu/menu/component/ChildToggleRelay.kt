/*
 * Relays a child item and index unchanged to an optional accordion-toggle callback, as a non-null
 * function.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

private class ChildToggleRelay(
    private val onAccordionToggle: ((MenuUIModel, Int) -> Unit)?,
) : (MenuUIModel, Int) -> Unit {

    override fun invoke(childItem: MenuUIModel, index: Int) {
        // Silently does nothing when the callback is null.
        onAccordionToggle?.invoke(childItem, index)
    }

}
