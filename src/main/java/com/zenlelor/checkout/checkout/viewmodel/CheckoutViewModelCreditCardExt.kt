/*
 * Extension functions on CheckoutViewModel that run the credit card form of checkout. Each input
 * handler copies the new value into the immutable checkout state through setCheckoutState, and
 * some handlers then start remote lookups. For the main card model, a long enough valid number
 * requests installments. Selecting the first installment stores it on the cart, then refreshes the
 * order summary and the loyalty points, so points follow the installment choice. Point lookups
 * wait briefly and run only when number, year and month all validate, while the second card model
 * only records input.
 */
package com.zenlelor.checkout.checkout.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.checkout.model.CreditCardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.getBinCode
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stores the new number and its CVV length, then either requests installments and points or clears
 * the installment list. The old number is read before the update so that re-sending the same text
 * does not refetch.
 */
fun CheckoutViewModel.onCreditCardNumberChange(inputValue: InputValue) {
    val oldNumber = currentState.creditCardModel.cardNumber.text
    setCheckoutState {
        copy(
            creditCardModel = creditCardModel.copy(
                cardNumber = creditCardModel.cardNumber.copy(text = inputValue.text),
                maxCvvLen = getCvvLength(inputValue.text)
            )
        )
    }
    // Fetching needs at least 15 characters, a changed value and a passing UI check. For example,
    // a valid 16 digit number fetches, while 14 digits falls to the else branch. The 15 character
    // floor also keeps the 8 character bin substring in getCreditCardInstallment in range.
    if (
        inputValue.text.length >= 15 && oldNumber != inputValue.text &&
        creditCardValidator.validateCCNumberForUi(currentState.creditCardModel.cardNumber.text)
    ) {
        getCreditCardInstallment()
        getCreditCardPoints()
    } else {
        // Any input that misses the condition, including an unchanged number, sets the installment
        // list to null, so options from an earlier card are not kept.
        setCheckoutState {
            copy(
                creditCardModel = currentState.creditCardModel.copy(
                    creditCardInstallments = null
                )
            )
        }
    }
}
/**
 * Updates the second card model only; unlike the main handler it starts no installment or point
 * request.
 */
fun CheckoutViewModel.onCraftGateCreditCardNumberChange(inputValue: InputValue) {
    setCheckoutState {
        copy(
            craftGateCreditCardModel = craftGateCreditCardModel.copy(cardNumber = craftGateCreditCardModel.cardNumber.copy(text = inputValue.text),
                maxCvvLen = getCvvLength(inputValue.text))
        )
    }
}

fun CheckoutViewModel.onCreditCardExpireYearChange(year: String) {
    // forceCheck is carried over from the previous value, so a field already flagged for
    // validation stays flagged when its text changes.
    setCheckoutState {
        copy(
            creditCardModel = creditCardModel.copy(
                expireYear = InputValue(
                    text = year,
                    forceCheck = creditCardModel.expireYear.forceCheck
                )
            )
        )
    }

    // A new expiry year can make the card eligible for a loyalty lookup, so points are refreshed
    // after every change.
    getCreditCardPoints()
}

fun CheckoutViewModel.onCraftGateCreditCardExpireYearChange(year: String) {
    setCheckoutState {
        copy(
            craftGateCreditCardModel = craftGateCreditCardModel.copy(
                expireYear = InputValue(
                    text = year,
                    forceCheck = craftGateCreditCardModel.expireYear.forceCheck
                )
            )
        )
    }
}

fun CheckoutViewModel.onCreditCardExpireMonthChange(month: String) {
    setCheckoutState {
        copy(
            creditCardModel = creditCardModel.copy(
                expireMonth = InputValue(
                    text = month,
                    forceCheck = creditCardModel.expireMonth.forceCheck
                )
            )
        )
    }

    // Same refresh as for the year, since loyalty eligibility needs both expiry parts to validate.
    getCreditCardPoints()
}

fun CheckoutViewModel.onCraftGateCreditCardExpireMonthChange(month: String) {
    setCheckoutState {
        copy(
            craftGateCreditCardModel = craftGateCreditCardModel.copy(
                expireMonth = InputValue(
                    text = month,
                    forceCheck = craftGateCreditCardModel.expireMonth.forceCheck
                )
            )
        )
    }
}

/**
 * The whole InputValue replaces the old one, including its forceCheck, unlike the expiry handlers,
 * which keep the previous flag.
 */
fun CheckoutViewModel.onCreditCardCvvChange(inputValue: InputValue) {
    setCheckoutState {
        copy(
            creditCardModel = creditCardModel.copy(
                cvv = inputValue
            )
        )
    }
}

