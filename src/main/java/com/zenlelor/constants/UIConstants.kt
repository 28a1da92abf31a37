/*
 * Holds inlined UI constants: two page animation durations, two product image scale factors and a
 * bottom bar height.
 */
package com.zenlelor.constants

object UIConstants {
    const val DEFAULT_PAGE_ANIMATION_DURATION: Int = 500
    const val SCALE_PAGE_ANIMATION_DURATION: Int = 200
    const val PRODUCT_IMAGE_SCALE : Float = 0.6666667f
    const val PRODUCT_IMAGE_SCALE_V2 : Float = 0.694332f
    const val BOTTOM_BAR_HEIGHT : Int = 58
}
