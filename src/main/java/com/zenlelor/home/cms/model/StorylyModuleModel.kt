/*
 * Describes a Storyly module with a header, and passes displayOrder to BaseModuleModel.
 */
package com.zenlelor.home.cms.model

data class StorylyModuleModel(
    val header: String,
    override var displayOrder: Int? = 0,
) : BaseModuleModel(displayOrder)
