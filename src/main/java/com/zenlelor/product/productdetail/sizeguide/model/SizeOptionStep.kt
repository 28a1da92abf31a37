/*
 * Describes one size guide step: its measurement type and display texts.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class SizeOptionStep(
    val sizeOptionType: SizeOptionStepTypeEnum,
    val contentTitle: String = "",
    val contentDescription: String = "",
    val list: List<String> = emptyList()
)
