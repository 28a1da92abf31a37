/*
 * Applies the key function to the catalog item found at the given index.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

class CatalogMenuItemsKey(
    private val key: (MenuUIModel) -> Any?,
    private val items: List<MenuUIModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
