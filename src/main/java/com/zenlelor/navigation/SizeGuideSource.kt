/*
 * Tags a size guide as either regular or shown with a down-to-up animation.
 */
package com.zenlelor.navigation

enum class SizeGuideSource {
    REGULAR,
    DOWN_TO_UP_ANIMATION
}
