/*
 * Holds one item and its press callback; invoking it calls onPress with that item.
 */
package com.zenlelor.menu.menu.component

import com.zenlelor.model.MenuUIModel

internal class ImageMenuItemClick(
    private val onPress: (MenuUIModel) -> Unit,
    private val item: MenuUIModel,
) : () -> Unit {
    override fun invoke() = onPress(item)
}
