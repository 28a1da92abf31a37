/*
 * Tags which screen opened the barcode screen, each constant carrying a fixed integer type.
 */
package com.zenlelor.enums

enum class BarcodeScreenSourcePageTypeEnum(val type: Int) {
    HOME_SCREEN(1),
    MENU_PAGE(2),
    SUB_MENU_PAGE(3)
}
