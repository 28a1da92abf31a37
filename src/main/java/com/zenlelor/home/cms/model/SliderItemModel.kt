/*
 * Describes one slider item: an image, an optional button link, promotion fields and a search-bar
 * flag.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

data class SliderItemModel(
    val image: String,
    val buttonLink: LinkModel?,
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?,
    val isSearchBarLight: Boolean = false
)
