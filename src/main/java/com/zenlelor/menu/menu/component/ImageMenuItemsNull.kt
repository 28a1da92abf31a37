/*
 * A key or content-type function that returns null for every item.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

object ImageMenuItemsNull : (MenuUIModel) -> Any? {
    override fun invoke(item: MenuUIModel) = null
}
