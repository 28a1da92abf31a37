// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.ui.model

/** The kind of a story group: one made in the dashboard, or one built from the product feed. */
enum class StoryGroupType {
    Default,
    Automated
}
