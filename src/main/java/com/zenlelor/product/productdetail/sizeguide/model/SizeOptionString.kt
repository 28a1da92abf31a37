/*
 * Groups the back and continue button labels with the step title.
 */
package com.zenlelor.product.productdetail.sizeguide.model

data class SizeOptionString(
    val backButtonText: String = "",
    val continueButtonText: String = "",
    val stepTitle: String = ""
)
