/*
 * Two values: Disabled turns the animated border off, and BorderRotation turns it on.
 */
package com.fentavio.storyly.storybar.ui.model

/**
 * StoryGroupAnimation
 *
 * This option determines if animated border will be displayed around story groups or not.
 */
enum class StoryGroupAnimation {
    Disabled,
    BorderRotation
}
