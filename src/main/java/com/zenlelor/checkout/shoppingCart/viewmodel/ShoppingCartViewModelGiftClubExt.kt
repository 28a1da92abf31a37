/*
 * Extension functions on ShoppingCartViewModel that run the gift club points and gift card parts
 * of the cart screen. Typing updates giftPointModel in state. Use and remove calls go to the
 * repository, and refreshGiftClubPointModel then reloads the basket and the optional
 * pre-calculation to rebuild the order summary, the total and the point model.
 * getGiftClubPointModel fills the first model only for logged-in users in regions with
 * giftClubCheck. setGiftClubAndPointState builds the gift card inputs from stored card data and
 * basket amounts. Every change goes through setCardState, async work runs in cardLaunch, and
 * currentState is read fresh at each step.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.checkout.checkout.model.createEmptyOrderSummary
import com.zenlelor.checkout.checkout.model.toOrderSummary
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.setGcEmptyValue
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.constants.CommonConstants
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/** @brief Updates GiftClub model when user types gift club points. */
internal fun ShoppingCartViewModel.onGiftClubPointChange(inputValue: InputValue) {
    // If giftPointModel is null, the copy yields null and nothing changes.
    setCardState { this.copy(giftPointModel = giftPointModel?.copy(giftPointInputValue = inputValue)) }
}

/** @brief Applies gift club points when user confirms usage. */
internal fun ShoppingCartViewModel.onGiftClubUseClick() {
    // Null text counts as empty here. In that case the repository is not called; an
    // OnGiftClubPointChange event with an empty InputValue is sent instead.
    when (currentState.giftPointModel?.giftPointInputValue?.text.isNullOrEmpty()) {
        true -> onTriggerEvent(ShoppingCartEvent.OnGiftClubPointChange(InputValue("", true, MutableStateFlow(true))))
        else -> {
            // The progress flag is set before the request. On success refreshGiftClubPointModel
            // resets it; on failure the else branch resets it.
            setCardState {
                copy(isGiftClubUseButtonProgress = true)
            }
            cardLaunch(call = {
                val response =
                    repository.useGiftClubPoint(currentState.giftPointModel?.giftPointInputValue?.text.orEmpty())
                // Success is judged only by a non-null data field.
                if (response.data != null) {
                    // The refresh clears the progress flag and rebuilds the summary, total and
                    // point model from a new basket fetch.
                    refreshGiftClubPointModel()
                    // Name of the first Kotlin source file on the call stack, reported as the event source
                    val className = Thread.currentThread().stackTrace
                        .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
                        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    // The typed point text is read again from currentState when sent and falls
                    // back to an empty string.
                    firebaseService.sendCartDiscountCoupon("coupon", className, "Gift Club",  currentState.giftPointModel?.giftPointInputValue?.text ?:"")
                    onTriggerEvent(ShoppingCartEvent.ShowSnackBar(localRemote("giftclub.point.accepted"), true))
                } else {
                    showGiftClubPointFailure(response)
                }
            })
        }
    }
}

/** Ends the use or remove button's progress and shows why the gift club point call failed. */
private fun ShoppingCartViewModel.showGiftClubPointFailure(response: BaseResponse<Any>) {
    setCardState {
        copy(isGiftClubUseButtonProgress = false)
    }
    // The message is chosen in this order: friendlyMessage, then exception, then the localized
    // "noservice" text.
    onTriggerEvent(
        ShoppingCartEvent.ShowSnackBar(
            response.friendlyMessage ?: response.exception
            ?: localRemote("noservice"), false
        )
    )
}

/** @brief Removes applied gift club points. */
internal fun ShoppingCartViewModel.onGiftClubRemoveClick() {
    setCardState {
        copy(isGiftClubUseButtonProgress = true)
    }
    cardLaunch(call = {
        // Removal sends "0" through the same use call. Success is judged only by a non-null
        // data field, as in the use call.
        val response = repository.useGiftClubPoint("0")
        if (response.data != null) {
            refreshGiftClubPointModel()
            onTriggerEvent(ShoppingCartEvent.ShowSnackBar(localRemote("giftclub.point.removed"), true))
        } else {
            showGiftClubPointFailure(response)
        }
    })
}

