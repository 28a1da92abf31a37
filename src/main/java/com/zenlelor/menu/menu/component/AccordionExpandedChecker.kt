/*
 * Exposes the menu state's accordion expansion lookup as a function of category id and index.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.menu.menu.viewModel.MenuState

private class AccordionExpandedChecker(
    private val viewState: MenuState,
) : (String, Int) -> Boolean? {

    override fun invoke(categoryId: String, index: Int): Boolean? {
        // A null result from the state is passed straight back, with no default applied.
        return viewState.isAccordionExpanded(categoryId, index)
    }

}