fun CheckoutViewModel.onCraftGateCreditCardCvvChange(inputValue: InputValue) {
    setCheckoutState {
        copy(
            craftGateCreditCardModel = craftGateCreditCardModel.copy(
                cvv = inputValue
            )
        )
    }
}

/**
 * Runs every rule in the point validation list against the typed amount. With no failure, the text
 * is parsed as the used amount and the error is cleared. Otherwise the use flag is reset and the
 * message is shown.
 */
fun CheckoutViewModel.onCreditCardPointUseClick() {
    var errorMessage: String? = null

    // When several rules fail, the last failing one wins because the loop keeps overwriting
    // errorMessage. For example, with 100 points available and a total of 80, typing 90 fails only
    // the total rule. Typing 120 fails both, and the total message is kept since it is last.
    currentState.creditCardModel.cardPoint.cardPointAmountValidationList.forEach {
        if (it.validate(currentState.creditCardModel.cardPoint.inputValue.text))
            errorMessage = it.message
    }
    if (errorMessage == null) {
        setCheckoutState {
            copy(
                creditCardModel = currentState.creditCardModel.copy(
                    cardPoint = currentState.creditCardModel.cardPoint.copy(
                        isUsed = true,
                        usedCardPoint = currentState.creditCardModel.cardPoint.inputValue.text.getDoubleFromPrice(),
                        errorText = null
                    )
                )
            )
        }
    } else {
        setCheckoutState {
            copy(
                creditCardModel = currentState.creditCardModel.copy(
                    cardPoint = currentState.creditCardModel.cardPoint.copy(
                        isUsed = false,
                        errorText = errorMessage
                    )
                )
            )
        }
    }
}

/**
 * Undoing point use zeroes the used amount but keeps the available points and the typed amount, so
 * the points can be applied again.
 */
fun CheckoutViewModel.onCreditCardPointCancelClick() {
    setCheckoutState {
        copy(
            creditCardModel = currentState.creditCardModel.copy(
                cardPoint = currentState.creditCardModel.cardPoint.copy(
                    isUsed = false,
                    usedCardPoint = 0.0
                )
            )
        )
    }
}

/**
 * Records the typed point amount only; nothing is validated until onCreditCardPointUseClick runs.
 */
fun CheckoutViewModel.onCreditCardPointAmountChange(inputValue: InputValue) {
    setCheckoutState {
        copy(
            creditCardModel = currentState.creditCardModel.copy(
                cardPoint = currentState.creditCardModel.cardPoint.copy(
                    inputValue = inputValue
                )
            )
        )
    }
}

/**
 * Refreshes loyalty points for the main card and returns at once on the scan and go page. After
 * 300 ms it reads the state as it stands then. It fetches points when the card fully validates
 * and an installment is selected; otherwise it clears any earlier points.
 */
