/*
 * Private enum with Collapsed and Expanded states, usable only inside this file.
 */
package com.zenlelor.checkout.checkoutpreview.components

internal enum class DragValue {
    Collapsed, Expanded
}
