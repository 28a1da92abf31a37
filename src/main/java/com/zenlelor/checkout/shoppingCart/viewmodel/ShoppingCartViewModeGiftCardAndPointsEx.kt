/*
 * Extension functions on ShoppingCartViewModel that handle the cart's gift card, reward point and
 * coupon panels. Input handlers copy the typed value into giftCardAndPointsModel through
 * setCardState, and toggle handlers flip expandState flags. The apply, use and remove actions set
 * cardAndPointsLoading, call the repository inside cardLaunch, and then either reload the basket
 * with getBasket or put the server's error into state or a snackbar. The gift card number and PIN
 * stored in state by onGiftCardNumberChange and applyGiftCard are the values that
 * onGiftCardAmountUse and onRemoveGiftCardAmount later send.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Stores the input on giftCard and also copies its text into giftCardNo, which the use and remove
 * calls send. If giftCard is null, it stays null but giftCardNo is still updated.
 */
internal fun ShoppingCartViewModel.onGiftCardNumberChange(cardNumber: InputValue) {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(giftCard =
                state.giftCardAndPointsModel.giftCard?.copy(cardNumber = cardNumber),
                giftCardNo = cardNumber.text)
        )
    }
}

/**
 * Replaces only the amount field of giftCard, and does nothing to giftCard when it is null.
 * onGiftCardMoneyPointAmountChange writes the same field.
 */
internal fun ShoppingCartViewModel.onGiftCardAmountChange(amountValue: InputValue) {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(giftCard =
                state.giftCardAndPointsModel.giftCard?.copy(amount = amountValue))
        )
    }
}

/**
 * Keeps the CVV on giftCard only. The use and remove calls send giftCardPin, not this field.
 */
internal fun ShoppingCartViewModel.onGiftCardCvvNumberChange(cvv: InputValue) {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(giftCard =
                state.giftCardAndPointsModel.giftCard?.copy(cvv = cvv))
        )
    }
}

/**
 * Fetches reward points only when an access token is present and the panel is currently collapsed.
 * Closing the panel, or a user without a token, goes to the plain toggle in the else branch.
 */
internal fun ShoppingCartViewModel.onGiftCardAndMoneyExpand() {
    // Example: a logged-in user opening a collapsed panel takes this branch. Pressing again while
    // the panel is expanded takes the else branch and makes no request.
    if ((authManager.accessToken?.isNotEmpty()).safeGetFalse() && !currentState.giftCardAndPointsModel.expandState.safeGetFalse()) {
        setCardState { state ->
            state.copy(cardAndPointsLoading = true)
        }
        // The flip happens inside the result's state update, so the panel opens only after the
        // points arrive. The loading flag is cleared in the same copy.
        cardLaunch(
            call = {
                val customerRewardPoints = repository.getCustomerRewardPoints()
                val customerRewardPointsText = customerRewardPoints.getPriceWithCurrency().replace(",", ".")
                setCardState { state ->
                    state.copy(
                        cardAndPointsLoading = false,
                        giftCardAndPointsModel =
                            state.giftCardAndPointsModel.copy(expandState =
                            !state.giftCardAndPointsModel.expandState.safeGetFalse(),
                                customerRewardPoints = customerRewardPointsText,
                                customerRewardPointsWithoutCurrency = customerRewardPoints)
                    )
                }
            }
        )
    } else {
        // Plain toggle with no network call; a null expandState is flipped as if it were false.
        setCardState { state ->
            state.copy(giftCardAndPointsModel =
                state.giftCardAndPointsModel.copy(expandState =
                !state.giftCardAndPointsModel.expandState.safeGetFalse())
            )
        }
    }
}

/**
 * Flips the coupon panel's expandState; a null value is flipped as if it were false.
 */
internal fun ShoppingCartViewModel.onCouponViewExpand() {
    setCardState { state ->
        state.copy(couponModel =
            state.couponModel.copy(expandState = !(state.couponModel.expandState.safeGetFalse()))
        )
    }
}

/**
 * giftPointModel is nullable, so when it is null the copy is skipped and the model stays null.
 */
internal fun ShoppingCartViewModel.onGiftPointViewExpand() {
    setCardState { state ->
        state.copy(giftPointModel =
            state.giftPointModel?.copy(expandState = !(state.giftPointModel?.expandState).safeGetFalse())
        )
    }
}

