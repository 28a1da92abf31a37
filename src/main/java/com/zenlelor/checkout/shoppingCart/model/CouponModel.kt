/*
 * Holds the coupon entry state as one immutable value: the typed input, its validation messages,
 * popup and expand flags, and any applied coupon with its point amount.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

/**
 * Defaults describe a fresh state with an empty input, no applied coupon, closed popup and
 * isFirstInit set.
 */
data class CouponModel(
    val couponUsedPointAmount: Double? = null,
    val couponUsed: String? = null,
    val couponInputValue: InputValue = InputValue(""),
    val isOpenCouponCodePopup: Boolean = false,
    val couponCodeDescription: String? = null,
    val couponCodeLink: String? = null,
    val couponValidationList: List<TextValidation> = listOf(),
    val isFirstInit: Boolean = true,
    val clearInput: Boolean = false,
    val isExpandable: Boolean = false,
    val expandState: Boolean = false,
    val error: Boolean = false,
    val showLastCouponCode: Boolean = false
)
