/*
 * Looks up the item at an index and returns the key function's result.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

class AboutMenuItemsKey(
    private val key: (MenuUIModel) -> Any?,
    private val items: List<MenuUIModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
