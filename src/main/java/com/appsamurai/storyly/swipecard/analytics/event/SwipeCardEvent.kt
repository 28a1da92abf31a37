package com.appsamurai.storyly.swipecard.analytics.event

import com.appsamurai.storyly.core.analytics.event.STREvent

/**
 * Represents the various events related to swipe cards.
 *
 */
enum class SwipeCardEvent : STREvent {
    /**
     * Event when the swipe card is viewed.
     */
    SwipeCardViewed,

    /**
     * Event when a card is viewed.
     */
    CardViewed,

    /**
     * Event when a card is clicked.
     */
    CardClicked,

    /**
     * Event when the card's action button is clicked.
     */
    CardActionClicked,

    /**
     * Event when all the cards in the stack are completed.
     */
    CardStackCompleted,

    /**
     * Event when the card is swiped as interested.
     */
    CardSwipedInterested,

    /**
     * Event when the card is swiped as ignored.
     */
    CardSwipedIgnored;

    /**
     * The event type, which is the constant's name.
     */
    override val type = name
}
