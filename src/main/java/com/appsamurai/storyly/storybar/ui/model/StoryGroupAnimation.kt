/*
 * Two values: Disabled turns the animated border off, and BorderRotation turns it on.
 */
package com.appsamurai.storyly.storybar.ui.model

/**
 * StoryGroupAnimation
 *
 * This option determines if animated border will be displayed around story groups or not.
 */
enum class StoryGroupAnimation {
    Disabled,
    BorderRotation
}
