/*
 * Gender options, each pairing a short identifier code with an English title.
 */
package com.zenlelor.product.productdetail.sizeguide.model

enum class GenderItemEnum(
    val identifier: String,
    val title: String
) {
    MAN("e","male"),
    WOMAN("k","female")
}