/** @brief Loads gift club point info into the gift point model. */
internal fun ShoppingCartViewModel.getGiftClubPointModel(
    basket: ShoppingCartModel?,
    isEgypt: Boolean,
    isExpandable: Boolean,
    giftClubPointView: Boolean
) {
    setCardState {
        copy(
            giftPointModel = giftPointModel?.copy(
            )
        )
    }

    // safeGetFalse turns a null result into false, so a missing token or missing region settings
    // skips the load.
    if (authManager.accessToken?.isNotEmpty().safeGetFalse() &&
        ContentManager.regionsSettingModel?.giftClubCheck.safeGetFalse()
    ) {
        cardLaunch(call = {
            // A null repository result falls back to setGcEmptyValue, so toUiModel always gets a
            // model to map.
            val usedPoint = repository.getGiftClubPointModel() ?: setGcEmptyValue()
            val giftClub = usedPoint.toUiModel(
                ContentManager.regionsSettingModel,
                authManager.accessToken.isNullOrEmpty().not(),
                basket?.usedGiftClubPointPriceAmount,
                isEgypt,
                usedPoint.purchaseCostMessage,
                giftClubPointView
            )
            // The whole giftPointModel is replaced by the newly built one. A validation that shows
            // "amountnotvalid" for empty input is added, and isExpandable is stored.
            setCardState {
                copy(
                    giftPointModel = giftClub.copy(
                        giftPointValidationList = listOf(
                            TextValidation(
                                localRemote("giftclub.amountnotvalid"),
                                { it.isEmpty() }
                            )
                        ),
                        isExpandable = isExpandable
                    )
                )
            }
        })
    }
}

/** @brief Refreshes gift club point model after successful use/remove. */
internal fun ShoppingCartViewModel.refreshGiftClubPointModel() {
    // The second block passed to cardLaunch only resets the progress flag, so the use and remove
    // buttons never stay in progress after an error path.
    cardLaunch({
        val allBasket = repository.getShoppingCarts()
        val preCalculateModel = if (isPreCalculationEnabled()) {
            // An exception from getPreCalculate is swallowed, so a pre-calculation failure never
            // blocks the refresh.
            try {
                repository.getPreCalculate()
            } catch (e: Exception) {
                // Pre-calculation is optional; the summary is built without it.
                null
            }
        } else {
            null
        }
        val giftClub =
            if (authManager.accessToken.isNullOrEmpty().not() && ContentManager.regionsSettingModel?.giftClubCheck.safeGetFalse()) {
                // Example: a used amount of 25.0 fills the input with "25.0" and sets usedPoint to
                // 25.0. A value of 0 or null leaves the input as "" and sets usedPoint to null.
                val point = allBasket?.usedGiftClubPointPriceAmount
                currentState.giftPointModel?.copy(
                    giftPointInputValue = InputValue(
                        if (point != null && point > 0)
                            "$point"
                        else
                            ""
                    ),
                    giftUsedPointAmount = if (point != null && point > 0) point else null,
                    giftPointValidationList = listOf(
                        TextValidation(
                            localRemote("giftclub.amountnotvalid"),
                            { it.isEmpty() }
                        )
                    ),
                )
            } else {
                // For logged-out users or regions without giftClubCheck, giftPointModel is set to
                // null.
                null
            }

        // If the basket fetch returns null, stickers fall back to createEmptyOrderSummary.
        setCardState {
            copy(
                isGiftClubUseButtonProgress = false,
                orderSummary = allBasket?.toOrderSummary(
                    localRemote("usedGiftClub"),
                    preCalculateModel,
                    currentState.newBasketVariant
                ) ?: createEmptyOrderSummary(),
                giftPointModel = giftClub,
                totalPrice = allBasket?.getAbsoluteTotalString.getPriceWithCurrency()
            )
        }
    }, {
        setCardState {
            copy(
                isGiftClubUseButtonProgress = false
            )
        }
    })
}

