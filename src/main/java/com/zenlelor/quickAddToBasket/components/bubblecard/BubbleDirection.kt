/*
 * Tail positions for BubbleShape; only BOTTOM values draw a tail.
 */
package com.zenlelor.quickAddToBasket.components.bubblecard

enum class BubbleDirection {
    TOP_LEFT,
    TOP_RIGHT,
    TOP_CENTER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_CENTER
}
