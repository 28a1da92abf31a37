/*
 * Converts a MenuItemResponse tree into a MenuUIModel tree, recursing into children so every
 * nested level is mapped.
 */
@file:JvmName("MenuUIModelKt")

package com.zenlelor.model

import com.zenlelor.network.menu.dataModel.MenuItemResponse

/**
 * Recursion depth equals the menu's nesting depth, and an item with no children maps to an empty
 * list.
 */
fun toUiModel(model: MenuItemResponse): MenuUIModel {
    // Image path and both colors go through toString() only when present, so a null stays null;
    // other fields are copied as is.
    return MenuUIModel(
        children = model.children.map { toUiModel(it) },
        displayOrder = model.displayOrder,
        menuId = model.menuId,
        menuItemApplicationImagePath = model.menuItemApplicationImagePath?.toString(),
        menuItemMobileName = model.menuItemMobileName,
        menuItemBadgeImagePath = model.menuItemBadgeImagePath,
        menuItemColor = model.menuItemColor?.toString(),
        menuItemFontColor = model.menuItemFontColor?.toString(),
        menuItemName = model.menuItemName,
        customCss = model.customCss,
        subMenu = model.subMenu,
        link = model.link,
        menuItemIsHeader = model.menuItemIsHeader,
        menuItemLevel = model.menuItemLevel,
        menuItemVideoPath = model.menuItemVideoPath,
        menuItemGifPath = model.menuItemGifPath,
    )
}
