// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.config

import com.appsamurai.storyly.storybar.ui.model.StoryGroupListOrientation
import com.appsamurai.storyly.storybar.ui.model.StoryGroupSize

/** What the host set for the story bar and its groups; null means the default. */
internal class StorylyConfig(
    val bar: Bar = Bar(),
    val group: Group = Group()
) {
    /** Bar settings: orientation, section count and paddings in px. */
    class Bar(
        val orientation: StoryGroupListOrientation? = null,
        val section: Int? = null,
        val horizontalPaddingBetweenItems: Int? = null,
        val verticalPaddingBetweenItems: Int? = null,
        val horizontalEdgePadding: Int? = null,
        val verticalEdgePadding: Int? = null
    )

    /** Group settings: the size of a story group. */
    class Group(
        val size: StoryGroupSize? = null
    )
}
