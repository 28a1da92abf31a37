/*
 * Turns the two-argument analytics callback into a one-argument one by binding the page index
 * fixed at construction.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

private class ChildAnalyticsForwarder(
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val pageIndex: Int,
) : (MenuUIModel) -> Unit {

    override fun invoke(childItem: MenuUIModel) {
        // Skipped entirely when no analytics callback was supplied.
        onAnalyticsClick?.invoke(childItem, pageIndex)
    }

}
