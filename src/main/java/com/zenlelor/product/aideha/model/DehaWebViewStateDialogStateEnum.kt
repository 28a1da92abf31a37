/*
 * Selects which dialog the web view shows; NONE means no dialog.
 */
package com.zenlelor.product.aideha.model

enum class DehaWebViewStateDialogStateEnum {
    NONE,
    ON_STOCK_NOTIFY,
    SUCCESS_ON_NOTIFY,
    SUCCESS_QUICK_ADD_TO_BASKET,
    ERROR_ON_NOTIFY
}
