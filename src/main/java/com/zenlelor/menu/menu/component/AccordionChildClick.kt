/*
 * Turns a click on an accordion child into a NavigateToMenu event for that child, always with the
 * CATALOG type.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

internal class AccordionChildClick(
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : (MenuUIModel) -> Unit {
    override fun invoke(childItem: MenuUIModel) {
        onTriggerEvent(MenuEvent.NavigateToMenu(childItem, BaseMenuNavigateTypeEnum.CATALOG))
    }
}