/** @brief Builds gift card and point input models based on token, region settings, and basket data. */
internal fun ShoppingCartViewModel.setGiftClubAndPointState(
    basket: ShoppingCartModel?,
    isFromUpdateBasket: Boolean
) {
    // A stored card number and pin are applied again only when the call does not come from a
    // basket update, so updates do not resubmit the card.
    if (basketSharedPref.giftCardNo.isNotEmpty() && basketSharedPref.giftCardPin.isNotEmpty() && !isFromUpdateBasket) {
        applyGiftCard(basketSharedPref.giftCardNo, basketSharedPref.giftCardPin, true)
    }
    setCardState {
        copy(
            giftCardAndPointsModel = giftCardAndPointsModel.copy(
                isLoggedIn = authManager.accessToken.isNullOrEmpty().not(),
                giftCardLoginMessage = localRemote("guest.gift.card.text"),
                giftCardLoginLabel = localRemote("login"),
                usedGiftCardPointPriceAmount = basket?.usedGiftCardPointPriceAmount,
                rewardPointUsageEnabled = ContentManager.regionsSettingModel?.rewardPointUsageEnabled.safeGetFalse(),
                giftCardCheck = ContentManager.regionsSettingModel?.giftCardCheck.safeGetFalse(),
                giftCard = giftCardAndPointsModel.giftCard?.copy(
                    amountPlaceHolder = localRemote("giftCard.usedAmount"),
                    cardGiftPointAmountValidationList = listOf(
                        TextValidation(
                            localRemote("rewardpoint.amountnotvalid"),
                            { it.isEmpty() }
                        )
                    ),
                    cardNumberValidationList = listOf(
                        TextValidation(
                            localRemote("giftCard.cardNumber.error"),
                            { card -> card.replace(" ", "").length < CommonConstants.GIFT_CARD_NUMBER_LEN }
                        ),
                    ),
                    isReadyToUse = basketSharedPref.giftCardNo.isNotEmpty() && basketSharedPref.giftCardPin.isNotEmpty(),
                    cvvPlaceholder = localRemote("giftCard.cardPin"),
                    cardNumber = if (basketSharedPref.giftCardNo.isNotEmpty()) {
                        // Only digits are kept, so "1234 5678" becomes "12345678". The card number
                        // check above strips spaces and flags anything shorter than 16 characters.
                        InputValue(basketSharedPref.giftCardNo.filter { it.isDigit() })
                    } else {
                        giftCardAndPointsModel.giftCard.cardNumber
                    },
                    cvv = if (basketSharedPref.giftCardPin.isNotEmpty()) {
                        // The stored pin is used as is. The cvvList rule shows its message for a
                        // pin longer than 3 characters.
                        InputValue(basketSharedPref.giftCardPin)
                    } else {
                        giftCardAndPointsModel.giftCard.cvv
                    },
                    cvvValidationList = listOf(
                        TextValidation(
                            localRemote("giftCard.cardPin.error"),
                            { it.length > 3 }
                        )
                    ),
                    amountValidationList = listOf(
                        TextValidation(
                            localRemote("giftCard.usedAmount.error"),
                            {
                                // The amount is flagged when it exceeds
                                // moneyPoint.yourPointAmount, with safeGet covering missing or
                                // unparsable values. For example, "150" against "100" shows the
                                // usedAmount error.
                                it.toDoubleOrNull().safeGet() >
                                    currentState.giftCardAndPointsModel?.moneyPoint?.yourPointAmount?.toDoubleOrNull().safeGet()
                            }
                        ),
                        TextValidation(
                            localRemote("rewardpoint.amountnotvalid"),
                            { it.isEmpty() }
                        )
                    ),
                    amount = if (basket?.usedGiftCardPointPriceAmount != null && basket.usedGiftCardPointPriceAmount.safeGet() > 0.0) {
                        // A positive used gift card amount is shown negated, so 20.5 becomes
                        // "-20.5". Otherwise the previous amount is kept, or an empty input if
                        // there was none.
                        InputValue("-${basket.usedGiftCardPointPriceAmount}")
                    } else {
                        giftCardAndPointsModel.giftCard.amount ?: InputValue("")
                    },
                    rewardPointInput = InputValue(
                        if (basket?.usedRewardPointAmount.safeGet() > 0.0) {
                            // A positive used reward amount is shown with its currency; otherwise
                            // the field is empty.
                            basket?.usedRewardPointAmount.getPriceWithCurrency()
                        } else {
                            ""
                        }
                    ),

                    usedRewardPoint = basket?.usedRewardPointAmount
                )
            )
        )
    }
}
