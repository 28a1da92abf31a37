/*
 * Holds one free-style entry's media, text, button link and promotion fields; all are nullable but
 * have no defaults, so every argument must be passed.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

data class FreeStyleItemData(
    val mediaFileUrl: String?,
    val textDescription: String?,
    val buttonLink: LinkModel?,
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?,
)
