/*
 * Holds the checkout payment screen's state for installment changes and for the SMS code step that
 * fetches saved cards. After an installment change it reloads the shopping summary into state,
 * then loads points for either a saved card or a new card. The code flow runs in order: sending
 * the code stores the phone number, marks the code as sent and starts a countdown. Verifying the
 * code loads the card list, selects the first card and pauses the countdown. Failures either keep
 * the code entry open with an error or close it and go to the general payment error handling.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.model.OtpTypeEnum
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.util.CountDownTimerManager

class CheckoutPaymentViewModel(
    private val checkoutRepository: ICheckoutRepository,
    private val savedCardsRepository: ISavedCardsRepository,
    private val authManager: IAuthenticationSharedPref
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * The send, verify, error and cancel steps share this countdown. Each pause goes through a
     * null check, so it does nothing while no timer exists.
     */
    private var lidioSmsVerificationTimer: CountDownTimerManager? = null
    private fun loadShoppingSummaryAfterInstallmentChange(isSavedCard: Boolean) {
        // Summary fields missing from the response become null in state, except
        // hasPaidGiftPackage, which falls back to false. After the request, onFinish loads
        // saved-card points or credit-card points, depending on isSavedCard.
        launch(
            request = {
                val summary = checkoutRepository.getShoppingSummary()
                setState {
                    copy(
                        isLoading = false,
                        productCount = summary?.productCount,
                        absoluteSubTotal = summary?.absoluteSubTotal,
                        cargoRegularOrderPrice = summary?.cargo?.cargoRegularOrderPriceInclTax,
                        cargoOnDeliveryInclTax = summary?.cargo?.cargoOnDeliveryInclTax,
                        giftPackageInclTax = summary?.cargo?.giftPackageInclTax,
                        hasPaidGiftPackage = summary?.hasPaidGiftPackage ?: false,
                        totalDiscountExcludingShipping = summary?.totalDiscountExcludingShipping,
                        absoluteTotal = summary?.absoluteTotal,
                        totalProductDiscount = summary?.totalProductDiscount,
                        usedRPamount = summary?.usedRewardPointAmount,
                        usedGCPamount = summary?.usedGiftClubPointPriceAmount,
                        usedGiftCardPointPriceAmount = summary?.usedGiftCardPointPriceAmount
                    )
                }
            },
            onFinish = {
                if (isSavedCard) {
                    getSavedCardPoints()
                } else {
                    getCreditCardPoints()
                }

            },
        )
    }

    private fun toggleInstallmentExpanded(expanded: Boolean) {
        setState { copy(isInstallmentExpanded = expanded) }
    }

    private fun onLidioVerifyClick() {
        launch(
            request = {
                val response = savedCardsRepository.setMobilExpressOtp(
                    otpType = OtpTypeEnum.SendOTPForCardRetrieve
                )

                if (response.isSuccess) {
                    setState {
                        // A missing auth model or phone leaves the stored number empty.
                        val sentPhoneNumber = authManager.authModel?.phone ?: ""
                        copy(
                            lidioPhoneNumber = sentPhoneNumber,
                            isLidioSmsVerificationSent = true,
                            lidioOtpError = null
                        )
                    }
                    // The countdown starts only after the sent state is set, and only when sending
                    // succeeded.
                    startLidioSmsVerificationTimer()
                } else {
                    // A readable message is preferred, and the exception text is used only when
                    // none is present.
                    handlePaymentError(response.friendlyMessage ?: response.exception)
                }
            },
            onError = {e->
                handlePaymentError(e.message)
            }
        )
    }

    private fun verifyLidioOtp(otp: String) {
        // Loading is shown and any old code error is cleared before the request starts.
        setState {
            copy(
                isLoading = true,
                lidioOtpError = null
            )
        }

        launch(
            request = {
                val response = savedCardsRepository.getMobilExpressCard(otp)
                val mobilExpressCardResponse = response.data

                if (response.isSuccess && mobilExpressCardResponse?.cardList?.isNotEmpty() == true) {
                    val mobilExpressResponse = response.data
                    val lidioCards = mobilExpressResponse?.cardList?.map { cardItem ->
                        cardItem.toUiModel()
                    }
                    // The first mapped card becomes the selected saved card, and the payment
                    // method switches to SAVED_CARD.
                    val firstCard = lidioCards?.firstOrNull()

                    setState {
                        copy(
                            isSavedCardSelected = true,
                            currentSavedCard = firstCard,
                            hasLidioCards = true,
                            lidioCards = lidioCards,
                            selectedPaymentMethod = PaymentMethodType.SAVED_CARD,
                            lidioOtpError = null,
                            isLidioSmsVerificationSent = false,
                            showError = false
                        )
                    }

                    // A correct code ends the countdown.
                    lidioSmsVerificationTimer?.pauseTimer()
                } else {
                    handleLidioOtpError(response.exception)
                }
            },
            onError = { e ->
                handleLidioOtpError(e.message)
            },
            onFinish = {
                if (currentState.hasLidioCards) {
                    // When cards are present, loading is left on while installment setup
                    // continues. Otherwise loading ends here. This checks hasLidioCards, which an
                    // earlier successful verification may have already set.
                    setPaymentTypeAndLoadInstallmentsForInit()
                } else {
                    setState {
                        copy(
                            isLoading = false
                        )
                    }
                }
            }
        )
    }

    // An invalid code keeps the SMS verification open with an error; any other error closes it.
    private fun handleLidioOtpError(errorMessage: String?) {
        // The match must be exact. Any other text, including null, takes the closing branch.
        if (errorMessage == "InvalidOTP") {
            setState {
                copy(
                    isLoading = false,
                    isLidioSmsVerificationSent = true,
                    lidioOtpError = localRemote("invalid.otp")
                )
            }
        } else {
            // The timer is paused only in this branch, so after an invalid code the countdown
            // keeps running for another try.
            lidioSmsVerificationTimer?.pauseTimer()
            setState {
                copy(
                    isLoading = false,
                    isLidioSmsVerificationSent = false,
                    lidioOtpError = null
                )
            }
            handlePaymentError(errorMessage)
        }
    }

    private fun cancelLidioSmsVerification() {
        // Cancelling pauses the countdown and closes the code entry, but leaves loading, cards and
        // the selected method unchanged.
        lidioSmsVerificationTimer?.pauseTimer()
        setState {
            copy(
                isLidioSmsVerificationSent = false,
                lidioOtpError = null
            )
        }
    }

}
