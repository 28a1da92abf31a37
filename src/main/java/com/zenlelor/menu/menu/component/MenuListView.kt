/*
 * Shared list item content that adds 60 dp of empty vertical space; its LazyItemScope receiver
 * lets it be passed as lazy list item content.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenlelor.enums.AccountMenuNavigateTypeEnum
import com.zenlelor.enums.BaseMenuNavigateTypeEnum.CATALOG
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.menu.menu.viewModel.MenuEvent
import com.zenlelor.menu.menu.viewModel.MenuState
import com.zenlelor.model.MenuUIModel
import com.zenlelor.navigation.NavSources.NavGuestOrderSendSmsScreen
import com.zenlelor.navigation.NavSources.NavLoginRegisterScreenAnimated
import com.zenlelor.navigation.NavSources.NavOrderListScreen
import com.zenlelor.theme.localColorsPalette
import unnamed.MenuAccountItemView
import unnamed.MenuCategoryTitleContainer

val menuListSpacer: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(60.dp))
}

/**
 * Forwards every argument unchanged, so its defaults apply when callers omit them: page 0, no
 * analytics or accordion callback, and page not selected.
 */
@Composable
fun MenuListView(
    pageIndex: Int = 0,
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null,
    onAccordionToggle: ((MenuUIModel, Int) -> Unit)? = null,
    isPageSelected: Boolean = false
) {
    NewMenuDesignListView(
        pageIndex = pageIndex,
        viewState = viewState,
        onTriggerEvent = onTriggerEvent,
        onAnalyticsClick = onAnalyticsClick,
        onAccordionToggle = onAccordionToggle,
        isPageSelected = isPageSelected
    )
}

/**
 * The whole page is one fillMaxSize LazyColumn, so each section is a lazy item of this column; the
 * media LazyRow is the only nested scroller. On a sub-menu screen it lists the sub-menu's children.
 */
@Composable
fun NewMenuDesignListView(
    pageIndex: Int = 0,
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null,
    onAccordionToggle: ((MenuUIModel, Int) -> Unit)? = null,
    isPageSelected: Boolean = false
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        newAccordionMenuListView(
            pageIndex = pageIndex,
            viewState = viewState,
            onTriggerEvent = onTriggerEvent,
            onAnalyticsClick = onAnalyticsClick,
            onAccordionToggle = onAccordionToggle,
            isPageSelected = isPageSelected
        )
        subCatalogMenuListView(viewState, onTriggerEvent, onAnalyticsClick, pageIndex)
    }
}

/**
 * Emits nothing at all, not even the top divider or the spacers, when the page or its children are
 * missing. Otherwise it emits one slot per orderedKeys entry.
 */
