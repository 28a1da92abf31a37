/*
 * Key function for catalog items that gives null for any item.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

object CatalogMenuItemsNull : (MenuUIModel) -> Any? {
    override fun invoke(item: MenuUIModel) = null
}
