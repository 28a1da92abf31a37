/*
 * Holds checkout card-point state: available and used points, the entered amount, its validations
 * and error text.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class CardPoint(
    val availableCardPoint: Double = 0.0,
    val availableCardPointWithCurrency: String? = null,
    val usedCardPoint: Double = 0.0,
    val inputValue: InputValue = InputValue(""),
    val isUsed: Boolean = false,
    val cardPointAmountValidationList: List<TextValidation> = emptyList(),
    val errorText: String? = null
) {

    /**
     * Zero available points hides the section.
     */
    val isCardPointVisible: Boolean
        get() = availableCardPoint > 0

    /**
     * Checks only the input's error flag, not the validation list.
     */
    fun validate(): Boolean {
        return !inputValue.isError()
    }
}
