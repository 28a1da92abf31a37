/*
 * Drives the screen that changes the address on an existing order. Its starting state comes from
 * navigation arguments in SavedStateHandle and from region or culture settings. UI events go
 * through onTriggerEvent, which updates state or calls a repository inside launch. If OTP is
 * enabled, Continue first sends an SMS and opens the code modal, and a verified code is then
 * passed into the address update. Otherwise the update is sent at once. Deleting an address
 * reloads the list from the orders repository.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.model.RegionSettingModel
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.address.repository.IAddressRepository
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.util.managers.SnackBarManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Every repository call sets isLoading before launch and clears it on both the success and error
 * paths, so the spinner is always closed.
 */
@HiltViewModel
class OrderUpdateAddressViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val ordersRepository: IOrdersRepository,
    private val addressRepository: IAddressRepository,
    private val settingSharedPref: ISettingsSharedPref,
    private val authSharedPref: IAuthenticationSharedPref
) :
    BaseViewModel<OrderUpdateAddressState,
            OrderUpdateAddressEvent>() {

    /**
     * Default state used until init fills it from the navigation arguments.
     */
    override fun createInitialState(): OrderUpdateAddressState = OrderUpdateAddressState()

    /**
     * Each value the timer reports is written into timeLeft, which the OTP modal can show. It
     * is started when an SMS is sent and paused once the code is verified.
     */
    private val countDownTimer = CountDownTimerManager(120, viewModelScope) {
        setState { copy(timeLeft = it) }
    }

    /**
     * The state is filled only when an "orderNo" argument is present. Otherwise the default from
     * createInitialState stays in place.
     */
    init {
        val orderNo = savedStateHandle.get<Int>("orderNo")
        orderNo?.let {
            setState { initialStateFrom(ContentManager.getRegionsSettingModel(), it, this) }
        }
    }

    override fun onTriggerEvent(event: OrderUpdateAddressEvent) {
        when (event) {
            is OrderUpdateAddressEvent.OnBackPress -> setEvent(event)
            is OrderUpdateAddressEvent.Navigate -> {
                // The event's request flag sets whether Continue is enabled before the event is
                // passed on to the UI.
                setState {
                    copy(isRequestEnabled = event.isRequestEnabled)
                }
                setEvent(event)
            }

            is OrderUpdateAddressEvent.CheckBillingAddressUpdatedAsTheSame -> setState {
                copy(isBillingAddressUpdatedAsTheSame = event.isChecked)
            }

            is OrderUpdateAddressEvent.SelectAddress -> setState {
                copy(selectedAddressIndex = event.index)
            }

            is OrderUpdateAddressEvent.ShowDeleteAddressDialog -> setState {
                // getOrNull means an index outside the list, or a null list, opens the dialog with
                // deletedAddress set to null.
                copy(
                    modalState = OrderUpdateAddressModalStateEnum.DeleteAddressDialog,
                    deletedAddress = currentState.addressList?.getOrNull(event.index)
                )
            }

            is OrderUpdateAddressEvent.DeleteAddress -> {
                deleteAddress()
            }

            OrderUpdateAddressEvent.ContinueButtonClicked -> {
                continueButtonClicked()
            }

            is OrderUpdateAddressEvent.ShowSnackBar -> {}
            OrderUpdateAddressEvent.DismissSnackBar -> {}
            OrderUpdateAddressEvent.RepeatOtp -> {
                sendUpdateOtp()
            }

            is OrderUpdateAddressEvent.VerifyOtp -> {
                verifyOtp(event.smsCode)
            }
        }
    }

    /**
     * On success the modal closes and the timer stops. The same code is then sent again with the
     * address update, under "cc". On failure modalState is left as it is, so the user can retry
     * inside the open modal.
     */
    private fun verifyOtp(smsCode: String) {
        setState {
            copy(
                isLoading = true,
            )
        }
        // The only parameter is the SMS code. The check passes only when the call succeeds and
        // data is exactly true.
        launch({
            val response = ordersRepository.checkChangeAddressCustomerConfirmationSmsCode(
                OrderRequestBody(
                    parameters = listOf(
                        OrderRequestParameter(
                            key = "cc",
                            value = smsCode
                        )
                    )
                )
            )
            if (response.isSuccess && response.data == true) {
                setState {
                    copy(
                        isLoading = false,
                        modalState = OrderUpdateAddressModalStateEnum.Unknown,
                        otpErrorMessage = null
                    )
                }
                countDownTimer.pauseTimer()
                updateAddress(smsCode)
            } else {
                // The message goes into state rather than being sent as an event, and
                // onDismissDialog clears it.
                setState {
                    copy(
                        isLoading = false,
                        otpErrorMessage = "order.update.address.sms.code.not.verified".localRemote()
                    )
                }
            }
        }, onError = {
            setState {
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * Only an explicit true sends an OTP. Both false and null go straight to the update with no
     * code.
     */
    private fun continueButtonClicked() {
        if (currentState.isOtpEnabled == true) sendUpdateOtp() else updateAddress()
    }

    /**
     * Also handles RepeatOtp, so asking for a new code calls startTimer again and reopens the
     * SmsOtp modal.
     */
    private fun sendUpdateOtp() {
        setState {
            copy(
                isLoading = true,
            )
        }
        launch({
            val response = ordersRepository.sendChangeAddressConfirmationSmsToCustomer(
                OrderRequestBody(
                    parameters = listOf(
                        OrderRequestParameter(
                            key = "oi",
                            value = currentState.orderNo.toString()
                        )
                    )
                )
            )
            // Success depends only on data being true.
            if (response.data == true) {
                setState { copy(isLoading = false, modalState = OrderUpdateAddressModalStateEnum.SmsOtp) }
                countDownTimer.startTimer()
            }else{
                // Shows the exception text when it is non-empty. Otherwise, whether the text is
                // null or empty, it shows the localized "not sended" message.
                setEvent(OrderUpdateAddressEvent.ShowSnackBar(response.exception?.ifEmpty { "order.update.address.sms.code.not.sended".localRemote() } ?:"order.update.address.sms.code.not.sended".localRemote(), false))
                setState { copy(isLoading = false) }
            }
        }, onError = {
            setState {
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * smsCode is null on the path without OTP, and then "cc" is sent as an empty string.
     */
    private fun updateAddress(smsCode: String? = null) {
        setState {
            copy(
                isLoading = true,
            )
        }

        // The address id is looked up from selectedAddressIndex, passed through safeGet. If the
        // list is null or the index is out of range, "ai" is sent empty. "ti" comes from
        // getTypeIdForAddress.
        launch({
            val response = ordersRepository.getRoarAddressUpdate(
                OrderRequestBody(
                    parameters = listOf(
                        OrderRequestParameter(
                            key = "oi",
                            value = currentState.orderNo.toString()
                        ),
                        OrderRequestParameter(
                            key = "ai",
                            value = currentState.addressList?.getOrNull(
                                currentState.selectedAddressIndex.safeGet()
                            )?.id ?: ""
                        ),
                        OrderRequestParameter(
                            key = "cc",
                            value = smsCode ?: ""
                        ),
                        OrderRequestParameter(
                            key = "ti",
                            value = currentState.getTypeIdForAddress ?: ""
                        )
                    )
                )
            )

            // On success a global success snackbar is shown and OnBackPress is emitted, so the
            // screen closes. On failure only the loading flag is cleared, with no message.
            if (response.isSuccess && response.data == true) {
                setState { copy(isLoading = false) }
                SnackBarManager.showSnackBar(
                    SnackBarData(
                        message = "order.update.address.succ".localRemote(),
                        isSuccess = true
                    )
                )
                setEvent(OrderUpdateAddressEvent.OnBackPress)
            } else {
                setState { copy(isLoading = false) }
            }
        }, onError = {
            setState {
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * Deletes the address stored in deletedAddress by ShowDeleteAddressDialog. If none was stored,
     * an empty id is sent.
     */
    private fun deleteAddress() {
        setState {
            copy(
                isLoading = true,
            )
        }
        launch({
            val deleteResponse =
                addressRepository.deleteAddress(id = currentState.deletedAddress?.id ?: "")
            // Only a successful delete shows SuccessDialog. The loading flag below is cleared in
            // either case.
            if (deleteResponse.isSuccess) {
                setState {
                    copy(
                        modalState = OrderUpdateAddressModalStateEnum.SuccessDialog
                    )
                }
            }
            setState {
                copy(
                    isLoading = false,
                )
            }
        }, onCompleted = {
            fetchAddressList()
        })
    }

    /**
     * Asks the orders repository for the addresses for this order, using orderNo and eon. A failed
     * or empty response leaves the current addressList unchanged. This method never sets
     * showLoading itself. The error path only clears it.
     */
    fun fetchAddressList() {
        launch({
            val response = ordersRepository.getRoarAddressUpdateQuestion(
                OrderRequestBody(
                    parameters = listOf(
                        OrderRequestParameter(
                            key = "oi",
                            value = currentState.orderNo.toString()
                        ),
                        OrderRequestParameter(
                            key = "eon",
                            value = currentState.eon ?: ""
                        )
                    )
                )
            )

            // toUiModel turns the response data into the UI list that selectedAddressIndex and
            // deletedAddress refer to.
            if (response.isSuccess && response.data != null) {
                val selectedId = currentState.addressList?.getOrNull(
                    currentState.selectedAddressIndex.safeGet()
                )?.id
                val newList = response.data?.toUiModel()
                setState {
                    copy(
                        addressList = newList,
                        selectedAddressIndex = newList?.indexOfFirst { it.id == selectedId }
                            ?.takeIf { it >= 0 } ?: selectedAddressIndex,
                    )
                }
            }
        }, onError = {
            setState {
                copy(
                    isLoading = false
                )
            }
        })
    }

    /**
     * Closes any modal and clears both the pending delete target and the OTP error message, so
     * neither shows up again on the next modal.
     */
    fun onDismissDialog() {
        setState {
            copy(
                modalState = OrderUpdateAddressModalStateEnum.Unknown,
                deletedAddress = null,
                otpErrorMessage = null
            )
        }
    }

    /**
     * Builds the starting state from the saved arguments "eon", "addressType", "addressList" and
     * "phoneNumber", plus phone formatting from ContentManager. Continue starts disabled until a
     * Navigate event enables it.
     */
    private fun initialStateFrom(
        regionSettings: RegionSettingModel?,
        orderNo: Int,
        state: OrderUpdateAddressState
    ): OrderUpdateAddressState {
        return state.copy(
            orderNo = orderNo,
            eon = savedStateHandle.get<String>("eon"),
            orderAddressTypeEnum = OrderAddressTypeEnum.entries.find {
                // A missing "addressType" is compared as an empty string. If no
                // OrderAddressTypeEnum typeId matches, SHIPPING is used.
                it.typeId == savedStateHandle.get<String>("addressType") ?: ""
            } ?: OrderAddressTypeEnum.SHIPPING,
            // The region setting decides when present, otherwise OTP is only enabled for Turkey
            isOtpEnabled = regionSettings?.addUpdateAddressOtpDisabled?.not()
                ?: settingSharedPref.getCultureModel()?.isTurkey.safeGetFalse(),
            addressList = try {
                // The address list arrives as a JSON string argument. A SerializationException is
                // logged and leaves addressList as null, so the address lookups for delete and
                // update resolve to null or an empty id.
                Json.decodeFromString<List<OrderUpdateAddressUiModel>?>(
                    string = savedStateHandle.get<String>("addressList") ?: ""
                )
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            },
            phoneNumberMask = ContentManager.getPhoneNumberMask(),
            phoneNumberRegex = ContentManager.getPhoneNumberRegex(),
            isRequestEnabled = false,
            phoneNumber = savedStateHandle.get<String>("phoneNumber")
        )
    }

}
