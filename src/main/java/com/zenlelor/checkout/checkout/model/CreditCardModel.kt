/*
 * Holds a credit card form's four inputs, the rule list for each, and related payment state as one
 * immutable value. validate chains the card number, CVV and expiry checks, and each check runs its
 * own rules over its input's current text. The expiry check also calls checkYearWithMonth, so its
 * result depends on today's date.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.CreditCardSecurityModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation

data class CreditCardModel(
    val cardNumber : InputValue = InputValue(""),
    val cvv : InputValue = InputValue(""),
    val expireMonth : InputValue = InputValue(""),
    val expireYear : InputValue = InputValue(""),
    val cardNumberValidationList : List<TextValidation> = emptyList(),
    val cvvValidationList : List<TextValidation> = emptyList(),
    val expireMonthValidationList : List<TextValidation> = emptyList(),
    val expireYearValidationList : List<TextValidation> = emptyList(),
    val creditCardInstallments : List<InstallmentModel>? = null,
    val creditCardSecurityModel: CreditCardSecurityModel? = null,
    val isCreditCardPaymentSelected : Boolean = false,
    val maxCvvLen : Int = 3,
    val cardPoint: CardPoint = CardPoint()
) {

    fun validate() : Boolean {
        // The && chain stops at the first false result, so later checks do not run once an earlier
        // one fails.
        return  cardNumberValidation() && cvvValidation() && monthAndYearValidation()
    }

    private fun monthAndYearValidation() : Boolean {
        var list : MutableList<Boolean> = mutableListOf()
        expireMonth.isError()
        expireYear.isError()

        // Every month rule and every year rule must pass; an empty rule list accepts the field.
        if (expireMonthValidationList.all{
                !it.validate(expireMonth.text)
            })
        {
            if  (expireYearValidationList.all{
                    !it.validate(expireYear.text)
                }){
              // Only an empty string from checkYearWithMonth adds true here; any returned message
              // adds false.
              if(checkYearWithMonth(expireYear.text,expireMonth.text).isEmpty())
                list.add(true)
                else
                list.add(false)
            }
            else
                list.add(false)


        }
        else
            list.add(false)

        if(list.contains(false))
         return false
        else
            return true

    }

    private fun cvvValidation() : Boolean {
        cvv.isError()
        // Every rule in cvvValidationList must pass; an empty list accepts the CVV.
        return cvvValidationList.all{
            !it.validate(cvv.text)
        }
    }

    private fun cardNumberValidation() : Boolean {
        var list : MutableList<Boolean> = mutableListOf()
        cardNumber.isError()
        if (cardNumberValidationList.all{
                !it.validate(cardNumber.text)
            })
        {
            list.add(true)
        }
        else
            list.add(false)
        // A 14-character text fails this step whatever the rules say, and 15 or more characters
        // pass it; every character counts toward the length.
        if(cardNumber.text.length<15)
            list.add(false)
        else
            list.add(true)
        // The method returns true only when both the rule step and the length step added true.
        if(list.contains(false))
            return false
        else
            return true

    }

}
