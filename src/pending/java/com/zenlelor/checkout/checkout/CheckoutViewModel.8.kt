/*
 * Drives the checkout screen state. It loads the cart summary from the repository, turns it into
 * prices and cargo flags for address and store delivery, and checks the page against the selected
 * payment type. getOrderSummary sets the loading flags, fetches the summary inside launch, and
 * writes every derived value in one setState copy. Each validator reads getCurrentState, computes
 * its address, payment and contract results, and passes all of them to updateValidationState
 * before returning their conjunction. validateContract is shared by every validator, so its answer
 * depends on selectedPaymentTypesEnum and the contract flags already held in the state.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.toOrderSummary
import com.zenlelor.checkout.checkout.viewmodel.validateAddress
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    val checkoutRepo: ICheckoutRepository,
) : BaseViewModel<CheckoutState, CheckoutEvent>(CheckoutState()) {

    /**
     * Loads the shopping summary and rebuilds the order summary, total, cargo statuses and
     * on-delivery fee from it. When isAddressLoading is true, only the address spinner is raised
     * instead of the general one.
     */
    fun getOrderSummary(
        isAddressLoading: Boolean = false,
        onCompleted: () -> Unit
    ) {
        // On the scan-and-go page nothing runs, including the onCompleted callback, so callers
        // must not wait on it there.
        if (!getCurrentState().isScanAndGoPage) {
            // The two loading flags are mutually exclusive here: isAddressLoading=true gives
            // isLoading=false, and false gives isLoading=true.
            setState {
                copy(
                    loadingStates = loadingStates.copy(
                        isLoading = !isAddressLoading,
                        isAddressLoading = isAddressLoading
                    )
                )
            }
            // The summary may be null, so every derived value below is nullable and resolves
            // through safeGet or the null checks.
            launch(onSuccess = {
                val shoppingSummary = checkoutRepo.getShoppingSummary()
                val hasFlexibleCampaign = shoppingSummary?.peekedCampaigns?.any { it.campaignCampaignTypeId == "a044549d-3f01-4ec4-bbd9-cbd858f9c782" }
                val absoluteTotal = shoppingSummary?.absoluteTotal
                val cargoRegularOrderPriceInclTax = shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax
                val cargoPickupPointPriceInclTax = shoppingSummary?.cargo?.cargoPickupPointPriceInclTax
                val clickAndCollectPrice = shoppingSummary?.cargo?.cargoClickAndCollectPriceInclTax
                val clickAndCollectBelowLimit = clickAndCollectPrice !=0.0 &&
                        clickAndCollectPrice != null &&
                        absoluteTotal.safeGet() - cargoRegularOrderPriceInclTax.safeGet() < ContentManager.regionsSettingModel?.clickAndCollectLowerLimit.safeGet()

                setState {
                    // For example, with total 120, regular cargo 20 and a regional
                    // click-and-collect lower limit of 150, the check gives 100 < 150, so it is
                    // below the limit and shippingAgreementStatus becomes false. A zero or null
                    // click-and-collect price always leaves shippingAgreementStatus true.
                    copy(
                        orderSummary = shoppingSummary?.toOrderSummary(),
                        totalAmount = shoppingSummary?.absoluteTotal.getPriceWithCurrency(),
                        checkoutAddress = checkoutAddress.copy(
                            isFreeCargo = shoppingSummary?.hasFreeCargo,
                            shippingAgreementStatus = clickAndCollectBelowLimit.not(),
                            flexibleCampaignShown = hasFlexibleCampaign,
                            cargoStatusAddress = getCargoPriceStatus(
                                deliveryType = DeliveryTypeEnum.Address,
                                shoppingSummary
                            ),
                            cargoStatusStore = getCargoPriceStatus(
                                deliveryType = DeliveryTypeEnum.Store,
                                shoppingSummary
                            )
                        ),
                        payOnDelivery = payOnDelivery.copy(
                            onDeliveryFee = shoppingSummary?.cargo?.cargoOnDeliveryInclTax.getPriceWithCurrency()
                        ),
                        loadingStates = loadingStates.copy(
                            isLoading = false,
                            isAddressLoading = false
                        ),
                        regularOrderCargoTaxAmount =cargoRegularOrderPriceInclTax,
                        clickAndCollectCargoTaxAmount = clickAndCollectPrice,
                        pickupPointCargoTaxAmount = cargoPickupPointPriceInclTax
                    )
                }
            }, onError = {
                setState { copy(loadingStates = loadingStates.copy(isLoading = false, isAddressLoading = false)) }
            }, onCompleted = {
                onCompleted()
            })
        }
    }

    /**
     * Determines the cargo price status for the given delivery type.
     *
     * @param deliveryType The type of delivery (Address or Store).
     * @param shoppingSummary The shopping cart summary model.
     * @return `true` if the order total without cargo is above the lower limit of the delivery type
     * (for store delivery also when no lower limit is set), `false` otherwise.
     */
    private fun getCargoPriceStatus(
        deliveryType: DeliveryTypeEnum,
        shoppingSummary: ShoppingCartSummaryModel?
    ): Boolean {
        // Address and Store each compare the total minus that delivery's cargo price with that
        // delivery's lower limit. The comparison is strict, so a total exactly on the limit gives
        // false.
        return when (deliveryType) {
            DeliveryTypeEnum.Address -> {
                // An explicit false from hasCargoCampaign rejects the address case, but a null
                // flag does not, because it does not equal false.
                if (shoppingSummary?.hasCargoCampaign == false) return false
                if (shoppingSummary?.cargoLowerLimit.safeGet() == 0.0) return false
                // Example: cargo 15, total 250 and lower limit 200 give 235 > 200, which is true.
                // A cargo price of 0 makes the result false whatever the total is.
                if (shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax.safeGet() > 0.0 &&
                    shoppingSummary?.absoluteTotal.safeGet() - shoppingSummary?.cargo?.cargoRegularOrderPriceInclTax.safeGet() > shoppingSummary?.cargoLowerLimit.safeGet()
                )
                    return true
                false
            }

            DeliveryTypeEnum.Store -> {
                // A lower limit that reads as zero or negative means store delivery always
                // qualifies. Otherwise, with a limit of 100, a click-and-collect price of 10 and a
                // total of 95, the check gives 85 > 100, which is false.
                if (shoppingSummary?.clickAndCollectLowerLimit.safeGet() <= 0.0) return true
                (shoppingSummary?.clickAndCollectLowerLimit != null &&
                        shoppingSummary.cargo?.cargoClickAndCollectPriceInclTax.safeGet() > 0.0 &&
                        (shoppingSummary.absoluteTotal.safeGet() - shoppingSummary.cargo?.cargoClickAndCollectPriceInclTax.safeGet() > shoppingSummary.clickAndCollectLowerLimit.safeGet()))
            }

            else -> false
        }
    }


    /**
     * Flips the discount section's expanded flag, so two calls in a row restore the original
     * value.
     */
    private fun onClickOrderSummaryDiscountExpand() {
        setState {
            copy(
                orderSummaryDiscountExpandToggle = !orderSummaryDiscountExpandToggle
            )
        }
    }

    /**
     * Dispatches on the payment type in the current state. Types with no branch of their own fall
     * through to the generic check, which only requires some payment type to be selected.
     */
    fun validatePageByTypePaymentType(isValidateActive: Boolean = true): Boolean {
        return when (getCurrentState().selectedPaymentTypesEnum) {
            PaymentTypesEnum.CREDIT_CARD -> {
                validateCreditCard(isValidateActive)
            }

            PaymentTypesEnum.ON_DELIVERY -> {
                validatePaymentOnDelivery(isValidateActive)
            }

            PaymentTypesEnum.REGISTERED_CARDS -> {
                validatePaymentSavedCard(isValidateActive)
            }
            // Free pay has no payment data to check, so only the address and the contracts decide
            // the result.
            PaymentTypesEnum.PAY_FREE-> {
                validateFreePay()
            }

            else -> {
                validateOtherPaymentType(isValidateActive)
            }
        }
    }
    /**
     * Each result is computed into its own value before the conjunction. This way every check runs
     * and all flags reach updateValidationState, even when an earlier one has failed.
     */
    private fun validateOtherPaymentType(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        // Passes when at least one entry in paymentTypes is marked isSelected. A null or empty
        // list fails.
        val paymentTypeResult = getCurrentState().paymentTypes?.firstOrNull { it.isSelected } != null
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, paymentTypeResult, contract, privacyContract)
        return addressResult && paymentTypeResult && contract && privacyContract
    }
    /**
     * Same shape as the generic check, but the payment result comes from the credit card model's
     * own validate.
     */
    private fun validateCreditCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val creditCardResult = getCurrentState().creditCardModel.validate()
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, creditCardResult, contract, privacyContract)
        return addressResult && creditCardResult && contract && privacyContract
    }
    /**
     * Same as validateCreditCard, but it reads craftGateCreditCardModel instead of
     * creditCardModel.
     */
    private fun validateCraftGateCreditCard(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val creditCardResult = getCurrentState().craftGateCreditCardModel.validate()
        val (contract, privacyContract) = validateContract()
        updateValidationState(isValidateActive, addressResult, creditCardResult, contract, privacyContract)
        return addressResult && creditCardResult && contract && privacyContract
    }

    /**
     * Validates the free pay option.
     */
     private fun validateFreePay(isValidateActive: Boolean = true): Boolean {
        val addressResult = validateAddress()
        val (contract, privacyContract) = validateContract()

        // The payment result is always reported as true here, since there is nothing to validate.
        updateValidationState(
            isValidateActive,
            addressResult,
            true,
            contract,
            privacyContract
        )

        return addressResult && contract && privacyContract
    }

    private fun validatePaymentOnDelivery(
        isValidateActive: Boolean = true,
    ): Boolean {
        val addressResult = validateAddress()
        val smsResult = getCurrentState().payOnDelivery.validate()
        // Fails only when confirmation SMS is requested and either the SMS is not yet validated or
        // the model's validate fails. For example, sendConfirmationSmsToCustomer=false passes
        // regardless of the SMS state.
        val paymentTypeResult = !(getCurrentState().payOnDelivery.sendConfirmationSmsToCustomer &&
                (!getCurrentState().payOnDelivery.isSmsValidated || !smsResult))
        val (contract, privacyContract) = validateContract()
        updateValidationState(
            isValidateActive,
            addressResult,
            paymentTypeResult,
            contract,
            privacyContract
        )
        return addressResult && paymentTypeResult && contract && privacyContract
    }
    /**
     * Validates the contract and privacy contract for the selected payment type.
     *
     * @return A Pair containing the result of contract validation and privacy contract validation.
     */
    private fun validateContract(): Pair<Boolean, Boolean> {
        // Returns the pair (contract, privacyContract). Both are true whenever contracts are
        // inactive, so the validators' conjunction then ignores the checkboxes.
        return when (getCurrentState().selectedPaymentTypesEnum) {
            PaymentTypesEnum.TEQPAY_HASO -> {
                if (getCurrentState().isContractActive) {
                    // Only when the haso contract is enabled does the privacy checkbox count. A
                    // null hasoContractEnabled reads as false and takes the branch where privacy
                    // is always accepted.
                    if (getCurrentState().hasoContractEnabled.safeGetFalse()) {
                        getCurrentState().isContractChecked.safeGetFalse() to getCurrentState().isPrivacyContractChecked
                    } else {
                        getCurrentState().isContractChecked to true
                    }
                } else {
                    true to true
                }
            }

            else -> {
                // For other payment types the privacy checkbox is never required. The contract
                // checkbox matters only when contracts are active and the negated isEgypt result,
                // read through safeGetTrue, is true.
                if (getCurrentState().isContractActive && getCurrentState().cultureModel?.isEgypt()?.not().safeGetTrue()) {
                    getCurrentState().isContractChecked to true
                } else {
                    true to true
                }
            }
        }

    }

}
