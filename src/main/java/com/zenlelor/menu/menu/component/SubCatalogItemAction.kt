/*
 * Builds the click action for a sub-catalog item: analytics is reported only for leaf items, while
 * navigation is requested for every item.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

private class SubCatalogItemAction(
    private val item: MenuUIModel,
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val pageIndex: Int,
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // An item with children is not logged; for example, a category with three children only
        // navigates.
        if (item.children.isEmpty()) {
            onAnalyticsClick?.invoke(item, pageIndex)
        }
        // Navigation runs whether or not analytics ran or the callback exists.
        onTriggerEvent(
            MenuEvent.NavigateToMenu(
                item,
                type = BaseMenuNavigateTypeEnum.CATALOG,
            ),
        )
    }

}
