/*
 * Holds one item's index, width, height, and vertical top and center positions.
 */
package com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye

internal data class ItemPositionData(
    val index: Int,
    val width: Int,
    val height: Int,
    val topY: Float,
    val centerY: Float
)