/**
 * Spends part of the applied gift card balance. The entered amount must be non-zero and no greater
 * than moneyPoint.yourPointAmount, otherwise nothing is sent.
 */
internal fun ShoppingCartViewModel.onGiftCardAmountUse() {
    // Unless the culture model's isTurkey flag holds, the function returns before touching state.
    if (!(settingsPref.cultureModel?.isTurkey).safeGetFalse()) return //TURKEY SPECIFIC
    // An empty amount re-dispatches an empty input through the event path. Execution then
    // continues to the parse below.
    currentState.giftCardAndPointsModel.giftCard?.amount?.let { amount ->
        if (amount.text.isEmpty()) onTriggerEvent(
            ShoppingCartEvent.OnGiftCardAmountChange(InputValue("", true, MutableStateFlow(true)))
        )
        // Example: amount "50" with yourPointAmount "120.5" passes, since 50.0 <= 120.5 and is
        // non-zero. "150" fails the check and the function ends silently.
        val amountDouble = amount.text.toDoubleOrNull().safeGet()
        if (amountDouble <= currentState.giftCardAndPointsModel.moneyPoint?.yourPointAmount?.toDoubleOrNull().safeGet() &&
            amountDouble != 0.0
        ) {
            // Set before launching so the panel shows progress while the request runs.
            setCardState { state ->
                state.copy(cardAndPointsLoading = true)
            }
            // The request reads giftCardNo and giftCardPin from currentState at the moment the
            // coroutine runs, not when the button was pressed.
            cardLaunch(
                call = {
                    repository.useGiftCardPoint(
                        giftCardNo = currentState.giftCardAndPointsModel?.giftCardNo.orEmpty(),
                        giftCardPin = currentState.giftCardAndPointsModel?.giftCardPin.orEmpty(),
                        giftCardAmount = amountDouble.toString()
                    ).let { response ->
                        if (response.statusId == "1") {
                            // Takes the first stack frame whose file ends in ".kt" and strips the
                            // suffix to get a view name. "Unknown" covers no matching frame
                            // and a matching frame whose fileName is null.
                            val className = Thread.currentThread().stackTrace
                                .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $className")
                            // Sends the spent amount as a "coupon" event labelled "Gift Card".
                            firebaseService.sendCartDiscountCoupon(
                                screenName = "coupon",
                                screenClass = className,
                                discountType = "Gift Card",
                                discountAmount = "${amountDouble}"
                            )
                            // Reloads the basket so the totals reflect the spent balance. The
                            // loading flag is not cleared on this path.
                            getBasket(isWithForceLoading = true)
                            onTriggerEvent(
                                ShoppingCartEvent.ShowSnackBar(
                                    message = localRemote("giftCard.usedSuccessfully"),
                                    isSuccess = true
                                )
                            )
                        } else {
                            // On a non-"1" status the loading flag is cleared here. A snackbar
                            // follows only when the server sent a non-empty exception text.
                            setCardState { state ->
                                state.copy(cardAndPointsLoading = false)
                            }
                            if (!response.exception.isNullOrEmpty())
                                onTriggerEvent(
                                    ShoppingCartEvent.ShowSnackBar(
                                        response.exception!!,
                                        isSuccess = false
                                    )
                                )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Sends an amount of "0" for the stored card to take the gift card spend off the basket. The flag
 * decides whether a success snackbar follows.
 */
internal fun ShoppingCartViewModel.onRemoveGiftCardAmount(isMustShowSnackbar: Boolean) {
    // Same culture gate as onGiftCardAmountUse.
    if (!(settingsPref.cultureModel?.isTurkey).safeGetFalse()) return //TURKEY SPECIFIC
    setCardState { state ->
        state.copy(cardAndPointsLoading = true)
    }
    // When the server reports success, the amount input is emptied and usedGiftCardAmount is set
    // to null, then the basket is reloaded.
    cardLaunch(
        call = {
            val response = repository.useGiftCardPoint(
                giftCardNo = currentState.giftCardAndPointsModel?.giftCardNo.orEmpty(),
                giftCardPin = currentState.giftCardAndPointsModel?.giftCardPin.orEmpty(),
                giftCardAmount = "0"
            )
            if (response.statusId != "1") {
                setCardState { state ->
                    state.copy(cardAndPointsLoading = false)
                }
                if (isMustShowSnackbar && !response.exception.isNullOrEmpty())
                    onTriggerEvent(
                        ShoppingCartEvent.ShowSnackBar(
                            response.exception!!,
                            isSuccess = false
                        )
                    )
                return@cardLaunch
            }
            setCardState { state ->
                state.copy(giftCardAndPointsModel =
                    state.giftCardAndPointsModel.copy(giftCard =
                        state.giftCardAndPointsModel.giftCard?.copy(amount = InputValue(text = "")),
                        usedGiftCardPointPriceAmount = null)
                )
            }
            getBasket(isWithForceLoading = true)
            if (isMustShowSnackbar) {
                // Shown only when the caller asks for it, so other flows can remove the amount
                // without a message.
                onTriggerEvent(
                    ShoppingCartEvent.ShowSnackBar(
                        message = localRemote("giftCard.removedSuccessfully"),
                        isSuccess = true
                    )
                )
            }
        }
    )
}

/**
 * Any edit turns isApplyButtonActive off, so the apply state has to be earned again after the text
 * changes.
 */
internal fun ShoppingCartViewModel.onRewardPointInputChange(rewardPointInputValue: InputValue) {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(giftCard =
                state.giftCardAndPointsModel.giftCard?.copy(
                    rewardPointInput = rewardPointInputValue,
                    isApplyButtonActive = false
                ))
        )
    }
}

/**
 * Clears only moneyPoint.error, the inline error written by onUseRewardPoint on the new basket
 * variant.
 */
internal fun ShoppingCartViewModel.onRewardPointErrorClear() {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(moneyPoint =
                state.giftCardAndPointsModel.moneyPoint?.copy(errorMessage = null))
        )
    }
}

/**
 * Splits the typed points value into a whole part and a fraction part for the repository. An empty
 * input is sent back through the input event instead of the network.
 */
internal fun ShoppingCartViewModel.onUseRewardPoint() {
    // Read once, before launching, so later edits do not change what this call sends.
    val rewardPointInputText = currentState.giftCardAndPointsModel.giftCard?.rewardPointInput?.text
    if (!rewardPointInputText.isNullOrEmpty()) {
        // The loading flag is set inside the coroutine, and the finally block clears it however
        // action ends.
        cardLaunch(
            call = {
                setCardState { state ->
                    state.copy(cardAndPointsLoading = true)
                }
                rewardPointInputText.split(
                    if (rewardPointInputText.contains(".")) "." else ","
                ).let {
                    // Splits on "." if present, else on ",". Example: "12,5" gives "12" and "5",
                    // "12" gives "12" and "0", and "1.2.3" gives "1" and "2" while the rest is
                    // ignored.
                    repository.useRewardPoint(
                        it.first(),
                        it.getOrNull(1) ?: "0"
                    )
                }.let { response ->
                    setCardState { state ->
                        state.copy(cardAndPointsLoading = false)
                    }
                    // Only status "1" counts as success.
                    if (response.statusId == "1") {
                        val className = Thread.currentThread().stackTrace
                            .firstOrNull { it.fileName?.endsWith(".kt") == true }
                            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        // The reported price is the current input text, read after the request,
                        // labelled "Gift Club".
                        firebaseService.sendCartDiscountCoupon(
                            screenName = "coupon",
                            screenClass = className,
                            discountType = "Gift Club",
                            discountAmount = "${safeGet(currentState.giftCardAndPointsModel.giftCard?.rewardPointInput?.text)}"
                        )
                        // Reloads the basket so totals include the redeemed points.
                        getBasket(isWithForceLoading = true)
                    } else {
                        // With no exception text, a failure changes nothing visible besides
                        // clearing the loading flag.
                        response.exception?.let {
                            // The new basket variant shows the error inline on moneyPoint; the
                            // other variant shows it in a snackbar.
                            if (currentState.newBasketVariant) {
                                setCardState { state ->
                                    state.copy(giftCardAndPointsModel =
                                        state.giftCardAndPointsModel.copy(moneyPoint =
                                            state.giftCardAndPointsModel.moneyPoint?.copy(
                                                errorMessage = response.exception
                                            )
                                        )
                                    )
                                }
                            } else
                                onTriggerEvent(ShoppingCartEvent.ShowSnackBar(it, false))
                        }
                    }
                }
            },
            onCompleted = {
                setCardState { state ->
                    state.copy(cardAndPointsLoading = false)
                }
            }
        )
    } else {
        // Re-dispatches an empty input value instead of calling the repository.
        onTriggerEvent(
            ShoppingCartEvent.OnRewardPointInputChange(InputValue("", true, MutableStateFlow(true)))
        )
    }
}

/**
 * Sends "0" for both whole and fraction parts, then reloads the basket. The response is not
 * inspected.
 */
internal fun ShoppingCartViewModel.onRemoveRewardPoint() {
    cardLaunch(
        call = {
            setCardState { state ->
                state.copy(cardAndPointsLoading = true)
            }
            repository.useRewardPoint("0", "0")
            getBasket(isWithForceLoading = true)
        }
    )
}

/**
 * Looks up a gift card's balance. Only a response with data stores the number and PIN in
 * basketSharedPref and state, and marks the card active.
 */
internal fun ShoppingCartViewModel.applyGiftCard(
    giftCardNo: String,
    giftCardPin: String,
    isFirstInit: Boolean = false
) {
    // There is no loading flag here, so the lookup runs without the panel spinner.
    cardLaunch(
        call = {
            repository.getGiftCardPoint(
                    giftCardNo = giftCardNo,
                    giftCardPin = giftCardPin
            ).let { response ->
                if (response.data != null) {
                    // Saved only when the lookup returns data, so a rejected card never replaces
                    // stored credentials.
                    basketSharedPref.giftCardPin = giftCardPin
                    basketSharedPref.giftCardNo = giftCardNo
                    // Commas in the amount become dots in both the raw and the currency-formatted
                    // text, matching the dot format used elsewhere in this file.
                    setCardState { state ->
                        state.copy(giftCardAndPointsModel =
                            state.giftCardAndPointsModel.copy(
                                moneyPoint = state.giftCardAndPointsModel.moneyPoint?.copy(
                                    yourPointAmount = safeGet(response.data?.giftCardAmount.toString().replace(
                                        ",",
                                        "."
                                    )),
                                    yourPointAmountWithCurrency = safeGet(response.data?.giftCardAmount.getPriceWithCurrency().replace(",", "."))
                                ),
                                giftCard = state.giftCardAndPointsModel.giftCard?.copy(
                                    isReadyToUse = true,
                                    cvvErrorMessage = null
                                ),
                                giftCardNo = giftCardNo,
                                giftCardPin = giftCardPin
                            )
                        )
                    }
                }
                // Runs independently of the data branch, so a response with both data and an
                // exception ends in the error state. isFirstInit suppresses the error display.
                if (!isFirstInit && !response.exception.isNullOrEmpty()) {
                    // This snapshot of currentState is copied instead of the lambda's state, so
                    // the update writes back the model as read at this point.
                    val giftCardAndPointsModel = currentState.giftCardAndPointsModel
                    setCardState { state ->
                        state.copy(giftCardAndPointsModel =
                            giftCardAndPointsModel.copy(
                                giftCard = giftCardAndPointsModel.giftCard?.copy(
                                    cvvErrorMessage = response.exception,
                                    isReadyToUse = false
                                ),
                                moneyPoint = giftCardAndPointsModel.moneyPoint?.copy(
                                    yourPointAmount = null,
                                    yourPointAmountWithCurrency = null
                                )
                            )
                        )
                    }
                }
            }
        }
    )
}

/**
 * Writes the same giftCard.amount field as onGiftCardAmountChange, so both handlers feed the
 * amount that onGiftCardAmountUse checks and sends.
 */
internal fun ShoppingCartViewModel.onGiftCardMoneyPointAmountChange(giftCardMoneyPointAmountValue: InputValue) {
    setCardState { state ->
        state.copy(giftCardAndPointsModel =
            state.giftCardAndPointsModel.copy(giftCard =
                state.giftCardAndPointsModel.giftCard?.copy(amount = giftCardMoneyPointAmountValue)
            )
        )
    }
}
