// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.banner.data

import com.appsamurai.storyly.core.data.model.STRComponent

/** One slide of a banner: its id, title and the link it opens. */
data class BannerSlide(
    val id: String,
    val title: String?,
    val actionUrl: String?
)

/** A component of a banner slide that a user interacted with. */
open class BannerComponent(
    override val id: String,
    override val customPayload: String?
) : STRComponent(id, customPayload)
