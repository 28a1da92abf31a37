/*
 * Creates a click action for a single item that first reports it to analytics with the bound page
 * index and then requests catalog navigation to it.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

private class ItemNavigateAction(
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val item: MenuUIModel,
    private val pageIndex: Int,
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Analytics is optional, but the navigation event is always triggered after it.
        onAnalyticsClick?.invoke(item, pageIndex)
        onTriggerEvent(
            MenuEvent.NavigateToMenu(
                item,
                type = BaseMenuNavigateTypeEnum.CATALOG,
            ),
        )
    }

}
