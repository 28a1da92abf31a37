/*
 * Turns a per-item content-type function into a per-index one; an out-of-range index throws.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

class ImageMenuItemsContentType(
    private val contentType: (MenuUIModel) -> Any?,
    private val items: List<MenuUIModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