private fun LazyListScope.newAccordionMenuListView(
    pageIndex: Int = 0,
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null,
    onAccordionToggle: ((MenuUIModel, Int) -> Unit)? = null,
    isPageSelected: Boolean = false
) {
    val activeMenu = viewState.activeCatalogMenu
    // getOrNull turns an out-of-range page into null instead of throwing. For example, with 3
    // catalog pages and pageIndex 5 the list stays empty.
    val pageMenu = activeMenu?.getOrNull(pageIndex)

    pageMenu?.children?.let { children ->
        // Group items for horizontal row rendering
        // IMAGE/VIDEO/GIF items get grouped into horizontal rows
        val grouped = children.groupBy { menuItem ->
            when (menuItem.customCss) {
                "app-menu-top-image", 
                "app-menu-top-video", 
                "app-menu-top-gif" -> "app-menu-top-media"
                else -> menuItem.customCss ?: ""
            }
        }
        
        // Process items in order
        val orderedKeys = listOf("app-menu-top-image-header", "app-menu-top-media", "app-menu-top", "", "app-menu-bottom")
        
        // Only these five keys are ever rendered. A group whose customCss matches none of them is
        // built by groupBy but never shown. Items with null customCss fall into the "" slot, and
        // groupBy keeps the children's original order inside each slot.
        orderedKeys.forEachIndexed { index, key ->
            // Add early divider at start
            if (index == 0) {
                // A transparent 1dp divider works as a thin top gap, and the index check adds it
                // only once, before the first slot.
                item { HorizontalDivider(thickness = 1.dp, color = Color.Transparent) }
            }
            
            // A missing group emits no content here, but the spacer item below is still added for
            // its slot.
            grouped[key]?.let { items ->
                if (key == "app-menu-top-image-header") {
                    // Render image header items
                    item {
                        // All header images sit inside a single lazy item, so they compose
                        // together rather than one by one. Each is drawn with bold set to true.
                        items.forEach { item ->
                            ImageHeaderItem(
                                menuItem = item,
                                bold = true
                            )
                        }
                    }
                } else if (key == "app-menu-top-media") {
                    // Render IMAGE/VIDEO/GIF items as horizontal row
                    item {
                        // The whole media group becomes one column item that holds a horizontal
                        // row. Each click reports analytics with pageIndex before it sends
                        // navigation.
                        ImageMenuItemsRow(
                            menuItems = items,
                            onMenuItemClick = { menuItem ->
                                onAnalyticsClick?.invoke(menuItem, pageIndex)
                                onTriggerEvent(MenuEvent.NavigateToMenu(menuItem, CATALOG))
                            },
                            isPageSelected = isPageSelected
                        )
                    }
                } else {
                    // itemIndex counts from 0 within this group only, not within the whole page.
                    // The header spacing rule depends on that.
                    itemsIndexed(
                        items = items
                    ) { itemIndex, item ->
                    if (item.isHeader()) {
                        // Add spacing before each header except the first one of the group - 30dp gap
                        if (itemIndex != 0) {
                            // Every header after the first in a group gets a 30dp gap. For
                            // example, with [header A, header B] only B gets the gap.
                            Spacer(Modifier.height(30.dp))
                        }
                        // isFirstLevelItem is true only when menuItemLevel is exactly 1.
                        HeaderMenuItemView(
                            menuItem = item,
                            bold = item.menuItemLevel == 1
                        )
                        // Render children of header
                        item.children.forEach { child ->
                            if (child.isAccordion()) {
                                // A header's accordion children use level 1, both for the expanded
                                // lookup and for the toggle. The (menuId, level) key therefore
                                // matches what MenuState stores.
                                val isExpanded = viewState.isAccordionExpanded(child.menuId, 1)
                                AccordionMenuItemView(
                                    menuItem = child,
                                    expanded = isExpanded,
                                    onClick = {
                                        onAccordionToggle?.invoke(child, 1)
                                    }
                                )
                                // Nested children are composed only while expanded. Their toggles
                                // and expanded lookups pass through the level that
                                // AccordionChildrenView supplies.
                                if (isExpanded) {
                                    // The click lambda here sends only navigation. Analytics for
                                    // nested items comes through the separate onAnalyticsClick
                                    // lambda, which adds pageIndex.
                                    AccordionChildrenView(
                                        children = child.children,
                                        level = 1,
                                        onItemClick = { clickedItem ->
                                            onTriggerEvent(
                                                MenuEvent.NavigateToMenu(
                                                    clickedItem,
                                                    CATALOG
                                                )
                                            )
                                        },
                                        onChildClick = { accordionItem, level ->
                                            onAccordionToggle?.invoke(accordionItem, level)
                                        },
                                        isExpanded = { menuId, level ->
                                            viewState.isAccordionExpanded(menuId, level)
                                        },
                                        onHeaderClick = { menuItem ->
                                            onAnalyticsClick?.invoke(menuItem, pageIndex)
                                        }
                                    )
                                }
                            } else {
                                // A plain header child reports analytics first and then navigates
                                // with the CATALOG type.
                                NewMenuItemView(
                                    menuItem = child,
                                    onItemClick = {
                                        onAnalyticsClick?.invoke(child, pageIndex)
                                        onTriggerEvent(
                                            MenuEvent.NavigateToMenu(
                                                child,
                                                CATALOG
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    } else if (item.isAccordion()) {
                        // Flat accordion item at level 0
                        val isExpanded = viewState.isAccordionExpanded(item.menuId, 0)
                        // A flat accordion keeps its own state at level 0, but its children are
                        // drawn at level 1. This is the same level that a header's accordion
                        // children use for their own state.
                        AccordionMenuItemView(
                            menuItem = item,
                            expanded = isExpanded,
                            onClick = {
                                onAccordionToggle?.invoke(item, 0)
                            }
                        )
                        // Collapsed accordions add no child rows, so the item's height changes
                        // only when MenuState's expanded flag flips.
                        if (isExpanded) {
                            AccordionChildrenView(
                                children = item.children,
                                level = 1,
                                onItemClick = { clickedItem ->
                                    onTriggerEvent(MenuEvent.NavigateToMenu(clickedItem, CATALOG))
                                },
                                onChildClick = { accordionItem, level ->
                                    onAccordionToggle?.invoke(accordionItem, level)
                                },
                                isExpanded = { menuId, level ->
                                    viewState.isAccordionExpanded(menuId, level)
                                },
                                onHeaderClick = { menuItem ->
                                    onAnalyticsClick?.invoke(menuItem, pageIndex)
                                }
                            )
                        }
                    } else {
                        // Regular menu item
                        NewMenuItemView(
                            menuItem = item,
                            onItemClick = {
                                onAnalyticsClick?.invoke(item, pageIndex)
                                onTriggerEvent(MenuEvent.NavigateToMenu(item, CATALOG))
                            }
                        )
                    }
                    }
                }
            }

            // Add spacing after each group slot, except between the image header and the media row
            val nextKey = orderedKeys.getOrNull(index + 1)
            // This is true only for the image-header slot, because the media slot always follows
            // it. Header images therefore sit directly on the media row.
            val isHeaderFollowedByImages = key == "app-menu-top-image-header" && nextKey == "app-menu-top-media"
            // Every slot adds this item even when the spacer is skipped or the group is absent. A
            // page with only unstyled items still gets a 1dp top gap plus four 40dp spacers, 160dp
            // in all.
            item { if (!isHeaderFollowedByImages) Spacer(Modifier.height(40.dp)) }
        }
    }
}

/**
 * Lays out media items with 16dp side padding and 12dp gaps. It passes the same isPageSelected to
 * every item, and each click hands back its own item.
 */
@Composable
fun ImageMenuItemsRow(
    menuItems: List<MenuUIModel>,
    onMenuItemClick: (MenuUIModel) -> Unit = {},
    isPageSelected: Boolean = false
) {
    LazyRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Items carry no key, so their identity in the row follows their position.
        items(count = menuItems.size) { index ->
            ImageMenuItemContent(
                index = index,
                items = menuItems,
                menuItems = menuItems,
                onPress = onMenuItemClick,
                isPageSelected = isPageSelected
            )
        }
    }
}

/**
 * Renders each child of the selected page as a top-level MenuListItemView, and only when the state
 * is not a sub-menu. The icon is the image path passed through toString.
 */
private fun LazyListScope.catalogMenuListView(
    pageIndex: Int = 0,
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null
) {
    if (!viewState.isSubMenu) {
        val activeMenu = viewState.activeCatalogMenu
        val pageMenu = activeMenu?.getOrNull(pageIndex)
        // As above, an out-of-range pageIndex or null children renders nothing.
        pageMenu?.children?.let { menuData ->
            items(
                items = menuData,
                itemContent = { item ->
                    MenuListItemView(
                        value = item.menuItemName,
                        isAbout = false,
                        imagePath = item.menuItemApplicationImagePath.orEmpty(),
                        isSubmenu = false,
                        onPress = {
                            onAnalyticsClick?.invoke(item, pageIndex)
                            onTriggerEvent(MenuEvent.NavigateToMenu(item, CATALOG))
                        }
                    )
                }
            )
        }
    }
}

/**
 * Renders only in sub-menu state, from childMenu's children. The children are grouped by customCss
 * in first-appearance order, and each group gets a title row followed by its items.
 */
private fun LazyListScope.subCatalogMenuListView(
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null,
    pageIndex: Int = 0
) {
    if (viewState.isSubMenu) {
        val menuData = viewState.childMenu?.children
        menuData?.let {
            val grouped = it.groupBy { menuItem -> menuItem.customCss }
            grouped.forEach { (sectionLabel, items) ->
                item {
                    // A null customCss group gets an empty title rather than no title.
                    MenuCategoryTitleContainer(
                        title = sectionLabel.orEmpty()
                    )
                }
                items(
                    items = items,
                    itemContent = { item ->
                        MenuListItemView(
                            value = item.menuItemName,
                            isAbout = false,
                            imagePath = item.menuItemApplicationImagePath.orEmpty(),
                            isSubmenu = true,
                            onPress = {
                                onAnalyticsClick?.invoke(item, pageIndex)
                                onTriggerEvent(MenuEvent.NavigateToMenu(item, CATALOG))
                            }
                        )
                        if (items.indexOf(item) != items.size - 1) {
                            // A divider follows every item except the last of its section, and the
                            // item's position is found with indexOf.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                thickness = 1.dp,
                                color = localColorsPalette.current.black200
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Adds one account item, only outside sub-menus. It turns the chosen account action into a
 * navigation or tab event.
 */
private fun LazyListScope.accountMenuListView(
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {}
) {
    if (!viewState.isSubMenu) {
        item {
            MenuAccountItemView(
                viewState = viewState,
                onItemClicked = { accountType ->
                    when (accountType) {
                        // Guest orders open the SMS-sending screen object, not a newly built
                        // screen instance.
                        AccountMenuNavigateTypeEnum.GUEST_ORDER -> {
                            onTriggerEvent.invoke(
                                MenuEvent.NavigateNext(
                                    NavGuestOrderSendSmsScreen
                                )
                            )
                        }

                        // Order history pushes a new order list screen.
                        AccountMenuNavigateTypeEnum.ORDER -> {
                            onTriggerEvent.invoke(MenuEvent.NavigateNext(NavOrderListScreen()))
                        }

                        // Login opens the animated login and register screen.
                        AccountMenuNavigateTypeEnum.LOGIN -> {
                            onTriggerEvent.invoke(
                                MenuEvent.NavigateNext(
                                    NavLoginRegisterScreenAnimated()
                                )
                            )
                        }

                        // Account switches the bottom bar to the profile tab instead of pushing a
                        // screen.
                        AccountMenuNavigateTypeEnum.ACCOUNT -> {
                            onTriggerEvent.invoke(MenuEvent.ChangeTab(BottomBarItemsEnum.PROFILE.navigation))
                        }
                    }
                }
            )
        }
    }
}

/**
 * Unlike the catalog builders, this ignores isSubMenu and renders whenever activeAboutMenu is set.
 * Items are styled as account rows, and each shows displayOrder as its count, or 0 when that is
 * null. Clicks navigate with the CATALOG type.
 */
private fun LazyListScope.aboutMenuListView(
    viewState: MenuState,
    onTriggerEvent: (MenuEvent) -> Unit = {},
    onAnalyticsClick: ((MenuUIModel, Int) -> Unit)? = null,
    pageIndex: Int = 0
) {
    val menuData = viewState.activeAboutMenu
    menuData?.let {
        items(
            items = menuData,
            itemContent = { item ->
                MenuListItemView(
                    value = item.menuItemName,
                    isAbout = true,
                    imagePath = item.menuItemApplicationImagePath.orEmpty(),
                    isSubmenu = false,
                    iconType = item.displayOrder ?: 0,
                    onPress = {
                        onAnalyticsClick?.invoke(item, pageIndex)
                        onTriggerEvent(MenuEvent.NavigateToMenu(item, CATALOG))
                    }
                )
            }
        )
    }
}
