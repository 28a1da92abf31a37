/*
 * Renders menu entries as Compose rows. Each row takes its background color from menuItemFontColor
 * and its text color from menuItemColor, falling back to transparent and to the palette's
 * blackDefault when a string is missing or cannot be parsed. NewMenuItemView is the clickable
 * leaf, HeaderMenuItemView and ImageHeaderItem are plain labels, and AccordionMenuItemView adds a
 * plus or minus icon. AccordionChildrenView walks a list recursively and picks one of these views
 * per item. It keeps no expansion state of its own: the caller answers isExpanded and must update
 * that answer when onChildClick fires, or nothing will open.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.noRippleClick
import com.zenlelor.features.common.R
import com.zenlelor.model.MenuUIModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * Clickable leaf row; fontSize defaults to 12 sp, while AccordionChildrenView passes 10 for nested
 * items.
 */
@Composable
fun NewMenuItemView(
    menuItem: MenuUIModel,
    onClick: () -> Unit = {},
    onItemClick: ((MenuUIModel) -> Unit)? = null,
    fontSize: Int = 12
) {
    // A null or empty string resolves to TRANSPARENT without parsing; parseColor throws on text
    // such as "red1", and the catch turns that into Color.Transparent instead of crashing
    // composition.
    val backgroundColor = try {
        Color(color = menuItem.menuItemFontColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.TRANSPARENT)
    } catch (e: Exception) {
        Color.Transparent
    }
    // The empty check runs first, so parseColor only ever sees non-empty strings; a string that
    // fails to parse takes the same blackDefault fallback as a missing one.
    val textColor = if (!menuItem.menuItemColor.isNullOrEmpty()) {
        try {
            Color(color = android.graphics.Color.parseColor(menuItem.menuItemColor))
        } catch (e: Exception) {
            LocalColorsPalette.current.blackDefault
        }
    } else {
        LocalColorsPalette.current.blackDefault
    }
    // The 16 dp horizontal padding is applied before background, so it stays outside the colored
    // area; the 12 dp padding comes after it, so it insets the text inside the colored box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(backgroundColor)
            .padding(12.dp)
            .noRippleClick {
                // onItemClick runs first and is skipped when null; onClick always runs afterwards.
                onItemClick?.invoke(menuItem)
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = menuItem.menuItemName.orEmpty().fromHtmlToString(),
            color = textColor,
            fontSize = fontSize.sp,
            style = DefactoTypography.current.w300
        )
    }
}

/**
 * Same coloring and padding as NewMenuItemView but with no click handling; bold switches the style
 * from w300 to w500 at a fixed 12 sp.
 */
@Composable
fun HeaderMenuItemView(menuItem: MenuUIModel, bold: Boolean = false) {
    val backgroundColor = try {
        Color(color = menuItem.menuItemFontColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.TRANSPARENT)
    } catch (e: Exception) {
        Color.Transparent
    }
    val textColor = if (!menuItem.menuItemColor.isNullOrEmpty()) {
        try {
            Color(color = android.graphics.Color.parseColor(menuItem.menuItemColor))
        } catch (e: Exception) {
            LocalColorsPalette.current.blackDefault
        }
    } else {
        LocalColorsPalette.current.blackDefault
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(backgroundColor)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = menuItem.menuItemName.orEmpty().fromHtmlToString(),
            color = textColor,
            fontSize = 12.sp,
            style = if (bold) DefactoTypography.current.w500 else DefactoTypography.current.w300
        )
    }
}

/**
 * Unlike the other rows, it has no inner padding around the text, and its 20 dp bottom padding
 * sits outside the background.
 */
@Composable
fun ImageHeaderItem(menuItem: MenuUIModel, bold: Boolean = false) {
    val backgroundColor = try {
        Color(color = menuItem.menuItemFontColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.TRANSPARENT)
    } catch (e: Exception) {
        Color.Transparent
    }
    val textColor = if (!menuItem.menuItemColor.isNullOrEmpty()) {
        try {
            Color(color = android.graphics.Color.parseColor(menuItem.menuItemColor))
        } catch (e: Exception) {
            LocalColorsPalette.current.blackDefault
        }
    } else {
        LocalColorsPalette.current.blackDefault
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = menuItem.menuItemName.orEmpty().fromHtmlToString(),
            color = textColor,
            fontSize = 12.sp,
            style = if (bold) DefactoTypography.current.w500 else DefactoTypography.current.w300
        )
    }
}

/**
 * expanded drives both the bolder w500 style and the minus icon, so the label and the icon always
 * agree.
 */
