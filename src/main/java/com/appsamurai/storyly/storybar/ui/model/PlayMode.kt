/*
 * Maps a short string code to a play mode.
 */
package com.appsamurai.storyly.storybar.ui.model

import kotlinx.serialization.Serializable

@Serializable
enum class PlayMode(val value: String) {
    Default("default"),
    StoryGroup("sg"),
    Story("s");

    companion object {
        /**
         * Matching is exact: "sg" gives StoryGroup, while "SG" or any unknown code gives Default.
         */
        fun getFromValue(s: String): PlayMode {
            return values().find { it.value == s } ?: Default
        }
    }
}
