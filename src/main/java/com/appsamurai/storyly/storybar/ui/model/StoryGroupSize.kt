/*
 * Enumerates the three story group sizes: Small, Large and Custom.
 */
package com.appsamurai.storyly.storybar.ui.model

enum class StoryGroupSize {
    Small,
    Large,
    Custom
}
