/*
 * Immutable image entry; caption and buttonName default to empty strings, while imageLink and
 * buttonLink default to null.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

data class GiftClubImageModel(
    val imageLink: String? = null,
    val isTopBanner: Boolean = false,
    val caption: String? = "",
    val buttonName: String? = "",
    val buttonLink: LinkModel? = null
)
