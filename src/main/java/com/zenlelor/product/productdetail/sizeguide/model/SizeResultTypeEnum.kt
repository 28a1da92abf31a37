/*
 * Two-valued enum telling a lower size result from an upper one.
 */
package com.zenlelor.product.productdetail.sizeguide.model

enum class SizeResultTypeEnum {
    LOWER, UPPER
}
