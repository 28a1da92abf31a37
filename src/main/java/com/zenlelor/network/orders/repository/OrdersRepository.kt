/*
 * Implements the orders repository contract by forwarding each request body to the matching
 * OrdersApi call through the inherited sendRequest helper. Every method takes the same
 * OrderRequestBody type and returns a BaseResponse typed to that endpoint's payload. Control
 * always runs from the caller, into the repository method, into sendRequest, and then into the
 * lambda that calls ordersApi. The class holds no state besides the injected API, so calls do not
 * depend on each other's order.
 */
package com.zenlelor.network.orders.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.orders.api.OrdersApi
import com.zenlelor.network.orders.responsemodel.AddressListModel
import com.zenlelor.network.orders.responsemodel.CancelRequestAjaxResponseModel
import com.zenlelor.network.orders.responsemodel.CancelShipmentResponseModel
import com.zenlelor.network.orders.responsemodel.GetAvailableDatesResponseModel
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailResponse
import com.zenlelor.network.orders.responsemodel.OfflineOrderListResponse
import com.zenlelor.network.orders.responsemodel.OrderDetailResponseModel
import com.zenlelor.network.orders.responsemodel.OrderListResponseItem
import com.zenlelor.network.orders.responsemodel.OrderListV2Response
import com.zenlelor.network.orders.responsemodel.OrderRequestBody
import com.zenlelor.network.orders.responsemodel.OrderUpdateAddressResponseModel
import com.zenlelor.network.orders.responsemodel.RefundRequestResponseModel
import javax.inject.Inject

class OrdersRepository @Inject constructor(
    private val ordersApi: OrdersApi
) : BaseRepository(), IOrdersRepository {

    /**
     * The API call is passed as a lambda rather than as its result, so the request starts only
     * when sendRequest invokes it. How a failure turns into a BaseResponse is decided there, not
     * here.
     */
    override suspend fun getCustomerOrderList(request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>> =
        sendRequest({ ordersApi.getCustomerOrderList(request) })

    /**
     * This uses the same request body as the first list call, but the payload is a single
     * OrderListV2Response rather than a list of items.
     */
    override suspend fun getCustomerOrderListV2(request: OrderRequestBody): BaseResponse<OrderListV2Response> =
        sendRequest({ ordersApi.getCustomerOrderListV2(request) })

    override suspend fun getGuestOrderListForApp(request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>> =
        sendRequest({ ordersApi.getGuestOrderListForApp(request) })

    override suspend fun getOrderShipmentDetail(request: OrderRequestBody): BaseResponse<OrderDetailResponseModel> =
        sendRequest({ ordersApi.getOrderShipmentDetail(request) })

    override suspend fun cancelRequestAjax(request: OrderRequestBody): BaseResponse<CancelRequestAjaxResponseModel> =
        sendRequest({ ordersApi.cancelRequestAjax(request) })

    override suspend fun refundRequest(request: OrderRequestBody): BaseResponse<RefundRequestResponseModel> =
        sendRequest({ ordersApi.refundRequest(request) })

    /**
     * The repository method name differs from the API method it calls (calculateGiftClubPoint), so
     * renaming either side must keep this mapping. The payload is a bare Double.
     */
    override suspend fun calculateOrderGiftClubPoint(request: OrderRequestBody): BaseResponse<Double> =
        sendRequest({ ordersApi.calculateGiftClubPoint(request) })

    /**
     * The three shipment cancel and refund calls return different payload types: a model here,
     * then a Boolean, then a String.
     */
    override suspend fun createShipmentCancel(request: OrderRequestBody): BaseResponse<CancelShipmentResponseModel> =
        sendRequest({ ordersApi.createShipmentCancel(request) })

    override suspend fun cancelShipmentRefund(request: OrderRequestBody): BaseResponse<Boolean?> =
        sendRequest({ ordersApi.cancelShipmentRefund(request) })

    override suspend fun createShipmentRefund(request: OrderRequestBody): BaseResponse<String?> =
        sendRequest({ ordersApi.createShipmentRefund(request) })

    override suspend fun getAddressList(request: OrderRequestBody): BaseResponse<AddressListModel> =
        sendRequest({ ordersApi.getAddressList(request) })

    /**
     * Both appointment-date methods share GetAvailableDatesResponseModel, so callers can handle
     * either result with the same code.
     */
    override suspend fun getKolayGelsinAppointmentAvailableDates(request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel> =
        sendRequest({ ordersApi.getKolayGelsinAppointmentAvailableDates(request) })

    override suspend fun getHepsiJetAppointmentAvailableDates(request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel> =
        sendRequest({ ordersApi.getHepsiJetAppointmentAvailableDates(request) })

    override suspend fun getRoarAddressUpdateQuestion(request: OrderRequestBody): BaseResponse<List<OrderUpdateAddressResponseModel>> =
        sendRequest({ ordersApi.getRoarAddressUpdateQuestion(request) })

    /**
     * Sending the confirmation SMS and checking its code are separate calls, and nothing here
     * links them, so the caller must order them.
     */
    override suspend fun sendChangeAddressConfirmationSmsToCustomer(request: OrderRequestBody): BaseResponse<Boolean?> =
        sendRequest({ ordersApi.sendChangeAddressConfirmationSmsToCustomer(request) })

    override suspend fun checkChangeAddressCustomerConfirmationSmsCode(request: OrderRequestBody): BaseResponse<Boolean> =
        sendRequest({ ordersApi.checkChangeAddressCustomerConfirmationSmsCode(request) })

    /**
     * The payload is typed Any, so callers get no compile-time shape and must check or cast the
     * result themselves.
     */
    override suspend fun getRoarAddressUpdate(request: OrderRequestBody): BaseResponse<Any> =
        sendRequest({ ordersApi.getRoarAddressUpdate(request) })

    override suspend fun getOfflineOrderList(request: OrderRequestBody): BaseResponse<OfflineOrderListResponse> =
        sendRequest({ ordersApi.getOfflineOrderList(request) })

    /**
     * Offline order detail uses its own response type, separate from OrderDetailResponseModel used
     * for shipment detail.
     */
    override suspend fun getOfflineOrderDetail(request: OrderRequestBody): BaseResponse<OfflineOrderDetailResponse> =
        sendRequest({ ordersApi.getOfflineOrderDetail(request) })
}
