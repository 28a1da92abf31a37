/*
 * Binds one item to the optional accordion-toggle callback as a no-argument action.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

private class ChildToggleAction(
    private val onAccordionToggle: ((MenuUIModel, Int) -> Unit)?,
    private val item: MenuUIModel,
) : () -> Unit {

    override fun invoke() {
        // The index is always passed as 0.
        onAccordionToggle?.invoke(item, 0)
    }

}
