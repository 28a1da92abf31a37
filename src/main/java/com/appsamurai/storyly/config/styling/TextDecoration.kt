package com.appsamurai.storyly.config.styling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Text decoration types.
 */
@Serializable
@SerialName("com.appsamurai.storyly.config.styling.StorylyTextStyle")
enum class TextDecoration {
    /**
     * Underline property for text.
     */
    @SerialName("u")
    UNDERLINE,

    /**
     * Strike through property for text.
     */
    @SerialName("s")
    STRIKE_THROUGH,

    /**
     * Underline and strike through property for text.
     */
    @SerialName("u+s")
    UNDERLINE_AND_STRIKE_THROUGH
}
