/*
 * Holds one gift card's entry state: number, CVV, amount and reward-point inputs, each paired with
 * its validation rules, plus placeholders, an error message and readiness flags.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

/**
 * With every argument omitted, all inputs are null, rule lists are empty, isFirstInit is true and
 * isReadyToUse is false; as a data class, changes are made with copy().
 */
data class GiftCard(
    val cardNumber: InputValue? = null,
    val cardNumberValidationList: List<TextValidation> = emptyList(),
    val cvv: InputValue? = null,
    val cvvValidationList: List<TextValidation> = emptyList(),
    val cardGiftPointAmountValidationList: List<TextValidation> = emptyList(),
    val cvvPlaceholder: String? = null,
    val amount: InputValue? = null,
    val amountValidationList: List<TextValidation> = emptyList(),
    val amountPlaceHolder: String? = null,
    val rewardPointInput: InputValue? = null,
    val usedRewardPoint: Double? = null,
    val isFirstInit: Boolean = true,
    val isReadyToUse: Boolean = false,
    val cvvErrorMessage: String? = null,
    val isApplyButtonActive: Boolean = false,
)
