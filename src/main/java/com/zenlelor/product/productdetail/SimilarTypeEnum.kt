/*
 * Gives each constant an integer code that differs from its ordinal, because NONE (0) is declared
 * last.
 */
package com.zenlelor.product.productdetail

enum class SimilarTypeEnum(val value:Int) {
    SHOW_SIMILAR(1),SHOW_COMBINE(2), NONE(0)
}
