/*
 * Groups size guide text; sizeOption supplies the step title.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class SizeGuideString(
    val sizeOption: SizeOptionString = SizeOptionString(),
)
