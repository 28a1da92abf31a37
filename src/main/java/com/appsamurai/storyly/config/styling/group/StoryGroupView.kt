// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.appsamurai.storyly.storybar.ui.model.StoryGroup

/** The view of one story group in the bar; each look fills it from the group. */
internal abstract class StoryGroupView(context: Context) : FrameLayout(context) {
    abstract fun populateView(group: StoryGroup?)
}
