/*
 * Extension functions on ShoppingCartViewModel that apply or remove a coupon code through
 * repository.useCodeOrCoupon. Both first set isMostInnerLoading and then run their work inside
 * cardLaunch. On success they reload the basket with getBasket and report a localized snack bar.
 * Applying reads the code from currentState.couponModel. A rejected code or a thrown error clears
 * the input, raises couponModel.error, hides the keyboard and lowers the flag again.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.getCouponLink
import com.zenlelor.extensions.getCouponLinkText
import com.zenlelor.extensions.hasCouponLink
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * When the input is empty, no repository call is made. The empty text is sent back through
 * OnCouponTextChange with both flags set to true.
 */
fun ShoppingCartViewModel.onCouponUseClick() {
    if (currentState.couponModel.couponInputValue.text.isEmpty()) {
        onTriggerEvent(
            ShoppingCartEvent.OnCouponTextChange(
                InputValue(
                    "",
                    true,
                    MutableStateFlow(true),
                )
            )
        )
    } else {
        // Only the failure paths below turn isMostInnerLoading off. The success path leaves it set
        // while getBasket runs.
        setCardState { copy(isMostInnerLoading = true) }
        cardLaunch(
            call = {
                val code = currentState.couponModel.couponInputValue.text
                val responseData = repository.useCodeOrCoupon(code)
                val useCodeOrCoupon = responseData.data
                if (useCodeOrCoupon?.result.safeGetFalse()) {
                    // Name of the first Kotlin source file on the call stack, reported as the screen name
                    val className = Thread.currentThread().stackTrace.firstOrNull {
                        // Frames with a null fileName count as no match. "Unknown" is used
                        // if no frame comes from a .kt file.
                        it.fileName?.endsWith(".kt") ?: false
                    }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $className")
                    // The coupon code is read again from currentState rather than taken from code,
                    // so it reflects the state at this moment.
                    firebaseService.sendCartDiscountCoupon(
                        screenName = "coupon",
                        screenClass = className,
                        discountType = "Coupon Code",
                        discountAmount = currentState.couponModel.couponInputValue.text,
                    )
                    // loadBasketAddress is true, so the reload includes the basket address as well
                    // as the applied coupon.
                    getBasket(
                        isWithForceLoading = true
                    )
                    onTriggerEvent(
                        event = ShoppingCartEvent.ShowSnackBar(
                            message = localRemote("payment.succes.codecoupon.applied"),
                            isSuccess = true
                        )
                    )
                } else {
                    setCardState { copy(isMostInnerLoading = false) }

                    // A rejection carrying a coupon link opens the popup with its text and link.
                    // In that case the input is kept and no error flag is set.
                    if (responseData.exception?.hasCouponLink().safeGetFalse()) {
                        onTriggerEvent(
                            ShoppingCartEvent.ShowCouponCodePopupView(
                                couponCodeDescription = responseData.exception?.getCouponLinkText().orEmpty(),
                                couponCodeLink = responseData.exception?.getCouponLink().orEmpty()
                            )
                        )
                    } else {
                        // error is set to true here and set back to false in the same branch, so
                        // observers see the two updates one after the other.
                        setCardState {
                            copy(
                                couponModel = couponModel.copy(
                                    error = true
                                )
                            )

                        }
                        // The rejected code is cleared from the input before the error message is
                        // shown.
                        onTriggerEvent(ShoppingCartEvent.OnCouponTextChange(InputValue("")))
                        // A snack bar appears only when the response carries an exception, and
                        // that exception is passed as the message.
                        responseData.exception?.let { errorMessage ->
                            onTriggerEvent(
                                ShoppingCartEvent.ShowSnackBar(
                                    errorMessage,
                                    false
                                )
                            )
                        }

                        onTriggerEvent(ShoppingCartEvent.HideKeyboard)
                        setCardState {
                            copy(
                                couponModel = couponModel.copy(
                                    error = false
                                )
                            )
                        }

                    }
                }
            },
            onError = {
                it.localizedMessage.safeGet().let { errorMessage ->
                    onTriggerEvent(
                        ShoppingCartEvent.ShowSnackBar(
                            errorMessage,
                            false
                        )
                    )
                }

                setCardState {
                    // A thrown error ends loading and flags the input in a single state update.
                    copy(isMostInnerLoading = false, couponModel = couponModel.copy(error = true)) }
                onTriggerEvent(ShoppingCartEvent.HideKeyboard)
                onTriggerEvent(ShoppingCartEvent.OnCouponTextChange(InputValue("")))
                viewModelScope.launch {
                    // The reset runs in its own coroutine on viewModelScope instead of inline,
                    // after the events above have been triggered.
                    setCardState {
                        copy(couponModel = couponModel.copy(error = false))
                    }
                }
            }
        )
    }
}

/**
 * Removal sends an empty code to useCodeOrCoupon and ignores its result. The success snack bar
 * shows whenever no exception is thrown.
 */
fun ShoppingCartViewModel.onCouponRemoveClick() {
    setCardState { copy(isMostInnerLoading = true) }
    cardLaunch(
        call = {
            repository.useCodeOrCoupon("")
            getBasket(
                isWithForceLoading = true
            )
            onTriggerEvent(
                event = ShoppingCartEvent.ShowSnackBar(
                    message = localRemote("payment.codecoupon.removed"),
                    isSuccess = true
                )
            )
        })
}
