/*
 * Groups point counts, a used-points input, formatted amounts and an error message; every field
 * defaults to null, so MoneyPoint() is valid.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.components.input.InputValue

data class MoneyPoint(
    val availablePoints: Int? = null,
    val usedPoints: InputValue? = null,
    val yourPointAmount: String? = null,
    val yourPointAmountWithCurrency: String? = null,
    val errorMessage: String? = null
)
