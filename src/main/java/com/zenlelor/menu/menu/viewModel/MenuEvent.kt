package com.zenlelor.menu.menu.viewModel

import com.zenlelor.base.IViewEvent
import com.zenlelor.enums.BaseMenuNavigateTypeEnum
import com.zenlelor.model.MenuUIModel
import com.zenlelor.navigation.NavSources

/**
 * Lists the events menu screens send through onEvent: back navigation, forward and tab navigation
 * to a NavSources target, opening a menu item, and a None event that carries nothing.
 */
interface MenuEvent : IViewEvent {
    data object NavigateBack : MenuEvent
    data class NavigateNext(val navigation: NavSources) : MenuEvent

    data class ChangeTab(val navigation: NavSources) : MenuEvent
    /**
     * menuHierarchyPath defaults to null, so callers may omit it.
     */
    data class NavigateToMenu(
        val model: MenuUIModel, val type: BaseMenuNavigateTypeEnum,
        val menuHierarchyPath: String? = null
    ) : MenuEvent

    data object None : MenuEvent
}
