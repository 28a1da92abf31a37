/*
 * Sets up the checkout screen's first state and handles a few toggle actions on it. The customer's
 * delivery options are loaded and a click-and-collect store entry is added. A phone length and
 * mask are worked out from region settings and culture. All of this, together with field
 * validators, names and phone taken from authManager, and payment flags from region settings, goes
 * into the state in one setState copy. If loading fails, getInitState is called with address
 * fetching on; when it completes, the order summary is fetched if missing and the initializing
 * flag is cleared.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.DeliveryMethod
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.viewmodel.getCreditCardInitModel
import com.zenlelor.checkout.checkout.viewmodel.getPayOnDeliveryPhoneValidationList
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.util.DeviceUtil
import com.zenlelor.utility.safeAsync

/**
 * deviceUtil is only used to put the device token into otherPayment while the first state is
 * built.
 */
class CheckoutViewModel(
    private val deviceUtil: DeviceUtil
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * The caller's onCompleted runs last in the completion block, after the order summary request
     * and after initializing is set to false.
     */
    private fun getCustomerCargoList(onCompleted: () -> Unit) {
        checkoutLaunch({
            val cargoListDeferred = safeAsync {
                checkoutRepository.getCustomerCargoList()
            }
            // If the awaited result is null, checkoutList stays null: no click-and-collect entry
            // is added, cargoOptions is null and guid falls back to safeGet's default.
            var checkoutList: MutableList<DeliveryMethod>? = cargoListDeferred.await()?.toMutableList()
            // Click & collect is always offered as an extra store delivery option
            checkoutList?.add(
                DeliveryMethod(
                    DeliveryTypeEnum.Store.guid,
                    localRemote("clickandcollect"),
                    isSelected = false,
                    deliveryTypeEnum = DeliveryTypeEnum.Store
                )
            )
            // A fixed length from the region settings wins; otherwise count the digit slots of the mask
            var phoneLength = if ((ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()) > 0) {
                ContentManager.regionsSettingModel?.phoneNumberFixLength.safeGet()
            } else {
                // Each '#' in the mask is one digit, so a mask such as "(###) ### ## ##" gives a
                // phoneLength of 10.
                ContentManager.getPhoneNumberMask().safeGet().count { it == '#' }
            }

            if (settingsPref.cultureModel?.isEgypt == true) {
                // The extra two digits also change the length message and the length check below,
                // so a length of 10 from the mask becomes 12.
                phoneLength += 2
            }

            // Only the displayed mask uses 'x'; phoneLength was already counted from the '#' form,
            // so this swap does not change it.
            val phoneMask = ContentManager.getPhoneNumberMask().replace(oldValue = "#", newValue = "x")

            // Each TextValidation pairs a message with a check that returns true when that message
            // should show. For example, with phoneLength 12, an 11-character phone fails the
            // length check and its message shows with "@length" replaced by "12".
            setState {
                copy(
                    checkoutAddress = checkoutAddress.copy(
                        cargoOptions = checkoutList,

                        nameNotStrongMsg = listOf(
                            TextValidation(localRemote("name.error"), { it.isEmpty() })
                        ),
                        surnameNotStrongMsg = listOf(
                            TextValidation(localRemote("surname.error"), { it.isEmpty() })
                        ),
                        phoneNotStrongMsg = listOf(
                            TextValidation(localRemote("mobilephone.v.empty"), { it.isEmpty() }),
                            TextValidation(localRemote("mobilephone.v.notvalidlength").replace(oldValue = "@length", newValue = phoneLength.toString(), ignoreCase = true), { it.length != phoneLength }),
                            TextValidation(localRemote("mobilephone.v.empty"), {
                                // In Egypt the number must start with one of the allowed prefixes
                                if (settingsPref.cultureModel?.isEgypt.safeGetFalse()) {
                                    // For input "1012345678" the first two characters are "10",
                                    // which is in the list, so no error is shown; "2012345678"
                                    // gives "20" and the check returns true.
                                    val code = it.take(2)
                                    if (listOf("10", "11", "12", "15").contains(code)) {
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    // Outside Egypt this third phone check never reports an error.
                                    false
                                }
                            })
                        ),
                        deliveryType =  DeliveryTypeEnum.Address,
                        firstName = authManager.authModel?.firstName,
                        lastName = authManager.authModel?.lastName,
                        phone = authManager.authModel?.phone,
                        guid = checkoutList?.firstOrNull()?.id.safeGet(),
                        finCodeNotStrongMsg = listOf(TextValidation(localRemote("fincode.v.notvalid"), {
                            // Doubled backslashes in the settings string become single ones before
                            // the regex is built, so the stored pattern compiles as written.
                            val regex =  ContentManager.regionsSettingModel?.addressFinCodeRegex ?: ""
                            val res = regex.replace("\\\\", "\\").toRegex().matches(it)
                            // The value passes only if the whole string matches the regex and is 5
                            // to 7 characters long. An 8-character value that matches still shows
                            // the fincode message.
                            !(res && it.length in 5..7)
                        })),
                    ),
                    creditCardModel = getCreditCardInitModel(),
                    payOnDelivery = currentState.payOnDelivery.copy(
                        phoneValidationList = getPayOnDeliveryPhoneValidationList(),
                        isPhoneNumberWithSelections = ContentManager.regionsSettingModel?.addressPhoneNumberWithSelections.safeGetFalse(),
                        isSmsConfirmationDisabled = !ContentManager.regionsSettingModel?.sendConfirmationSmsToCustomer.safeGetFalse(),
                    ),
                    isCustomerRegistered = authManager.customerId != null,

                    otherPayment = otherPayment.copy(deviceToken = deviceUtil.getDeviceToken()),
                    loadingStates = loadingStates.copy(
                        loadingCargoList = false,
                        loadingAddressList = false,
                    ),
                    isClickAndCollectEnabled = ContentManager.regionsSettingModel?.clickAndCollectEnabled.safeGetFalse(),
                    isPickupPointEnabled =  ContentManager.regionsSettingModel?.pickupPointEnabled.safeGetFalse(),
                    isContractEnabled = ContentManager.regionsSettingModel?.paymentContractDisabled.safeGetFalse(),
                    cultureModel = settingsPref.cultureModel,
                    isContactLessInit = ContentManager.regionsSettingModel?.hasoContractEnabled.safeGetFalse(),
                    isCreditCardEnabled = ContentManager.regionsSettingModel?.paymentPayTabsCreditCardPayEnabled.safeGetFalse(),
                    isValuPayEnabled = ContentManager.regionsSettingModel?.paymentPayTabsValUPayEnabled.safeGetFalse(),
                    isNbePay = ContentManager.regionsSettingModel?.paymentPayTabsNbePayEnabled.safeGetFalse(),
                    isSouhoolaPay = ContentManager.regionsSettingModel?.paymentPayTabsSouhoolaPayEnabled.safeGetFalse(),
                    isFawryPay = ContentManager.regionsSettingModel?.paymentPayTabsFawryPayEnabled.safeGetFalse(),
                    isMezaaPay = ContentManager.regionsSettingModel?.paymentPayTabsMezaaQRPayEnabled.safeGetFalse(),
                    isAzerbaijan = settingsPref.cultureModel?.isAzerbaijan.safeGetFalse(),
                    trendyolCheckoutID = settingsPref.cultureModel?.isTurkey.safeGetFalse(),
                    phoneLength = phoneLength,
                    phoneMask = phoneMask,
                    countryCode = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.safeGet(),
                    isMorocco = settingsPref.cultureModel?.isMorocco,
                    isEgypt = settingsPref.cultureModel?.isEgypt,
                    isKazakhstan = settingsPref.cultureModel?.isKazakhstan,
                    isIraq = settingsPref.cultureModel?.isIraq,
                )
            }
        },  onError = { getInitState(shouldFetchAddressList = true) }, onCompleted = {
            if (currentState.orderSummary.isNullOrEmpty()) {
                // The summary is only requested when none is held yet, so a summary that is
                // already loaded is not fetched again on re-init.
                getOrderSummary()
            }
            setState { copy(loadingStates = loadingStates.copy(initializing = false)) }
            onCompleted()
        } )
    }

    private fun onClickBottomOrderSummaryExpand() {
        // Every call flips the flag, so two calls in a row give back the starting state.
        setState { copy(bottomOrderSummaryExpandToggle = !bottomOrderSummaryExpandToggle) }
    }

    private fun onClickBottomOrderSummaryDiscountExpand() {
        setState { copy(bottomOrderSummaryDiscountExpandToggle = !bottomOrderSummaryDiscountExpandToggle) }
    }

    /**
     * Every click sets contractRequestFailed to true, whichever way isContractChecked flips.
     */
    private fun onContractClick() {
        setState {
            copy(
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    contractRequestFailed = true
                ),
                isContractChecked = !isContractChecked,
            )
        }
    }

    /**
     * Works like onContractClick, but for the privacy contract: privacyContractRequestFailed is
     * set to true on every click and the checkbox flips.
     */
    private fun onPrivacyContractClick() {
        setState {
            copy(
                checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(
                    privacyContractRequestFailed = true
                ),
                isPrivacyContractChecked = !isPrivacyContractChecked,
            )
        }
    }

}
