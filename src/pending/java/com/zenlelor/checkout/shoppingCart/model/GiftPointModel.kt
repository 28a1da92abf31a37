/*
 * Holds the display state of the cart's gift-point section: texts, point totals, the point input
 * with its validations, and expand flags.
 */
package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class GiftPointModel(
    val isVisible : Boolean = false,
    val infoText : String ?= null,
    val tierInfoText : String ?= null,
    val giftTotalAmount : String ?= null,
    val giftTotalPoint : Double ?= null,
    val giftUsedPointAmount : Double ?= null,
    val giftPointInputValue : InputValue = InputValue(""),
    val giftPointValidationList : List<TextValidation> = listOf(),
    val isFirstInit : Boolean = true,
    val amountSuffix : String = " TL",
    val isExpandable : Boolean = false,
    val expandState : Boolean = false,
    val gcPurchaseCostMessage: String? = null,
)
