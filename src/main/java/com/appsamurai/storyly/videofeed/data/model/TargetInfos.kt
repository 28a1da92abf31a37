// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.videofeed.data.model

import com.appsamurai.storyly.coreinternal.data.model.rule.TargetInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An Open rule's target: the story group (and optionally the story) to open; the presenter can do it alone. */
@Serializable
internal data class OpenTargetInfo(
    @SerialName("group_id") val groupId: String,
    @SerialName("item_id") val itemId: String? = null
) : TargetInfo {
    override fun hasOnlyPresenter(): Boolean = true
}

/** A Show rule's target: the widget itself is shown, so it needs its view. */
@Serializable
internal class ShowTargetInfo : TargetInfo {
    override fun hasOnlyPresenter(): Boolean = false
}
