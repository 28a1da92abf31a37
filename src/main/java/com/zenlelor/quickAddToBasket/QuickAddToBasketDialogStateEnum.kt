/*
 * Enumerates the dialog outcomes for adding to basket and stock notifications.
 */
package com.zenlelor.quickAddToBasket

enum class QuickAddToBasketDialogStateEnum {
    NONE,
    ON_STOCK_NOTIFY,
    SUCCESS_ON_NOTIFY,
    SUCCESS_QUICK_ADD_TO_BASKET,
    ERROR_ON_NOTIFY
}
