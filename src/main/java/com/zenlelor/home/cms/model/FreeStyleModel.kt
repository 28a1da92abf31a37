/*
 * Groups free-style items into a module whose displayOrder goes to the BaseModuleModel
 * constructor; items default to empty.
 */
package com.zenlelor.home.cms.model

data class FreeStyleModel(
    val items: List<FreeStyleItemData> = emptyList(),
    val isNewVersion: Boolean = true,
    override var displayOrder: Int? = 0,
) : BaseModuleModel(displayOrder)
