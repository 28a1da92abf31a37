/*
 * Click action for an about-menu item. It reports analytics with pageIndex only when the item has
 * no children, then always sends a NavigateToMenu event with the ABOUT type.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

internal class AboutMenuItemClick(
    private val item: MenuUIModel,
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val pageIndex: Int,
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (item.children.isEmpty()) {
            onAnalyticsClick?.invoke(item, pageIndex)
        }
        onTriggerEvent(MenuEvent.NavigateToMenu(item, BaseMenuNavigateTypeEnum.ABOUT))
    }
}
