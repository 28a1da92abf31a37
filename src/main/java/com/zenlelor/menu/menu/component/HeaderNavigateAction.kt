/*
 * Builds a no-argument click action for a header child: it reports the click to analytics with the
 * bound page index, then raises a catalog navigation event for that child.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.model.MenuUIModel

private class HeaderNavigateAction(
    private val onAnalyticsClick: ((MenuUIModel, Int) -> Unit)?,
    private val headerChild: MenuUIModel,
    private val pageIndex: Int,
    private val onTriggerEvent: (MenuEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Analytics runs first and is skipped when absent; the navigation event is sent either
        // way.
        onAnalyticsClick?.invoke(headerChild, pageIndex)
        onTriggerEvent(
            MenuEvent.NavigateToMenu(
                headerChild,
                type = BaseMenuNavigateTypeEnum.CATALOG,
            ),
        )
    }

}
