/*
 * Collects string constants for menu entries, icon names, two fixed menu ids and resource keys for
 * texts and images. Each value is inlined wherever it is used.
 */
package com.zenlelor.constants

object MenuConstants {

    const val MENU_BACK = "back"
    const val MENU_ABOUT = "about"
    const val MENU_SEARCH = "search"
    const val MENU_BARCODE = "barcode"
    const val MENU_COLLECTION = "app-menu-collection"
    const val MENU_FIT = "app-menu-fit"

    const val ARROW_RIGHT_ICON = "arrow_right"

    const val MENU_ACCOUNT_LEFT_ICON = "menu_account_left_icon"
    const val MENU_ACCOUNT_RIGHT_ICON = "menu_account_right_icon"

    /**
     * The two ids are written in different letter case, so as plain strings under ordinary
     * equality each matches only input in the same case.
     */
    const val CATEGORY_MENU_ID = "7dbe4a71-2f73-4f10-9a5f-173aec41e7af"

    const val ABOUT_MENU_ID = "7440255F-BC4C-4434-A5C2-A946E9A7B3DF"

    const val RESOURCE_ORDER = "olders"
    const val RESOURCE_LOADING = "loading"
    const val RESOURCE_ACCOUNT = "nav.account"
    const val RESOURCE_SEARCH = "search.hint"
    const val RESOURCE_ALL = "app.menu.all"
    const val RESOURCE_COLLECTION = "app.menu.collection"
    const val RESOURCE_FIT = "app.menu.fit"
    const val RESOURCE_GUEST_ORDER = "guestuser.orders"
    const val RESOURCE_LOGIN_BAR_HEADER = "loginbarheader"
    const val RESOURCE_MENU_BG = "BG Image"


}
