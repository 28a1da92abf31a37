/*
 * Maps cart icon names given as text to enum constants by their string values.
 */
package com.appsamurai.storyly.swipecard.data.model

/**
 * Enum for swipe card cart icon types.
 *
 * @property value The string value of the enum.
 */
enum class SwipeCardCartIconType(val value: String) {
    Cart("cart"),
    CartPlus("cart_plus"),
    Basket("basket"),
    BasketPlus("basket_plus"),
    Bag("bag"),
    BagPlus("bag_plus");

    companion object {
        /**
         * The match ignores case, so "CART_PLUS" gives CartPlus, while a null or unknown input
         * returns null.
         */
        fun from(input: String?) = values().firstOrNull {
            it.value.equals(input, ignoreCase = true)
        }
    }
}
