/*
 * Drives the screen for cancelling items of one order shipment. It keeps the screen's data in a
 * single immutable state and replaces it through setState. On creation it reads the order,
 * shipment and external shipment ids from the saved state and loads the cancel info, which becomes
 * orderCancelUiModel. User events change a single shipment item at a time: its checked flag,
 * quantity, reason or description. The CreateCancel event then sends only the checked items and
 * turns the response into a success or error dialog state. Every edit event needs the cancel info
 * to have loaded first; until then the edits change nothing.
 */
package com.zenlelor.profile.orders.cancel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.network.orders.repository.IOrdersRepository
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderRequestParameter
import com.zenlelor.profile.orders.model.CancelRequestBody
import com.zenlelor.profile.orders.model.OrderCancelDialogStateEnum
import com.zenlelor.profile.orders.model.OrderCancelUiModel
import com.zenlelor.profile.orders.model.ShipmentCancelItemUiModel
import com.zenlelor.profile.orders.model.ShipmentCancelTypeUiModel
import com.zenlelor.profile.orders.model.toUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Gets the saved state for its navigation ids, the orders repository for both network calls and
 * the Firebase service only for screen events.
 */
class OrderCancelViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val ordersRepository: IOrdersRepository,
    private val firebaseService: FirebaseService,
) : BaseViewModel<OrderCancelState, OrderCancelEvent>() {

    init {
        // Nothing is loaded when orderId is missing: the state keeps its defaults and no request
        // is made, even if the shipment ids are present.
        savedStateHandle.get<String>("orderId")?.let {
            setState {
                copy(
                    orderId = it,
                    shipmentId = savedStateHandle.get<String>("shipmentId"),
                    externalShipmentId = savedStateHandle.get<String>("externalShipmentId"),
                )
            }
            // Runs after the ids are in state, because getOrderCancelInfo reads them from
            // currentState to build its request.
            getOrderCancelInfo()
        }
    }

    override fun createInitialState() = OrderCancelState()

    override fun onTriggerEvent(event: OrderCancelEvent) {
        // The event is handed to setEvent before it is handled, so every event goes through there,
        // including those that end up changing no state.
        setEvent(event)
        when (event) {
            is OrderCancelEvent.ClickProduct -> {
                selectProduct(selectedProduct = event.product, isSelected = event.isSelected)
            }

            is OrderCancelEvent.SelectCancelReason -> {
                selectCancelReason(selectedProduct = event.product, cancelReason = event.cancelReason)
            }

            is OrderCancelEvent.SelectCancelDescription -> {
                selectCancelDescription(selectedProduct = event.product, cancelDescription = event.cancelDescription)
            }

            is OrderCancelEvent.CreateCancel -> {
                createShipmentCancel()
            }

            is OrderCancelEvent.SelectQuantity -> {
                selectQuantity(selectedProduct = event.product, selectedQuantity = event.selectedQuantity)
            }

            is OrderCancelEvent.DismissDialog -> {
                // Clears the exception together with the dialog, so a later error dialog never
                // shows a stale exception.
                setState {
                    copy(
                        dialogState = null,
                        cancelErrorPopupMessage = null
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Same pattern as the other item edits: the item is matched by orderItemId, and every item
     * sharing that id is changed. If the cancel info is not loaded this does nothing. If
     * shipmentCancelItems is null it stays null.
     */
    private fun selectQuantity(selectedProduct: ShipmentCancelItemUiModel, selectedQuantity: Int) {
        currentState.orderCancelUiModel?.let { orderCancelUiModel ->
            val shipmentItems =
                orderCancelUiModel.shipmentCancelItems?.shipmentItems?.map { shipmentItem ->
                    if (shipmentItem.orderItemId == selectedProduct.orderItemId) {
                        shipmentItem.copy(
                            selectedQuantity = selectedQuantity
                        )
                    } else shipmentItem
                }

            // The new item list is copied into new parent objects, so the state gets a new value
            // instead of being changed in place.
            val newOrderCancelUiModel = orderCancelUiModel.copy(
                shipmentCancelItems = orderCancelUiModel.shipmentCancelItems?.copy(
                    shipmentItems = shipmentItems
                )
            )
            setState {
                copy(
                    orderCancelUiModel = newOrderCancelUiModel
                )
            }
        }
    }

    /**
     * Stores the free-text description on the matched item. A null value clears it, and
     * createShipmentCancel later sends it as an empty string.
     */
    private fun selectCancelDescription(selectedProduct: ShipmentCancelItemUiModel, cancelDescription: String?) {
        currentState.orderCancelUiModel?.let { orderCancelUiModel ->
            val shipmentItems =
                orderCancelUiModel.shipmentCancelItems?.shipmentItems?.map { shipmentItem ->
                    if (shipmentItem.orderItemId == selectedProduct.orderItemId) {
                        shipmentItem.copy(
                            cancelDescription = cancelDescription
                        )
                    } else shipmentItem
                }

            val newOrderCancelUiModel = orderCancelUiModel.copy(
                shipmentCancelItems = orderCancelUiModel.shipmentCancelItems?.copy(
                    shipmentItems = shipmentItems
                )
            )
            setState {
                copy(
                    orderCancelUiModel = newOrderCancelUiModel
                )
            }
        }
    }

    /**
     * Loading is switched on before the coroutine starts, and both the success path and catchBlock
     * switch it off again.
     */
    private fun createShipmentCancel() {
        setState {
            copy(
                isLoading = true
            )
        }

        launch(
            block = {
                // Only the checked items are sent for cancellation
                val model: List<CancelRequestBody>? = currentState.orderCancelUiModel?.shipmentCancelItems?.shipmentItems?.filter {
                    // A null itemIsChecked counts as unchecked here. If nothing is checked the
                    // list is empty, and it encodes as "[]".
                    it.itemIsChecked == true
                }?.map { shipmentCancelItem ->
                    CancelRequestBody(
                        CancelDescription = shipmentCancelItem.cancelDescription ?: "",
                        CancelTypeId = shipmentCancelItem.cancelReason?.value.safeGet(),
                        OrderItemId = shipmentCancelItem.orderItemId.safeGet(),
                        Quantity = shipmentCancelItem.selectedQuantity.safeGetOne()
                    )
                }

                val shipmentCancelItemsModel = try {
                    // The serializer is worked out from the declared type
                    // List<CancelRequestBody>?, so a null model (cancel info not loaded) encodes
                    // as "null".
                    Json.encodeToString(
                        serializer = Json.serializersModule.serializer(),
                        value = model
                    )
                } catch (exception: SerializationException) {
                    // An encoding failure does not stop the request: it is logged, and an empty
                    // string is sent as the shipmentCancelItems value.
                    TimberTagsEnum.Error.sendLog(
                        "encodeToString:model = $model ${exception.message}"
                    )
                    ""
                }
                val parameters = listOf(
                    OrderRequestParameter(key = "orderId", value = currentState.orderId ?: ""),
                    OrderRequestParameter(key = "shipmentId", value = currentState.shipmentId ?: ""),
                    OrderRequestParameter(
                        key = "externalShipmentId",
                        value = currentState.externalShipmentId ?: ""
                    ),
                    OrderRequestParameter(
                        key = "shipmentCancelItems", value = shipmentCancelItemsModel
                    )
                )
                val result = ordersRepository.createShipmentCancel(
                    request = OrderRequestBody(
                        parameters = parameters
                    )
                )

                setState {
                    // The exception is kept only on failure, so the dialog can show it until
                    // DismissDialog clears it.
                    copy(
                        isLoading = false,
                        dialogState = if (result.isSuccess) OrderCancelDialogStateEnum.CANCEL_SUCCESS else OrderCancelDialogStateEnum.CANCEL_ERROR,
                        cancelErrorPopupMessage = if (result.isSuccess) null else result.exception
                    )
                }
            },
            onError = {
                setState {
                    // A thrown error shows the error dialog but leaves any earlier exception in
                    // state as it was.
                    copy(
                        isLoading = false,
                        dialogState = OrderCancelDialogStateEnum.CANCEL_ERROR
                    )
                }
            }
        )
    }

    /**
     * Stores the chosen cancel type on the matched item. At submit time its value is passed
     * through safeGet to become the request id.
     */
    private fun selectCancelReason(selectedProduct: ShipmentCancelItemUiModel, cancelReason: ShipmentCancelTypeUiModel?) {
        currentState.orderCancelUiModel?.let { orderCancelUiModel ->
            val shipmentItems =
                orderCancelUiModel.shipmentCancelItems?.shipmentItems?.map { shipmentItem ->
                    if (shipmentItem.orderItemId == selectedProduct.orderItemId) {
                        shipmentItem.copy(
                            cancelReason = cancelReason
                        )
                    } else shipmentItem
                }

            val newOrderCancelUiModel = orderCancelUiModel.copy(
                shipmentCancelItems = orderCancelUiModel.shipmentCancelItems?.copy(
                    shipmentItems = shipmentItems
                )
            )
            setState {
                copy(
                    orderCancelUiModel = newOrderCancelUiModel
                )
            }
        }
    }

    /**
     * When isSelected is given it is applied directly. When it is null the flag is toggled: true
     * becomes false and false becomes true, but null stays null.
     */
    private fun selectProduct(selectedProduct: ShipmentCancelItemUiModel, isSelected: Boolean?) {
        currentState.orderCancelUiModel?.let { orderCancelUiModel ->
            val shipmentItems =
                orderCancelUiModel.shipmentCancelItems?.shipmentItems?.map { shipmentItem ->
                    if (selectedProduct.orderItemId == shipmentItem.orderItemId) {
                        // Without an explicit selection the checked state is toggled
                        isSelected?.let {
                            shipmentItem.copy(itemIsChecked = it)
                        } ?: run {
                            // Example: an item with itemIsChecked = null that is clicked without
                            // isSelected stays null, so it is never sent for cancellation.
                            shipmentItem.copy(itemIsChecked = if (shipmentItem.itemIsChecked != null) shipmentItem.itemIsChecked?.not() else null)
                        }
                    } else shipmentItem
                }

            val newOrderCancelUiModel = orderCancelUiModel.copy(
                shipmentCancelItems = orderCancelUiModel.shipmentCancelItems?.copy(
                    shipmentItems = shipmentItems
                )
            )
            setState {
                copy(
                    orderCancelUiModel = newOrderCancelUiModel
                )
            }
        }
    }

    /**
     * Loads what can be cancelled for the shipment in state. It must run after init has stored the
     * ids.
     */
    private fun getOrderCancelInfo() {
        setState {
            copy(
                isLoading = true
            )
        }
        // Each parameter uses a short name and also passes the matching long id name as a third
        // positional argument. Missing ids are sent as empty strings.
        launch(
            block = {
                val parameters = listOf(
                    OrderRequestParameter(
                        key = "oid",
                        value = currentState.orderId
                            ?: "",
                        "orderId"
                    ),
                    OrderRequestParameter(
                        key = "sid",
                        value = currentState.shipmentId
                            ?: "",
                        "shipmentId"
                    ),
                    OrderRequestParameter(
                        key = "esid",
                        value = currentState.externalShipmentId ?: "",
                        "externalShipmentId"
                    ),
                )
                val result = ordersRepository.cancelRequestAjax(request = OrderRequestBody(parameters = parameters))
                val data = result.data
                if (result.isSuccess && data?.shipmentCancelInfo != null) {
                    // Inside copy, orderId, shipmentId and externalShipmentId are the state's own
                    // fields, so the UI model repeats the ids that init stored.
                    setState {
                        copy(
                            isLoading = false,
                            orderCancelUiModel = OrderCancelUiModel(
                                orderId = orderId,
                                shipmentId = shipmentId,
                                externalShipmentId = externalShipmentId,
                                shipmentCancelItems = data?.shipmentCancelInfo?.toUiModel(),
                                cancelTypes = data?.cancelTypes?.map {
                                    // Each cancel type is turned into a ShipmentCancelTypeUiModel,
                                    // and these are the values selectCancelReason later stores on
                                    // items.
                                    it.toUiModel()
                                }
                            )
                        )
                    }
                } else {
                    // This path covers a failed result, a missing data object and a response
                    // without shipmentCancelInfo. All three show the cancel error dialog.
                    setState {
                        copy(
                            isLoading = false,
                            dialogState = OrderCancelDialogStateEnum.CANCEL_ERROR,
                        )
                    }
                }
            },
            onError = {
                setState {
                    // A thrown error only ends loading: no dialog is set and orderCancelUiModel
                    // stays null, so the later edit events do nothing.
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    /**
     * Only forwards the screen name and class to the Firebase service and does not touch the
     * state.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName = screenName, screenClass = screenClass)
    }
}
