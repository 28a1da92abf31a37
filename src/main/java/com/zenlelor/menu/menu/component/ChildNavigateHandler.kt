/*
 * Turns a tapped child item into a catalog navigation event sent through the supplied event sink.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

private class ChildNavigateHandler(
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : (MenuUIModel) -> Unit {

    /**
     * No analytics is reported here, unlike the actions that also take an analytics callback.
     */
    override fun invoke(childItem: MenuUIModel) {
        onTriggerEvent(
            MenuEvent.NavigateToMenu(
                childItem,
                type = BaseMenuNavigateTypeEnum.CATALOG,
            ),
        )
    }

}
