/*
 * Holds one new-arrivals CMS module's content, link and tracking fields, and shares its ordering
 * and promotion properties with BaseModuleModel.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

/**
 * displayOrder is both overridden here and passed to the BaseModuleModel constructor, and it
 * defaults to 0 rather than null.
 */
data class NewArrivalsModuleModel(
    val id: String,
    val name: String? = null,
    val buttonLink: LinkModel?,
    val text: String?,
    val image: String?,
    val cmsLink: String?,
    val insiderProductIndex: String? = null,
    override var displayOrder: Int? = 0,
    override var creativeName: String? = null,
    override var promotionName: String? = null,
    val desc: String? = null,
    val isRedirectComponent: Boolean = false
) : BaseModuleModel(displayOrder)
