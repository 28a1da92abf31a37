/*
 * Backs the order detail screen by turning navigation arguments, region settings, remote config
 * and login state into an OrderDetailState, then mapping each OrderDetailEvent to a state change,
 * a repository call or an event re-emitted for the screen. Network work runs inside launch blocks:
 * order detail, refund cancel and the address-update question go through IOrdersRepository, while
 * the PDF form link is resolved with a direct OkHttp call on formClient. A successful refund
 * cancel calls getOrderDetail again so the shown order reflects it, and every loading flag set
 * before a request is cleared on every success, failure and error path.
 */
package com.zenlelor.profile.orders.detail

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.OrderAddressTypeEnum
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.managers.SnackBarManager
import com.zenlelor.util.sendLog
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

class OrderDetailViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val remoteConfig: IRemoteConfig,
    private val ordersRepository: IOrdersRepository,
    private val authManager: IAuthenticationSharedPref,
    @Named("formClient") private val formClient: OkHttpClient,
    private val settingsSharedPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
) : BaseViewModel<OrderDetailState, OrderDetailEvent>() {

    /**
     * Read once in init from the saved-state key isFromCheckout; it is kept outside
     * OrderDetailState, so changing it never goes through setState.
     */
    var isFromCheckout: Boolean = false

    init {
        isFromCheckout = savedStateHandle.get<Boolean?>("isFromCheckout").safeGetFalse()
        // Overwrites the default state from createInitialState with the navigation arguments and
        // settings; orderId may stay null here, and later requests then send an empty string via
        // orEmpty.
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean?>("isFullScreen").safeGetFalse(),
                orderId = savedStateHandle.get<String?>("orderId"),
                isCargoTrackingEnabledByRegionalSettings = ContentManager.regionsSettingModel?.cargoTrackingEnabled,
                isEArchiveInvoiceDownload = ContentManager.regionsSettingModel?.eArchiveInvoiceDownload,
                isLogin = authManager.getAuthModel()?.accessToken != null,

                enableGuestUserOrderRefund = remoteConfig.isEnableGuestUserOrderRefund(
                    settingsSharedPref.getCultureModel()?.languageCulture ?: "tr-TR"
                ),
                orderProgressFromOrderList = if (savedStateHandle.contains("orderProgress"))
                    savedStateHandle.get<Int>("orderProgress")
                else null,
                isRightToLeftLanguage = settingsSharedPref.getCultureModel()?.isRightToLeftLanguage.safeGetFalse()
            )
        }
    }

    /**
     * Starting state before init copies navigation arguments and settings into it.
     */
    override fun createInitialState() = OrderDetailState()

    /**
     * Orders events become navigation, dialogs or requests; any event not matched below is passed
     * straight back to the screen through setEvent.
     */
    override fun onTriggerEvent(event: OrderDetailEvent) {
        when (event) {
            /** Orders **/
            is OrderDetailEvent.OnClickOrderCancel -> orderCancel(event.shipmentId, event.externalShipmentId)
            is OrderDetailEvent.OnClickOrderRefund -> orderRefund(event.shipmentId, event.externalShipmentId)
            is OrderDetailEvent.OnEArchiveInvoiceClicked -> {
                /** If feature is enable **/
                if (currentState.isEArchiveInvoiceDownload == true) {
                    // Only an explicit true enables the download; null or false region settings
                    // route the click to OnBillingClicked with the same URL instead.
                    downloadEArchive(event.eArchiveUrl)
                } else {
                    /** if not, pass the billing click on to the screen **/
                    setEvent(
                        OrderDetailEvent.OnBillingClicked(
                            event.eArchiveUrl
                        ))
                }
            }

            is OrderDetailEvent.OnClickRefundCancel -> setState {
                // Remembers the chosen product because createRefundCancel later reads its refund
                // tracking data from currentState, not from the event.
                copy(
                    dialogState = OrderDetailDialogStateEnum.REFUND_CANCEL,
                    selectedProductForRefundCancel = event.product
                )
            }

            is OrderDetailEvent.DismissDialog -> setState {
                // Clearing the error fields with the dialog keeps an old error from showing up on
                // the next ERROR dialog.
                copy(dialogState = null, dialogErrorTitle = null, dialogErrorMessage = null)
            }

            is OrderDetailEvent.CreateRefundCancel -> createRefundCancel()

            is OrderDetailEvent.UpdateAddress -> updateAddress(event.orderAddressType)

            is OrderDetailEvent.ShowGiftPackage -> setState {
                // Only the dialog type changes; the gift package content comes from orderDetail
                // already in state.
                copy(dialogState = OrderDetailDialogStateEnum.GIFT_PACKAGE)
            }

            is OrderDetailEvent.GetPdfUrl -> getPdfUrlFromRepository(event.formLink.orEmpty())
            is OrderDetailEvent.Navigate -> {
                // The flag is stored before re-emitting, so the screen sees the updated state when
                // it handles the navigation; getPdfUrlFromRepository passes false here.
                setState { copy(isOrderDetailRequestEnabled = event.isOrderDetailRequestEnabled) }
                setEvent(event)
            }

            else -> setEvent(event)
        }
    }

    /**
     * Resolves a form link to a PDF address and navigates to the form screen, otherwise tells the
     * user the document is still being prepared.
     */
    private fun getPdfUrlFromRepository(htmlUrl: String) {
        launch({
            try {
                // An empty or malformed htmlUrl makes OkHttp's url() throw
                // IllegalArgumentException, which lands in the catch below and shows the same
                // snack bar.
                val request =
                    Request.Builder().url(htmlUrl).build()

                // execute() is a blocking call, and use closes the response on every path.
                formClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // Quotes are stripped because the body may be a JSON string, so
                        // "\"form.pdf\"" becomes form.pdf; a null body turns into the text null,
                        // which fails the .pdf check below.
                        val responseStr = response.body?.string()?.replace("\"", "").toString()
                        if (responseStr.isNotEmpty() && responseStr.endsWith(".pdf")) {
                            // Routed through onTriggerEvent, not setEvent, so the Navigate branch
                            // also stores isOrderDetailRequestEnabled = false.
                            onTriggerEvent(
                                OrderDetailEvent.Navigate(
                                    NavSources.NavOrderFormScreen(responseStr),
                                    isOrderDetailRequestEnabled = false
                                )
                            )
                        } else {
                            // Show snack bar
                            setEvent(
                                OrderDetailEvent.ShowSnackBar(
                                    localRemote("document.preparing"),
                                    isSuccess = true
                                )
                            )
                        }
                    } else {
                        // Show snack bar
                        setEvent(
                            OrderDetailEvent.ShowSnackBar(
                                localRemote("document.preparing"),
                                isSuccess = true
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                // Show snack bar
                setEvent(
                    OrderDetailEvent.ShowSnackBar(
                        localRemote("document.preparing"),
                        isSuccess = true
                    )
                )
            }
        })
    }

    /**
     * Fetches the address-update question for this order and, if it is non-empty, opens the
     * update-address screen with the question serialized as JSON.
     */
    private fun updateAddress(orderAddressType: OrderAddressTypeEnum) {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val roarUpdateQuestion = ordersRepository.getRoarAddressUpdateQuestion(
                    request = OrderRequestBody(
                        parameters = listOf(
                            OrderRequestParameter(
                                key = "oi",
                                value = currentState.orderDetail?.orderNo.toString()
                            ),
                            OrderRequestParameter(
                                key = "eon",
                                value = currentState.orderDetail?.addressUpdateOrderNumber.toString()
                            )
                        )
                    )
                )
                val roarUpdateQuestionData = roarUpdateQuestion.data
                if (roarUpdateQuestion.isSuccess && roarUpdateQuestionData?.isNotEmpty() == true) {
                    // Loader is cleared before navigating; the else branch and errorBlock clear it
                    // as well, so no path leaves showLoader true.
                    setState { copy(isLoading = false) }
                    setEvent(
                        OrderDetailEvent.Navigate(
                            navSources = NavSources.NavOrderUpdateAddress(
                                orderNo = currentState.orderDetail?.orderNo.safeGet(),
                                eon = currentState.orderDetail?.addressUpdateOrderNumber
                                    .orEmpty(),
                                addressType = orderAddressType.typeId,
                                addressList = try {
                                    // The question is passed to the route as a JSON string; a
                                    // serialization failure is logged and an empty string is sent
                                    // instead.
                                    Json.encodeToString(
                                        roarUpdateQuestionData?.toUiModel()
                                    )
                                } catch (ex: SerializationException) {
                                    TimberTagsEnum.Error.sendLog(
                                        "encodeToString:model = " + roarUpdateQuestionData?.toUiModel() + " " + ex.message
                                    )
                                    ""
                                },
                                phoneNumber = when (orderAddressType) {
                                    // SHIPPING uses the shipment address phone number; every other
                                    // address type falls back to the billing address.
                                    OrderAddressTypeEnum.SHIPPING -> currentState.orderDetail?.shipmentAddress?.phoneNumber
                                        .orEmpty()

                                    else -> currentState.orderDetail?.billingAddress?.phoneNumber
                                        .orEmpty()
                                }
                            )
                        )
                    )
                } else {
                    // A failed call and a successful call with empty data both end in the same
                    // toast.
                    setState { copy(isLoading = false) }
                    setEvent(
                        OrderDetailEvent.ShowToast(
                            localRemote("order.update.address.err")
                        )
                    )
                }

            },
            onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Cancels the refund shipment of the product chosen in OnClickRefundCancel, then reloads the
     * order detail.
     */
    private fun createRefundCancel() {
        setState { copy(isLoading = true) }
        launch(
            {
                // With no selected product or tracking data, both values become empty strings and
                // the request is still sent.
                val shipmentTrackingNumber =
                    currentState.selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundTrackingNumber.orEmpty()

                val shipmentRefundCargoId =
                    currentState.selectedProductForRefundCancel?.refundTrackingData?.shipmentRefundCargoId.orEmpty()

                val response = ordersRepository.cancelShipmentRefund(
                    request = OrderRequestBody(
                        parameters = listOf(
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

                // isSuccess covers only the transport; the Boolean in data decides whether the
                // success dialog is shown.
                when (response.isSuccess) {
                    true -> {
                        // A null data is treated as false: the dialog closes without a success
                        // message, but the order is still reloaded.
                        val isSuccess = response.data ?: false
                        setState {
                            copy(
                                dialogState = if (isSuccess) OrderDetailDialogStateEnum.REFUND_CANCEL_SUCCESS else null,
                                isLoading = false
                            )
                        }
                        // Runs on both data outcomes, so the refund status on screen is refreshed
                        // even when no success dialog appears.
                        getOrderDetail()
                    }

                    else -> {
                        // The ERROR dialog reads error and errorTitle; DismissDialog clears them
                        // again.
                        setState {
                            copy(
                                dialogState = OrderDetailDialogStateEnum.ERROR,
                                dialogErrorMessage = response.exception,
                                dialogErrorTitle = localRemote("refund.cancel.fail.title"),
                                isLoading = false
                            )
                        }
                    }

                }
            }, onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * A null or empty URL is silently ignored, with no event or message.
     */
    private fun downloadEArchive(eArchiveUrl: String?) {
        if (!eArchiveUrl.isNullOrEmpty()) setEvent(OrderDetailEvent.DownloadEArchive(eArchiveUrl))
    }

    /**
     * Refund and cancel differ only in the route; both pass the shipment ids through unchanged and
     * use an empty orderId when none was given.
     */
    private fun orderRefund(
        shipmentId: String?,
        externalShipmentId: String?
    ) {
        setEvent(
            OrderDetailEvent.Navigate(
                navSources = NavSources.NavOrderRefund(
                    orderId = currentState.orderId.orEmpty(),
                    shipmentId = shipmentId.orEmpty(),
                    externalShipmentId = externalShipmentId.orEmpty()
                )
            )
        )
    }

    private fun orderCancel(
        shipmentId: String?,
        externalShipmentId: String?
    ) {
        setEvent(
            OrderDetailEvent.Navigate(
                navSources = NavSources.NavOrderCancel(
                    orderId = currentState.orderId.orEmpty(),
                    shipmentId = shipmentId.orEmpty(),
                    externalShipmentId = externalShipmentId.orEmpty()
                )
            )
        )
    }

    /**
     * Loads the shipment detail for the orderId in state; also called after a refund cancel to
     * refresh the screen.
     */
    fun getOrderDetail() {
        setState { copy(isLoading = true) }

        // isLoading is cleared on success, on failure and in errorBlock.
        launch({
            val response = ordersRepository.getOrderShipmentDetail(
                request = OrderRequestBody(
                    listOf(
                        OrderRequestParameter(
                            key = "oid",
                            value = currentState.orderId.orEmpty()
                        )
                    )
                )
            )
            // On failure the old detail is dropped and orderDetail becomes null.
            when (response.isSuccess) {
                true -> setState {
                    copy(
                        orderDetail = response.data?.toUiModel(),
                        isLoading = false
                    )
                }

                else -> {
                    // Message priority is friendlyMessage, then exception, then an empty string.
                    val exceptionMessage = response.friendlyMessage ?: response.exception ?: ""
                    // The message is first tried as a localization key; if no such key exists, it
                    // is shown as is.
                    val snackBarMessage =
                        if (isLocalRemoteExist(exceptionMessage)) localRemote(exceptionMessage) else exceptionMessage
                    // Shown through the global SnackBarManager rather than a ShowSnackBar event,
                    // so the screen's event handling is not involved.
                    SnackBarManager.showSnackBar(SnackBarData(snackBarMessage, false))
                    setState { copy(orderDetail = null, isLoading = false) }
                }
            }
        }, onError = {
            setState { copy(isLoading = false) }
        })
    }

    /** Firebase STARTS  **/
    fun sendScreenEvent(screenName: String, screenClass: String) {
        // Passes the screen name and class straight to FirebaseService with no change to state.
        firebaseService.sendScreenEvent(
            screenName = screenName,
            screenClass = screenClass
        )
    }

    /** Firebase ENDS **/
}
