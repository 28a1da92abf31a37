/*
 * Holds the menu screen's view state: catalog and about item lists, loading and error flags, user
 * and culture details, and the open accordion at each nesting level. Keying expansion by level
 * allows only one open item per level.
 */
package com.zenlelor.menu.menu.viewModel

import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.MenuUIModel

data class MenuState(
    var childMenu: MenuUIModel? = null,

    var catalogMenuItems: List<MenuUIModel>? = null,
    var aboutMenuItems: List<MenuUIModel>? = null,

    var newCatalogMenuItems: List<MenuUIModel>? = null,
    var newAboutMenuItems: List<MenuUIModel>? = null,

    var expandedAccordionsByLevel: Map<Int, String> = emptyMap(),

    var isLoading: Boolean = false,
    var isInit: Boolean = true,
    var error: String? = null,
    var isSubMenu: Boolean = false,
    var initialMenuId: String? = null,
    var userIsLogin: Boolean = false,

    val selectedMenuItem: MenuUIModel? = null,
    val cultureModel: CultureModel? = null,

    val menuLabelForEvent: String = "",
    val name: String = "",
    val token: String = "",
    val isAccountScreen: Boolean = false,
    val currentTabIndex: Int = -1,
    val selectedGenderId: String = ""

) : IViewState {

    /**
     * Compares the id stored for that level with menuId, so with {1:"a"}, ("a",1) is true and
     * ("a",2) false; a null menuId matches any level with no entry.
     */
    fun isAccordionExpanded(menuId: String?, level: Int): Boolean {
        return expandedAccordionsByLevel[level] == menuId
    }

    /**
     * Always returns newCatalogMenuItems, never catalogMenuItems; activeAboutMenu likewise reads
     * only newAboutMenuItems.
     */
    val activeCatalogMenu: List<MenuUIModel>?
        get() = newCatalogMenuItems

    val activeAboutMenu: List<MenuUIModel>?
        get() = newAboutMenuItems
}
