/*
 * Pairs a trend image's media URL with an optional button link.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

data class AppMainTrendImageModel(
    val mediaUrl: String,
    val buttonLink: LinkModel?
)
