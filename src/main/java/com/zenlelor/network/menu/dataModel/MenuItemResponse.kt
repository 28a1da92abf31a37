/*
 * Holds one node of a menu tree as Moshi decodes it. Short JSON keys map to the item fields. The
 * children list holds items of this same type, so a whole menu decodes recursively in one pass.
 */
package com.zenlelor.network.menu.dataModel

import com.zenlelor.models.LinkModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so the generated adapter leaves absent keys null, empty or false.
 * subMenu has no Json name, so it reads a key that is literally subMenu. Fields typed Any keep
 * whatever raw value Moshi produces.
 */
@JsonClass(generateAdapter = true)
data class MenuItemResponse(
    @Json(name = "chl")
    val children: List<MenuItemResponse> = emptyList(),

    @Json(name = "mdo")
    val displayOrder: Int? = null,

    @Json(name = "mnid")
    val menuId: String? = null,

    @Json(name = "miip")
    val menuItemApplicationImagePath: Any? = null,

    @Json(name = "mimn")
    val menuItemMobileName: String? = null,

    @Json(name = "mibip")
    val menuItemBadgeImagePath: String? = null,

    @Json(name = "mimc")
    val menuItemColor: Any? = null,

    @Json(name = "mimfc")
    val menuItemFontColor: Any? = null,

    @Json(name = "min")
    val menuItemName: String? = null,

    @Json(name = "prms")
    val link: LinkModel? = null,

    @Json(name = "prdcts")
    val products: Any? = null,

    @Json(name = "sbid")
    val shopById: String? = null,

    @Json(name = "tab")
    val tab: String? = null,

    @Json(name = "micss")
    val customCss: String? = null,

    @Json(name = "miih")
    val menuItemIsHeader: Boolean? = null,

    @Json(name = "menuItemLevel")
    val menuItemLevel: Int? = null,

    @Json(name = "mivp")
    val menuItemVideoPath: String? = null,

    @Json(name = "migp")
    val menuItemGifPath: String? = null,

    val subMenu : Boolean? = false
)
