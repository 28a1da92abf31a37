/*
 * Turns each CheckoutEvent into work on CheckoutState. onTriggerEvent matches the event by type
 * and then does one of three things: hands it to an imported handler, applies a setState copy
 * directly, or passes it on through setEvent. Address updates rebuild the nested checkoutAddress
 * with copy, so the fields that are not named keep their values. Store lookups read the city,
 * district and delivery type from the current state rather than from the event. Where a branch
 * both changes state and forwards the event, the change always comes first.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.viewmodel.getStoreList
import com.zenlelor.checkout.checkout.viewmodel.onBillAddressCheckedChange
import com.zenlelor.checkout.checkout.viewmodel.onChangeStore
import com.zenlelor.checkout.checkout.viewmodel.onCloseSavedCardSelectModal
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardCvvChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardExpireMonthChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardExpireYearChange
import com.zenlelor.checkout.checkout.viewmodel.onCraftGateCreditCardNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardCvvChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardExpireMonthChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardExpireYearChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointAmountChange
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointCancelClick
import com.zenlelor.checkout.checkout.viewmodel.onCreditCardPointUseClick
import com.zenlelor.checkout.checkout.viewmodel.onDeliveryTypeChange
import com.zenlelor.checkout.checkout.viewmodel.onGetNearbyStore
import com.zenlelor.checkout.checkout.viewmodel.onHepsiPayOpenModalClick
import com.zenlelor.checkout.checkout.viewmodel.onHepsiPayWalletSwitchClick
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryHeaderClick
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryPaymentTypeSelect
import com.zenlelor.checkout.checkout.viewmodel.onPayOnDeliveryPhoneNumberChange
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPaymentHeaderClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointAmountChange
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointCancelClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardPointUseClick
import com.zenlelor.checkout.checkout.viewmodel.onSavedCardSelect
import com.zenlelor.checkout.checkout.viewmodel.onSelectCreditCardInstallment
import com.zenlelor.checkout.checkout.viewmodel.onSelectHepsiPayInstallment
import com.zenlelor.checkout.checkout.viewmodel.onSelectedAddressChange
import com.zenlelor.checkout.checkout.viewmodel.onSelectedBillAddressChange
import com.zenlelor.checkout.checkout.viewmodel.onSelectedStoreChange
import com.zenlelor.checkout.checkout.viewmodel.onSendOTPForPayOnDelivery
import com.zenlelor.checkout.checkout.viewmodel.setCurrentLatLng
import com.zenlelor.checkout.checkout.viewmodel.setFinCode
import com.zenlelor.checkout.checkout.viewmodel.setName
import com.zenlelor.checkout.checkout.viewmodel.setPhoneNumber
import com.zenlelor.checkout.checkout.viewmodel.setSelectedCity
import com.zenlelor.checkout.checkout.viewmodel.setSelectedDistrict
import com.zenlelor.checkout.checkout.viewmodel.setSurname
import com.zenlelor.checkout.checkout.viewmodel.verifyHepsiPay
import com.zenlelor.checkout.checkout.viewmodel.verifyLidio
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.basketManager.IBasketSharedPref

/**
 * Holds the two dependencies that this dispatcher uses outside CheckoutState. Here
 * basketSharedPref is written only when checkout succeeds, and firebaseService is only passed
 * along to the saved-card selection handler.
 */
