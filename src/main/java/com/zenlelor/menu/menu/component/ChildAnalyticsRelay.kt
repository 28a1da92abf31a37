/*
 * Reports a child item to the optional analytics callback together with the page index captured
 * when the relay was made.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

private class ChildAnalyticsRelay(
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val pageIndex: Int,
) : (MenuUIModel) -> Unit {

    override fun invoke(childItem: MenuUIModel) {
        // No call happens if analytics is null.
        onAnalyticsClick?.invoke(childItem, pageIndex)
    }

}
