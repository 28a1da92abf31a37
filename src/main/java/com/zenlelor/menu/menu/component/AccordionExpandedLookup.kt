/*
 * Reads from the menu state whether the accordion for a category id and index is expanded.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.menu.menu.viewModel.MenuState

private class AccordionExpandedLookup(
    private val viewState: MenuState,
) : (String, Int) -> Boolean? {

    override fun invoke(categoryId: String, index: Int): Boolean? {
        // The nullable result is returned as is, without a default.
        return viewState.isAccordionExpanded(categoryId, index)
    }

}
