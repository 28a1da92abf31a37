/*
 * Wraps an optional banner slide and component as an STRPayload; either may be null.
 */
package com.fentavio.storyly.banner.data.model

import com.fentavio.storyly.banner.data.BannerComponent
import com.fentavio.storyly.banner.data.BannerSlide
import com.fentavio.storyly.core.data.model.STRPayload

data class BannerPayload(
    val item: BannerSlide?,
    val component: BannerComponent?
) : STRPayload
