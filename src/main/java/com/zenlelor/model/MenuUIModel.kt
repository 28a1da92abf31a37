/*
 * Describes one serializable menu node whose children nest recursively, and classifies it as a
 * header or an expandable accordion.
 */
package com.zenlelor.model

import com.zenlelor.models.LinkModel
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when keys are absent.
 */
@Serializable
data class MenuUIModel(
    val children: List<MenuUIModel> = emptyList(),
    val displayOrder: Int? = null,
    val menuId: String? = null,
    val menuItemApplicationImagePath: String? = null,
    val menuItemMobileName: String? = null,
    val menuItemBadgeImagePath: String? = null,
    val menuItemColor: String? = null,
    val menuItemFontColor: String? = null,
    val menuItemName: String? = null,
    val shopById: String? = null,
    val tab: String? = null,
    val customCss: String? = null,
    val subMenu: Boolean? = false,
    val link: LinkModel? = null,
    val menuItemIsHeader: Boolean? = null,
    val menuItemLevel: Int? = null,
    val menuItemVideoPath:String? = null,
    val menuItemGifPath:String? = null
) {
    /**
     * A null menuItemIsHeader counts as not a header.
     */
    fun isHeader() = this.menuItemIsHeader == true
    /**
     * Headers are never accordions, even with children; a non-header needs at least one child.
     */
    fun isAccordion() = !this.isHeader() && !this.children.isEmpty()
}
