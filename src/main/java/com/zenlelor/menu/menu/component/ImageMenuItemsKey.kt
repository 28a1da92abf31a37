/*
 * Turns a per-item key function into a per-index one over a fixed item list.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

class ImageMenuItemsKey(
    private val key: (MenuUIModel) -> Any?,
    private val items: List<MenuUIModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
