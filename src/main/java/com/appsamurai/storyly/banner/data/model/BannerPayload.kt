/*
 * Wraps an optional banner slide and component as an STRPayload; either may be null.
 */
package com.appsamurai.storyly.banner.data.model

import com.appsamurai.storyly.banner.data.BannerComponent
import com.appsamurai.storyly.banner.data.BannerSlide
import com.appsamurai.storyly.core.data.model.STRPayload

data class BannerPayload(
    val item: BannerSlide?,
    val component: BannerComponent?
) : STRPayload