fun CheckoutViewModel.getCreditCardPoints() {
    if (currentState.isScanAndGoPage) return
    viewModelScope.launch {
        delay(300L)
        when {
            checkValidationForLoyalty(this@getCreditCardPoints) &&
                currentState.creditCardModel.creditCardInstallments?.any { it.isSelected } == true -> {
                checkoutLaunch(call = {
                    // The installment count is taken from the selected installment, so this call
                    // expects the installment list to be loaded with one item selected. This path
                    // uses only the main card model, with isHepsiPay false.
                    val loyaltyModel = checkoutRepo.getLoyaltyPoints(
                        cardNumber = currentState.creditCardModel.cardNumber.text,
                        expireYear = currentState.creditCardModel.expireYear.text,
                        expireMonth = currentState.creditCardModel.expireMonth.text,
                        isHepsiPay = false,
                        installmentCount = currentState.creditCardModel.creditCardInstallments!!.first { it.isSelected }.installmentCount.safeGet()
                    )
                    // A fresh result resets used points to zero, pre-fills the amount input with
                    // the full available balance and rebuilds the validation list.
                    setCheckoutState {
                        copy(
                            creditCardModel = creditCardModel.copy(
                                cardPoint = creditCardModel.cardPoint.copy(
                                    availableCardPoint = loyaltyModel.safeGet(),
                                    availableCardPointWithCurrency = loyaltyModel.getPriceWithCurrency(),
                                    usedCardPoint = 0.0,
                                    inputValue = InputValue(text = loyaltyModel.safeGet().toString()),
                                    isUsed = false,
                                    cardPointAmountValidationList = getCreditCardPointValidations()
                                )
                            )
                        )
                    }
                })
            }
            // Reached when the card does not validate, or no installment is selected yet, but points
            // from an earlier card are still shown. They are wiped so they cannot be applied to this
            // card; selecting an installment fetches them again.
            currentState.creditCardModel.cardPoint.availableCardPoint.safeGet() > 0.0 -> {
                setCheckoutState {
                    copy(
                        creditCardModel = creditCardModel.copy(
                            cardPoint = creditCardModel.cardPoint.copy(
                                availableCardPoint = 0.0,
                                usedCardPoint = 0.0,
                                inputValue = InputValue(text = ""),
                                isUsed = false,
                                errorText = null
                            )
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
/**
 * Three rules, each returning true when the amount is invalid: empty text, more than the available
 * points, or more than the order total. The lambdas read currentState when they run, so the limits
 * follow later point or total updates.
 */
private fun CheckoutViewModel.getCreditCardPointValidations() = listOf(
    TextValidation(
        message = localRemote(
            CheckoutStaticStringKeys.cardPointValidationEmptyMessage
        ),
        validate = { it.isEmpty() },
    ),
    TextValidation(
        message = localRemote(
            CheckoutStaticStringKeys.cardPointValidationMaxPointAmount
        ),
        validate = {
            it.toDoubleOrNull().safeGet() > currentState.creditCardModel.cardPoint.availableCardPoint.safeGet()
        },
    ),
    TextValidation(
        message = localRemote(
            CheckoutStaticStringKeys.cardPointValidationMaxAmount
        ),
        validate = {
            it.toDoubleOrNull().safeGet() > currentState.totalPrice?.getDoubleFromPrice().safeGet()
        },
    ),
)

/**
 * True only when number, expiry year and expiry month all pass the full validator; a number that
 * is merely potentially valid does not qualify.
 */
private fun checkValidationForLoyalty(viewModel: CheckoutViewModel) =
    viewModel.creditCardValidator.validateCCNum(viewModel.currentState.creditCardModel.cardNumber.text)
        .isValid && viewModel.creditCardValidator.validateExpYear(viewModel.currentState.creditCardModel.expireYear.text).isValid && viewModel.creditCardValidator.validateExpMonth(
        viewModel.currentState.creditCardModel.expireMonth.text
    ).isValid

/**
 * Sets the loading flag, then fetches options using the first 8 characters of the card number as
 * the bin code, and maps each option together with its index.
 */
private fun CheckoutViewModel.getCreditCardInstallment() {
    setCheckoutState {
        copy(
            isLoadingInstallments = true
        )
    }
    checkoutLaunch(call = {
        val installmentModels = checkoutRepo.getInstallmentOptions(
            isScanAndGoPage = currentState.isScanAndGoPage,
            binCode = currentState.creditCardModel.cardNumber.text.substring(0, 8)
        )?.mapIndexed { index, it -> it.toUiModel(index) }

        // The first option is selected at once, which also stores it on the cart and refreshes the
        // summary and points; an empty or null result selects nothing.
        if (!installmentModels.isNullOrEmpty()) {
            onSelectCreditCardInstallment(installmentModels.first())
        }

        // A null response clears isLoadingInstallments and keeps the existing list, while an
        // empty list is stored and clears the flag.
        if (installmentModels != null) {
            setCheckoutState {
                copy(
                    isLoadingInstallments = false,
                    creditCardModel = creditCardModel.copy(
                        creditCardInstallments = installmentModels
                    )
                )
            }
        } else {
            setCheckoutState {
                copy(
                    isLoadingInstallments = false
                )
            }
        }
    })
}

/**
 * Stores the chosen installment on the shopping cart with the card's bin code. Only in the
 * completion callback does the local list flag options as selected, by matching id. The summary
 * and points are then refreshed, since the loyalty request reads the selected installment count.
 */
fun CheckoutViewModel.onSelectCreditCardInstallment(installment: InstallmentModel) {
    setShoppingCartInstallment(
        installment,
        currentState.creditCardModel.cardNumber.text.getBinCode()
    ) {
        setCheckoutState {
            copy(
                creditCardModel = creditCardModel.copy(
                    creditCardInstallments = currentState.creditCardModel.creditCardInstallments?.map { loopInstallment ->
                        loopInstallment.copy(isSelected = loopInstallment.id == installment.id)
                    }
                )
            )
        }
        getOrderSummary()
        getCreditCardPoints()
    }
}

/**
 * Builds an empty main card model whose validation lambdas return true when a value is invalid.
 */
fun CheckoutViewModel.getCreditCardInitModel(): CreditCardModel {
    val creditCardFourLastCvvValidations = listOf(
        TextValidation(
            message = localRemote("securitynumber.v.length"),
            validate = {
                creditCardValidator.validateSecurityCode(
                    code = it,
                    type = CreditCardTypeEnum.fromValue(currentState.creditCardModel.cardNumber.text.safeGet())
                ).isValid.not()
            }
        )
    )

    // Two number rules share one message: one for empty text and one length-aware check.
    val creditCardNumberValidations = listOf(
        TextValidation(
            message = localRemote("creditcard.v.length"),
            validate = { it.isEmpty() }
        ),
        TextValidation(
            message = localRemote("creditcard.v.length"),
            validate = { cardNumber ->
                if (
                    cardNumber.length < 16 &&
                    currentState.creditCardModel.cardNumber.forceCheck.value.not()
                ) {
                    // Below 16 characters and without forceCheck, a number is flagged only from 8
                    // characters on, and only when it cannot become valid. For example, 4 digits
                    // never shows an error, while a 10 digit prefix that cannot lead to a valid
                    // number does.
                    cardNumber.length >= 8 &&
                            creditCardValidator.validateCCNum(cardNumber).isPotentiallyValid.not()
                } else {
                    // At 16 or more characters, or once forceCheck is set, the full UI check
                    // decides.
                    creditCardValidator.validateCCNumberForUi(cardNumber).not()
                }
            }
        )
    )

    // The message is read from the validator once, when the model is built, while the rule itself
    // checks the stored year each time it runs.
    val creditCardExpireYearValidations = listOf(
        TextValidation(
            message = creditCardValidator.validateExpYear(currentState.creditCardModel.expireYear.text).message.safeGet(),
            validate = {
                creditCardValidator.validateExpYear(currentState.creditCardModel.expireYear.text).isValid.not()
            }
        )
    )

    val creditCardExpireMonthValidations = listOf(
        TextValidation(
            message = creditCardValidator.validateExpMonth(currentState.creditCardModel.expireMonth.text).message.safeGet(),
            validate = { creditCardValidator.validateExpMonth(it).isValid.not() }
        )
    )

    return CreditCardModel(
        cardNumberValidationList = creditCardNumberValidations,
        cvvValidationList = creditCardFourLastCvvValidations,
        expireMonthValidationList = creditCardExpireMonthValidations,
        expireYearValidationList = creditCardExpireYearValidations
    )
}

/**
 * American Express numbers get a 4 digit CVV and all others 3; for example, a number detected as
 * AMERICAN_EXPRESS returns 4.
 */
fun CheckoutViewModel.getCvvLength(cardNumber: String): Int {
    val card = creditCardValidator.validateCCNum(cardNumber)
    return if (card.cardType == CreditCardTypeEnum.AMERICAN_EXPRESS) 4 else 3
}

/**
 * Scan and go variant with the same checks, except that every rule sets isException to false, only
 * the CVV rule has a localized message, and the number has no separate empty-text rule.
 */
fun CheckoutViewModel.getCreditCardInitModelScanAndGo(): CreditCardModel {
    val validation = localRemote("securitynumber.v.length")
    val creditCardFourLastCvvValidations = listOf(
        TextValidation(
            message = validation,
            validate = {
                creditCardValidator.validateSecurityCode(
                    code = it,
                    type = CreditCardTypeEnum.fromValue(currentState.creditCardModel.cardNumber.text.safeGet())
                ).isValid.not()
            },
            showError = false
        )
    )

    val creditCardNumberValidations = listOf(
        TextValidation(
            message = "",
            validate = { cardNumber ->
                if (
                    cardNumber.length < 16 &&
                    currentState.creditCardModel.cardNumber.forceCheck.value.not()
                ) {
                    cardNumber.length >= 8 &&
                            creditCardValidator.validateCCNum(cardNumber).isPotentiallyValid.not()
                } else {
                    creditCardValidator.validateCCNumberForUi(cardNumber).not()
                }
            },
            showError = false
        )
    )

    // Unlike the main model, the expiry rules here validate the text passed to them instead of
    // reading it from state.
    val creditCardExpireYearValidations = listOf(
        TextValidation(
            message = "",
            validate = { creditCardValidator.validateExpYear(it).isValid.not() },
            showError = false
        )
    )

    val creditCardExpireMonthValidations = listOf(
        TextValidation(
            message = "",
            validate = { creditCardValidator.validateExpMonth(it).isValid.not() },
            showError = false
        )
    )

    return CreditCardModel(
        cardNumberValidationList = creditCardNumberValidations,
        cvvValidationList = creditCardFourLastCvvValidations,
        expireMonthValidationList = creditCardExpireMonthValidations,
        expireYearValidationList = creditCardExpireYearValidations
    )
}
