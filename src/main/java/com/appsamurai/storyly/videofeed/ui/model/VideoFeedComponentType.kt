/*
 * Kinds of feed components, exposed through the shared component-type interface by their constant
 * names.
 */
package com.appsamurai.storyly.videofeed.ui.model

import com.appsamurai.storyly.core.data.model.STRComponentType

internal enum class VideoFeedComponentType : STRComponentType {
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
     * Returns the declared constant name, so ProductCard gives "ProductCard", and renaming a
     * constant changes the string.
     */
    override fun get(): String {
        return name
    }
}
