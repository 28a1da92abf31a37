// Stands in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.storybar.ui.presenter

/** The full-screen presenter of story groups; swiping between groups can be turned off. */
internal class StorylyGroupPresenter {
    var isScrollEnabled: Boolean = true
}
