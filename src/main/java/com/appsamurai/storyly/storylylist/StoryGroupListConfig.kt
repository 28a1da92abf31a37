// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storylylist

import com.appsamurai.storyly.storybar.ui.model.StoryGroupListOrientation

/** Layout settings of a story group list given by the server. */
internal open class StoryGroupListConfig

/** The list's scale: server paddings are multiplied by it. */
internal class StorylyListScale(val scale: Float) : StoryGroupListConfig()

/** Bar settings used when neither the config nor the server gives one. */
internal object BarDefaults {
    val orientation: StoryGroupListOrientation = StoryGroupListOrientation.Horizontal
}