class CheckoutViewModel(
    private val basketSharedPref: IBasketSharedPref,
    private val firebaseService: FirebaseService
) :
    BaseViewModel<CheckoutState, CheckoutEvent>() {
    // Routes each CheckoutEvent to its state update, address, payment or delivery handler.
    override fun onTriggerEvent(event: CheckoutEvent) {
        // Events are matched by their runtime type. Because an else branch closes the when, a new
        // CheckoutEvent subtype without its own branch still compiles and is simply forwarded
        // through setEvent, with no handler or state change.
        when (event) {
            is CheckoutEvent.OnCheckLocationPermission -> checkLocationPermission()
            is CheckoutEvent.OnPaymentTypeSelect -> onOtherPaymentTypeSelect(event.paymentType)
            is CheckoutEvent.OnCreditCardExpireYearChange -> onCreditCardExpireYearChange(event.inputValue)
            is CheckoutEvent.OnCreditCardExpireMonthChange -> onCreditCardExpireMonthChange(event.inputValue)

            is CheckoutEvent.OnCraftGateCreditCardExpireYearChange -> onCraftGateCreditCardExpireYearChange(
                event.inputValue
            )

            is CheckoutEvent.OnCraftGateCreditCardExpireMonthChange -> onCraftGateCreditCardExpireMonthChange(
                event.inputValue
            )

            is CheckoutEvent.OnCreditCardNumberChange -> onCreditCardNumberChange(event.inputValue)
            is CheckoutEvent.OnCraftGateCreditCardNumberChange -> onCraftGateCreditCardNumberChange(
                event.inputValue
            )

            is CheckoutEvent.OnCreditCardCvvChange -> onCreditCardCvvChange(event.inputValue)
            is CheckoutEvent.OnCraftGateCreditCardCvvChange -> onCraftGateCreditCardCvvChange(event.inputValue)
            is CheckoutEvent.OnSelectCreditCardInstallment -> onSelectCreditCardInstallment(event.installment)
            is CheckoutEvent.OnSelectHepsiPayInstallment -> onSelectHepsiPayInstallment(event.installment)
            is CheckoutEvent.On3dResult -> on3dResult(event.orderIndex, event.errorMessage)
            is CheckoutEvent.OnSavedCardSelect -> onSavedCardSelect(event.cardModel, firebaseService)
            is CheckoutEvent.OnPayOnDeliveryPhoneNumberChange -> onPayOnDeliveryPhoneNumberChange(
                event.inputValue
            )

            is CheckoutEvent.OnSavedCardPointAmountChange -> onSavedCardPointAmountChange(event.inputValue)
            is CheckoutEvent.OnSavedCardPointUseClick -> onSavedCardPointUseClick()
            is CheckoutEvent.OnSavedCardPointCancelClick -> onSavedCardPointCancelClick()
            is CheckoutEvent.OnCreditCardPointAmountChange -> onCreditCardPointAmountChange(event.inputValue)
            is CheckoutEvent.OnCreditCardPointUseClick -> onCreditCardPointUseClick()
            is CheckoutEvent.OnCreditCardPointCancelClick -> onCreditCardPointCancelClick()
            is CheckoutEvent.OnHepsiPayUseClick -> verifyHepsiPay()
            is CheckoutEvent.OnHepsiPayWalletSwitchClick -> onHepsiPayWalletSwitchClick()
            is CheckoutEvent.OnLidioUseClick -> verifyLidio()
            is CheckoutEvent.OnSavedCardPaymentHeaderClick -> onSavedCardPaymentHeaderClick()
            is CheckoutEvent.OnCreditCardHeaderClick -> onCreditCardHeaderClick()
            is CheckoutEvent.OnCraftGateCreditCardHeaderClick -> onCraftGateCreditCardHeaderClick()
            is CheckoutEvent.OnPayOnDeliveryHeaderClick -> onPayOnDeliveryHeaderClick()
            is CheckoutEvent.OnOtherPaymentHeaderClick -> onOtherPaymentHeaderClick()
            is CheckoutEvent.OnInstallmentPaymentHeaderClick -> onInstallmentPaymentHeaderClick()
            is CheckoutEvent.OnCompayPaymentHeaderClick -> onCompayPaymentHeaderClick()
            is CheckoutEvent.OnFreePayHeaderClick -> onFreePayHeaderClick(event.paymentType)
            is CheckoutEvent.OnClickOrderSummaryDiscountExpand -> onClickOrderSummaryDiscountExpand()
            is CheckoutEvent.OnCompleteOrderClick -> onCompleteOrderClick()
            is CheckoutEvent.OnClickContract -> onContractClick()
            is CheckoutEvent.OnClickPrivacyContract -> onPrivacyContractClick()
            is CheckoutEvent.OnClose3dPage -> onClose3dPage()
            is CheckoutEvent.OnCloseSavedCardSelectModal -> onCloseSavedCardSelectModal()
            is CheckoutEvent.OnSaveCardOpenModalClick -> onHepsiPayOpenModalClick()
            is CheckoutEvent.OnClickBottomOrderSummaryExpand -> onClickBottomOrderSummaryExpand()
            is CheckoutEvent.OnClickBottomOrderSummaryDiscountExpand -> onClickBottomOrderSummaryDiscountExpand()
            is CheckoutEvent.OnSendOTPForPayOnDelivery -> onSendOTPForPayOnDelivery()
            is CheckoutEvent.OnNavigateCheckoutSuccess -> {
                // The stored basket preferences are cleared before the event is forwarded. By the
                // time setEvent runs, basketItemCount is already 0 and the gift card has been
                // reset, so nothing reacting to the success event reads the just-paid basket's
                // count.
                basketSharedPref.basketItemCount = 0
                basketSharedPref.resetGiftCard()
                // Unlike most branches, the success event is both acted on here and passed on, so
                // the navigation itself is left to whatever consumes the forwarded event.
                setEvent(event)
            }

            is CheckoutEvent.OnPayOnDeliveryPaymentTypeSelect -> onPayOnDeliveryPaymentTypeSelect(
                event.type
            )

            is CheckoutEvent.SetName -> setName(event.name)
            is CheckoutEvent.SetSurname -> setSurname(event.name)

            is CheckoutEvent.GetStoreList -> getStoreList(
                currentState.checkoutAddress.selectedCity?.cityId.safeGet(),
                currentState.checkoutAddress.selectedDistrict?.cityId.safeGet(),
                deliveryType = currentState.checkoutAddress.selectedDeliveryType
            )

            is CheckoutEvent.SetFinCode -> setFinCode(event.code)
            is CheckoutEvent.SetPhoneNumber -> setPhoneNumber(event.number)
            is CheckoutEvent.OnSelectedCityChange -> {
                // A null city is handled inline, so setSelectedCity is called from this branch
                // only with a real city.
                if (event.city == null) {
                    // Clearing the city also clears the selections that depend on it.
                    setState {
                        // The nested copy replaces just these three checkoutAddress fields. Every
                        // other address field, such as selectedDeliveryType and
                        // deliveryAddressModalType, keeps its current value.
                        copy(
                            checkoutAddress = checkoutAddress.copy(
                                selectedCity = null,
                                selectedDistrict = null,
                                selectedStore = null
                            )
                        )
                    }
                } else {
                    setSelectedCity(event.city)
                }
            }

            is CheckoutEvent.OnSelectedDistrictChange -> {
                // No clearing is done here for a district change. Whatever the event carries goes
                // to setSelectedDistrict as is, unlike the city branch above.
                setSelectedDistrict(event.district)
            }

            is CheckoutEvent.OnSelectedStoreChange -> onSelectedStoreChange(event.store)
            is CheckoutEvent.ChangeStore -> onChangeStore()
            is CheckoutEvent.OnSelectedAddressChange -> onSelectedAddressChange(event.address)
            is CheckoutEvent.OnSelectedBillAddressChange -> onSelectedBillAddressChange(event.address)
            is CheckoutEvent.OnDeliveryTypeChange -> onDeliveryTypeChange(event.deliveryType)
            is CheckoutEvent.SetModalType -> setState {
                // Only deliveryAddressModalType changes. The rest of checkoutAddress and of the
                // top-level state is carried over unchanged by the two copies.
                copy(
                    checkoutAddress = checkoutAddress.copy(
                        deliveryAddressModalType = event.type
                    )
                )
            }

            is CheckoutEvent.SetLocation -> {
                // The event's location goes to setCurrentLatLng unchanged, with no check against
                // hasLocationPermission in this branch.
                setCurrentLatLng(
                    event.location
                )
            }

            is CheckoutEvent.OnLocationPermissionResult -> setState {
                // The permission result is stored exactly as given. A later false overwrites an
                // earlier true, and no other state field is touched.
                copy(
                    hasLocationPermission = event.data
                )
            }

            is CheckoutEvent.SetLocationState -> {
                // locationPermissionModal takes the event's value directly, with no other state
                // change and no event forwarded.
                setState { copy(locationPermissionModal = event.data) }
            }

            is CheckoutEvent.OnBillAddressCheckedChange -> onBillAddressCheckedChange()
            is CheckoutEvent.GetNearbyStore -> onGetNearbyStore(event)
            is CheckoutEvent.OnPayOnDeliveryToFocusCreditCard -> onCreditCardHeaderClick()
            is CheckoutEvent.OnGotoCartKaspi -> gotoCartKaspi()
            is CheckoutEvent.FocusPayment -> {
                // When closeBottomSummary is true, the bottom summary is collapsed before the
                // event is forwarded. When it is false, state is left alone and only the event is
                // forwarded. Either way the event reaches setEvent exactly once.
                if (event.closeBottomSummary) {
                    // Setting the flag before forwarding means isBottomSummaryExpand is already
                    // false when setEvent is called for this FocusPayment event.
                    setState { copy(isBottomSummaryExpand = false) }
                    setEvent(event)
                } else {
                    setEvent(event)
                }
            }

            is CheckoutEvent.FocusAddress -> {
                // This follows the same order as FocusPayment. With closeBottomSummary true,
                // isBottomSummaryExpand becomes false and then the event is forwarded. With false,
                // only the forward happens.
                if (event.closeBottomSummary) {
                    setState { copy(isBottomSummaryExpand = false) }
                    setEvent(event)
                } else {
                    // Forwarding happens in both branches, so a FocusAddress event is never
                    // dropped, whatever the value of closeBottomSummary.
                    setEvent(event)
                }
            }

            else -> {
                // Event types not matched above land here and are forwarded untouched through
                // setEvent. No handler runs and CheckoutState stays as it was.
                setEvent(event)
            }
        }
    }
}