@Composable
fun AccordionMenuItemView(
    menuItem: MenuUIModel,
    expanded: Boolean = false,
    onClick: () -> Unit = {}
) {
    val backgroundColor = try {
        Color(color = menuItem.menuItemFontColor?.takeIf { it.isNotEmpty() }?.let { android.graphics.Color.parseColor(it) } ?: android.graphics.Color.TRANSPARENT)
    } catch (e: Exception) {
        Color.Transparent
    }
    val textColor = if (!menuItem.menuItemColor.isNullOrEmpty()) {
        try {
            Color(color = android.graphics.Color.parseColor(menuItem.menuItemColor))
        } catch (e: Exception) {
            LocalColorsPalette.current.blackDefault
        }
    } else {
        LocalColorsPalette.current.blackDefault
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(backgroundColor)
            .padding(12.dp)
            .noRippleClick { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = menuItem.menuItemName.orEmpty().fromHtmlToString(),
            color = textColor,
            fontSize = 12.sp,
            style = if (expanded) DefactoTypography.current.w500 else DefactoTypography.current.w300
        )

        Spacer(modifier = Modifier.width(10.dp))

        // The tint is always blackDefault, even when menuItemColor gives the text another color.
        Icon(
            painter = painterResource(if (expanded) R.drawable.ic_menu_minus else R.drawable.ic_menu_plus),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = LocalColorsPalette.current.blackDefault
        )
    }
}

/**
 * level sets the left indent of plain and accordion rows to 12 dp per level and keys expansion
 * lookups together with menuId.
 */
@Composable
fun AccordionChildrenView(
    children: List<MenuUIModel>,
    level: Int = 1,
    onItemClick: (MenuUIModel) -> Unit = {},
    onChildClick: (MenuUIModel, Int) -> Unit = { _, _ -> },
    isExpanded: (String?, Int) -> Boolean = { _, _ -> false },
    onHeaderClick: ((MenuUIModel) -> Unit)? = null
) {
    // Items are grouped by their CSS class and rendered in top, default, bottom order
    val grouped = children.groupBy { it.customCss ?: "" }
    // Only these three keys are ever rendered, so an item whose customCss holds any other value is
    // silently dropped; a null customCss falls into the default "" group.
    val order = listOf("app-menu-item-top", "", "app-menu-item-bottom")

    // The index is kept so the spacer check below can look only at the groups after this one.
    order.forEachIndexed { index, key ->
        val group = grouped[key] ?: return@forEachIndexed

        group.forEach { menuItem ->
            if (menuItem.isHeader()) {
                // Headers are bold only at level 1. Their children are grouped again in the same
                // order, but they are drawn without the level indent and with no spacers between
                // groups.
                HeaderMenuItemView(menuItem, level == 1)
                val childGrouped = menuItem.children.groupBy { it.customCss ?: "" }
                order.forEach { childKey ->
                    val childGroup = childGrouped[childKey] ?: return@forEach
                    childGroup.forEach { childItem ->
                        if (childItem.isAccordion()) {
                            // The same menuId can be open at one level and closed at another,
                            // because the caller is asked about the pair.
                            val expanded = isExpanded(childItem.menuId, level)
                            AccordionMenuItemView(childItem, expanded) { onChildClick(childItem, level) }
                            // Recursion here keeps the same level, whereas an accordion outside a
                            // header raises it. For example, a level-1 header's expanded accordion
                            // lists its children indented 12 dp, not 24 dp.
                            if (expanded) AccordionChildrenView(childItem.children, level, onItemClick, onChildClick, isExpanded, onHeaderClick)
                        } else {
                            // The click is passed as NewMenuItemView's onClick, so onHeaderClick,
                            // if set, runs before onItemClick.
                            NewMenuItemView(childItem, {onHeaderClick?.invoke(childItem);onItemClick(childItem)}, fontSize = 10)
                        }
                    }
                }
            } else if (menuItem.isAccordion()) {
                val expanded = isExpanded(menuItem.menuId, level)
                // Indent grows linearly: level 1 gives 12 dp, level 2 gives 24 dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = (12 * level).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    AccordionMenuItemView(menuItem, expanded) { onChildClick(menuItem, level) }
                }
                // Children of an expanded accordion are composed directly below it at level + 1,
                // so every open branch nests one step deeper.
                if (expanded) AccordionChildrenView(menuItem.children, level + 1, onItemClick, onChildClick, isExpanded, onHeaderClick)
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = (12 * level).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    NewMenuItemView(menuItem, {onHeaderClick?.invoke(menuItem);onItemClick(menuItem)}, fontSize = 10)
                }
            }
        }

        // Separate this group from the next one only if a later group has items
        val hasAnyBelowWithItems = order.drop(index + 1).any { key -> grouped[key].orEmpty().isNotEmpty() }
        // Example: with top and bottom groups present and no default group, a 36 dp spacer follows
        // the top group, the default key is skipped by the early return, and nothing follows the
        // bottom group.
        if (hasAnyBelowWithItems) {
            Spacer(modifier = Modifier.height(36.dp))
        }
    }
}
