/*
 * Declares the order operations the app can run: order lists and details, address changes with SMS
 * confirmation, delivery appointment dates, cancellation and refund. Every method takes the same
 * OrderRequestBody, suspends, and returns its payload inside a BaseResponse. Callers must
 * therefore run these from a coroutine and fill in the request fields that each call needs.
 * OrdersDi binds OrdersRepository, built on OrdersApi, as the single implementation.
 */
package com.zenlelor.network.orders.repository

import com.zenlelor.models.BaseResponse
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

interface IOrdersRepository {
    suspend fun getGuestOrderListForApp(request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>>

    suspend fun getCustomerOrderList(request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>>

    /**
     * Uses the same request type as getCustomerOrderList, but its payload is one
     * OrderListV2Response object rather than a bare list of OrderListResponseItem.
     */
    suspend fun getCustomerOrderListV2(request: OrderRequestBody): BaseResponse<OrderListV2Response>
    suspend fun getOrderShipmentDetail(request: OrderRequestBody): BaseResponse<OrderDetailResponseModel>
    suspend fun getOfflineOrderList(request: OrderRequestBody): BaseResponse<OfflineOrderListResponse>
    suspend fun getOfflineOrderDetail(request: OrderRequestBody): BaseResponse<OfflineOrderDetailResponse>
    /**
     * The payload is typed Any, so callers must inspect or cast it themselves, because this
     * contract fixes no shape.
     */
    suspend fun getRoarAddressUpdate(request: OrderRequestBody): BaseResponse<Any>
    suspend fun getRoarAddressUpdateQuestion(request: OrderRequestBody): BaseResponse<List<OrderUpdateAddressResponseModel>>
    /**
     * Both appointment-date calls return GetAvailableDatesResponseModel, so one piece of code can
     * render dates from either.
     */
    suspend fun getKolayGelsinAppointmentAvailableDates(request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel>
    suspend fun getHepsiJetAppointmentAvailableDates(request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel>
    suspend fun cancelRequestAjax(request: OrderRequestBody): BaseResponse<CancelRequestAjaxResponseModel>
    suspend fun calculateOrderGiftClubPoint(request: OrderRequestBody): BaseResponse<Double>
    suspend fun refundRequest(request: OrderRequestBody): BaseResponse<RefundRequestResponseModel>
    /**
     * The payload type is nullable here, as it is for the two Boolean? calls below, so a
     * BaseResponse may carry no value. checkChangeAddressCustomerConfirmationSmsCode, by contrast,
     * declares a non-null Boolean.
     */
    suspend fun createShipmentRefund(request: OrderRequestBody): BaseResponse<String?>
    suspend fun createShipmentCancel(request: OrderRequestBody): BaseResponse<CancelShipmentResponseModel>
    suspend fun getAddressList(request: OrderRequestBody): BaseResponse<AddressListModel>
    suspend fun checkChangeAddressCustomerConfirmationSmsCode(request: OrderRequestBody): BaseResponse<Boolean>
    suspend fun sendChangeAddressConfirmationSmsToCustomer(request: OrderRequestBody): BaseResponse<Boolean?>
    suspend fun cancelShipmentRefund(request: OrderRequestBody): BaseResponse<Boolean?>
}
