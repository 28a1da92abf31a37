/*
 * Wraps an optional accordion-toggle callback as a non-null function that passes the child item
 * and index through unchanged.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

private class ChildToggleForwarder(
    private val onAccordionToggle: ((MenuUIModel, Int) -> Unit)?,
) : (MenuUIModel, Int) -> Unit {

    override fun invoke(childItem: MenuUIModel, index: Int) {
        // Does nothing when no callback was given.
        onAccordionToggle?.invoke(childItem, index)
    }

}
