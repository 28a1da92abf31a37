/*
 * Click action for a catalog item. Items with no children are first reported to the optional
 * analytics callback with pageIndex, then a NavigateToMenu event with the CATALOG type is always
 * sent.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

internal class CatalogMenuItemClick(
    private val item: MenuUIModel,
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val pageIndex: Int,
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (item.children.isEmpty()) {
            onAnalyticsClick?.invoke(item, pageIndex)
        }
        onTriggerEvent(MenuEvent.NavigateToMenu(item, BaseMenuNavigateTypeEnum.CATALOG))
    }
}
