/*
 * Lays out story group items in one left-to-right horizontal row, and lets the presenter decide
 * whether the user may scroll it.
 */
package com.appsamurai.storyly.storybar.ui.presenter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Custom [LinearLayoutManager] implementation for StorylyGroup.
 * @property presenter tells whether the list may be scrolled horizontally.
 */
internal class StorylyGroupLinearLayoutManager(
    context: Context,
    private val presenter: StorylyGroupPresenter
) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    /**
     * The flag is read on every call, so a change to isScrollEnabled applies at the next scroll
     * attempt without making a new manager.
     */
    override fun canScrollHorizontally(): Boolean {
        return presenter.isScrollEnabled
    }
}
