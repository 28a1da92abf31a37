/*
 * Kinds of interactive and media components a story may carry.
 */
package com.appsamurai.storyly.storybar.ui.model

import com.appsamurai.storyly.core.data.model.STRComponentType

enum class StoryBarComponentType : STRComponentType {
    Quiz,
    Poll,
    Emoji,
    Rating,
    PromoCode,
    SwipeAction,
    ButtonAction,
    Text,
    Image,
    Countdown,
    ProductTag,
    ProductCard,
    ProductCatalog,
    Comment,
    Video,
    LongVideo,
    ImageQuiz;

    /**
     * Returns the constant's own name, so the string form is exactly "ProductTag", "ImageQuiz" and
     * so on.
     */
    override fun get(): String = name
}
