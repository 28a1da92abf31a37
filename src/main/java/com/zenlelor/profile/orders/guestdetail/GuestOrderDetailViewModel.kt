/*
 * Drives the guest order detail screen by turning UI events into state changes, repository calls
 * or one-shot events for the screen. At construction it reads the navigation arguments and seeds
 * state with feature flags from region settings and remote config. The order itself loads only
 * when getOrderDetail is called. The address update reads the loaded orderDetail from state, and
 * the refund cancel reads the product stored by OnClickRefundCancel, so both depend on those
 * earlier steps. isLoading is shared by the detail load and the refund cancel, while
 * isDialogLoading belongs only to the address update.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.guestorder.repository.IGuestOrderRepository
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class GuestOrderDetailViewModel @Inject constructor(
    private val guestOrderRepository: IGuestOrderRepository,
    val savedStateHandle: SavedStateHandle,
    private val remoteConfig: IRemoteConfig,
    private val ordersRepository: IOrdersRepository,
    private val authManager: IAuthenticationSharedPref,
    private val settingsSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) :
    BaseViewModel<GuestOrderDetailState, GuestOrderDetailEvent>() {

    /**
     * Set once in init from the "isFromCheckout" navigation argument; nothing else in this class
     * reads or changes it.
     */
    var isFromCheckout = false

    override fun createInitialState(): GuestOrderDetailState = GuestOrderDetailState()

    init {
        // All navigation arguments are read here, before the first setState, so the initial state
        // already holds the order id and phone number that getOrderDetail later needs.
        isFromCheckout = savedStateHandle.get<Boolean>("isFromCheckout").safeGetFalse()
        val orderId = savedStateHandle.get<String>("orderId")
        val phoneNumber = savedStateHandle.get<String>("phoneNumber")
        // orderProgress is looked up only when its key exists, otherwise null. When no culture
        // model is saved, the refund flag is checked for "tr-TR". isLogin reflects any
        // stored token, even though this screen is for guests.
        setState {
            copy(
                isLogin = authManager.authModel?.accessToken != null,
                orderId = orderId,
                phoneNumber = phoneNumber,
                orderProgressFromOrderList = if (savedStateHandle.contains("orderProgress")) savedStateHandle.get<Int>(
                    "orderProgress"
                ) else null,
                isCargoTrackingEnabledByRegionalSettings = ContentManager.regionsSettingModel?.cargoTrackingEnabled,
                isEArchiveInvoiceDownload = ContentManager.regionsSettingModel?.eArchiveInvoiceDownload,
                enableGuestUserOrderRefund = remoteConfig.isEnableGuestUserOrderRefund(
                    settingsSharedPref.cultureModel?.languageCulture ?: "tr-TR"
                )
            )
        }
    }

    override fun onTriggerEvent(event: GuestOrderDetailEvent) {
        // Events not matched below are re-emitted unchanged through setEvent, so screen-only
        // events such as Navigate or ShowToast pass straight back to the UI.
        when (event) {
            is GuestOrderDetailEvent.OnClickOrderCancel ->
                orderCancel(shipmentId = event.shipmentId, externalShipmentId = event.externalShipmentId)

            is GuestOrderDetailEvent.OnClickOrderRefund ->
                orderRefund(shipmentId = event.shipmentId, externalShipmentId = event.externalShipmentId)

            is GuestOrderDetailEvent.OnEArchiveInvoiceClicked -> {
                // Comparing with true means a null flag (no region settings) takes the billing
                // branch, just like false.
                if (getCurrentState().isEArchiveInvoiceDownload == true)
                    downloadEArchive(event.eArchiveUrl)
                else
                    setEvent(GuestOrderDetailEvent.OnBillingClicked(event.eArchiveUrl))
            }

            is GuestOrderDetailEvent.OnClickRefundCancel -> {
                // Stores the chosen product so that a later CreateRefundCancel can read its refund
                // tracking data; the dialog is the confirmation step.
                setState {
                    copy(
                        dialogState = OrderDetailDialogStateEnum.REFUND_CANCEL,
                        selectedProductForRefundCancel = event.product
                    )
                }
            }

            is GuestOrderDetailEvent.DismissDialog -> setState {
                copy(dialogState = null)
            }

            is GuestOrderDetailEvent.CreateRefundCancel -> {
                // If no product was stored first, both request values become empty strings.
                createRefundCancel()
            }

            is GuestOrderDetailEvent.UpdateAddress -> updateAddress(event.orderAddressType)

            is GuestOrderDetailEvent.ShowGiftPackage -> {
                setState { copy(dialogState = OrderDetailDialogStateEnum.GIFT_PACKAGE) }
            }

            else -> setEvent(event)
        }
    }

    /**
     * Asks for the address-update questions of the loaded order and, when there are any, navigates
     * to the update screen carrying them as JSON.
     */
    private fun updateAddress(orderAddressType: OrderAddressTypeEnum) {
        setState { copy(isDialogLoading = true) }
        launch(
            block = {
                val result = ordersRepository.getRoarAddressUpdateQuestion(
                    request = OrderRequestBody(
                        listOf(
                            OrderRequestParameter(
                                key = "oi",
                                value = getCurrentState().orderDetail?.orderNo.toString()
                            ),
                            OrderRequestParameter(
                                key = "eon",
                                value = getCurrentState().orderDetail?.addressUpdateOrderNumber.toString()
                            )
                        )
                    )
                )
                val questionModel = result.data
                if (result.isSuccess && !questionModel.isNullOrEmpty()) {
                    // The loading flag is cleared before the navigate event, so the spinner is
                    // gone when this screen is shown again.
                    setState { copy(isDialogLoading = false) }
                    val orderId = getCurrentState().orderDetail?.orderNo.safeGet()
                    val addressUpdateOrderNumber =
                        getCurrentState().orderDetail?.addressUpdateOrderNumber.orEmpty()
                    val addressType = orderAddressType.typeId
                    val uiModels = result.data?.toUiModel()
                    // Questions are passed to the next screen as JSON; an empty string is sent if encoding fails
                    val extras = try {
                        Json.encodeToString(
                            ListSerializer(OrderUpdateAddressUiModel.serializer()).nullable,
                            uiModels
                        )
                    } catch (e: SerializationException) {
                        // The encoding failure is logged with the model, and navigation still goes
                        // ahead with an empty extras string.
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $uiModels ${e.message}")
                        ""
                    }
                    // The phone comes from the address being edited: SHIPPING uses the shipment
                    // address, and every other type uses the billing address.
                    val phone = if (orderAddressType == OrderAddressTypeEnum.SHIPPING) {
                        getCurrentState().orderDetail?.shipmentAddress?.phoneNumber.orEmpty()
                    } else {
                        getCurrentState().orderDetail?.billingAddress?.phoneNumber.orEmpty()
                    }

                    setEvent(
                        GuestOrderDetailEvent.Navigate(
                            NavSources.NavOrderUpdateAddress(
                                orderId,
                                addressUpdateOrderNumber,
                                addressType,
                                extras,
                                phone
                            )
                        )
                    )
                } else {
                    // Reached when the call fails or returns no questions. The toast text is the
                    // localized string for a fixed key.
                    setState { copy(isDialogLoading = false) }
                    setEvent(
                        GuestOrderDetailEvent.ShowToast(
                            localRemote("order.update.address.err"),
                        )
                    )
                }
            },
            onError = {
                setState { copy(isDialogLoading = false) }
            }
        )

    }


    /**
     * Cancels the refund of the product stored by OnClickRefundCancel, identified by its refund
     * tracking number and cargo id.
     */
    private fun createRefundCancel() {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val shipmentTrackingNumber =
                    getCurrentState().selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundTrackingNumber.orEmpty()
                val shipmentRefundCargoId =
                    getCurrentState().selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundCargoId.orEmpty()
                val result = ordersRepository.cancelShipmentRefund(
                    request = OrderRequestBody(
                        listOf(
                            OrderRequestParameter(
                                key = "shipmentTrackingNumber",
                                value = shipmentTrackingNumber
                            ),
                            OrderRequestParameter(
                                key = "cancelShipmentRefundDefaultCargoId",
                                value = shipmentRefundCargoId
                            )
                        )
                    )
                )
                if (result.isSuccess) {
                    // On success the dialog becomes REFUND_CANCEL_SUCCESS only when data is
                    // exactly true. For false or null data the dialog is simply closed.
                    setState {
                        copy(
                            isLoading = false,
                            dialogState = if (result.data == true) OrderDetailDialogStateEnum.REFUND_CANCEL_SUCCESS else null
                        )
                    }
                    // The order is reloaded so the cancelled refund shows. getOrderDetail sets
                    // isLoading back to true straight after it was cleared here.
                    getOrderDetail()
                } else {
                    // On failure dialogState is left at REFUND_CANCEL, so the confirmation dialog
                    // stays open and no message is shown.
                    setState { copy(isLoading = false) }
                }
            },
            onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    private fun downloadEArchive(eArchiveUrl: String?) {
        // A null or empty URL is ignored without any feedback to the user.
        if (!eArchiveUrl.isNullOrEmpty()) {
            setEvent(GuestOrderDetailEvent.DownloadEArchive(eArchiveUrl))
        }
    }

    /**
     * Navigates to the refund flow. A missing order id becomes an empty string, and the shipment
     * ids are passed through even when null.
     */
    private fun orderRefund(shipmentId: String?, externalShipmentId: String?) {
        setEvent(
            GuestOrderDetailEvent.Navigate(
                NavSources.NavOrderRefund(
                    getCurrentState().orderId.orEmpty(),
                    shipmentId.orEmpty(),
                    externalShipmentId.orEmpty()
                )
            )
        )
    }

    /**
     * Same as orderRefund but opens the cancel flow with the same argument handling.
     */
    private fun orderCancel(shipmentId: String?, externalShipmentId: String?) {
        setEvent(
            GuestOrderDetailEvent.Navigate(
                NavSources.NavOrderCancel(
                    getCurrentState().orderId.orEmpty(),
                    shipmentId.orEmpty(),
                    externalShipmentId.orEmpty()
                )
            )
        )
    }

    /**
     * Public so the screen can trigger the first load; createRefundCancel also calls it to
     * refresh. Missing phone or order id in state become empty strings and are still sent to the
     * repository.
     */
    fun getOrderDetail() {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val phoneNumber = getCurrentState().phoneNumber.orEmpty()
                val orderId = getCurrentState().orderId.orEmpty()
                val result = guestOrderRepository.getNewPasOrderRetail(phoneNumber, orderId)
                if (result.isSuccess) {
                    // orderDetail becomes null when the response carries no data or value.
                    setState {
                        copy(
                            isLoading = false,
                            orderDetail = result.data?.value?.toUiModel()
                        )
                    }
                } else {
                    // The message prefers friendlyMessage and falls back to the exception text. If
                    // that text is a known localization key, its translation is shown; otherwise
                    // the raw text is shown.
                    val errorData = result.friendlyMessage ?: result.exception.orEmpty()
                    SnackBarManager.showSnackBar(
                        SnackBarData(
                            if (isLocalRemoteExist(errorData)) localRemote(errorData) else errorData,
                            false
                        )
                    )
                    // A failed reload clears orderDetail, so a stale order is not kept on screen.
                    // The error branch below, by contrast, keeps the previous orderDetail.
                    setState { copy(isLoading = false, orderDetail = null) }
                }
            },
            onError = {
                setState { copy(isLoading = false) }
            },
        )
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Passes the screen name and class straight to FirebaseService with no state involved.
        firebaseService.sendScreenEvent(
            screenName = screenName,
            screenClass = screenClass
        )
    }

}
