/*
 * Maps integer action codes to shopping-assistant actions; each entry's value is its wire code,
 * not its ordinal, so reordering entries keeps codes stable.
 */
package com.zenlelor.product.aideha.model

enum class ShoppingAssistantActionType(val value: Int) {
    ADD_TO_CART(1),
    NAVIGATE_TO_PRODUCT_DETAIL(2),
    NAVIGATE_TO_CART(3),
    NAVIGATE_TO_ORDER_DETAIL(4),
    NAVIGATE_TO_VTON(5);

    companion object {
        // Returns null when no entry has the given value
        fun fromInt(value: Int): ShoppingAssistantActionType? =
            entries.find { it.value == value }
    }
}
