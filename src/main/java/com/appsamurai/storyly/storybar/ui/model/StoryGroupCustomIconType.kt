/*
 * Names the icon kinds that take a custom size; Pinned is the only one.
 */
package com.appsamurai.storyly.storybar.ui.model

enum class StoryGroupCustomIconType {
    Pinned
}
