/*
 * Key function for about items that returns null for every item.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

object AboutMenuItemsNull : (MenuUIModel) -> Any? {
    override fun invoke(item: MenuUIModel) = null
}
