/*
 * Lists three visibility states: visible, partially visible and gone.
 */
package com.zenlelor.enums

enum class VisibilityStateEnum {
    VISIBLE,
    PARTIALLY_VISIBLE,
    GONE
}
