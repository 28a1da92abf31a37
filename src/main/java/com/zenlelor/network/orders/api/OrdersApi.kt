/*
 * Declares the order endpoints for Retrofit, where every method is a suspend POST that sends one
 * OrderRequestBody as JSON. Callers fill only the fields a given endpoint reads, and each reply is
 * parsed into BaseResponse around an endpoint-specific payload. Every endpoint except the guest
 * order list carries RequiresAuthorization, which tags it as a call for a signed-in customer.
 * Paths are relative and resolve against the base URL of whichever Retrofit instance creates this
 * interface.
 */
package com.zenlelor.network.orders.api

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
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
import retrofit2.http.Body
import retrofit2.http.POST

interface OrdersApi {

    @RequiresAuthorization
    @POST("api/Customer/GetAddressList")
    suspend fun getAddressList(@Body request: OrderRequestBody): BaseResponse<AddressListModel>

    @RequiresAuthorization
    @POST("api/Customer/OrderList")
    suspend fun getCustomerOrderList(@Body request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>>

    /**
     * Unlike getCustomerOrderList, this variant returns a single OrderListV2Response object rather
     * than a bare list of OrderListResponseItem.
     */
    @RequiresAuthorization
    @POST("api/Customer/OrderListV2")
    suspend fun getCustomerOrderListV2(@Body request: OrderRequestBody): BaseResponse<OrderListV2Response>


    /**
     * This endpoint has no RequiresAuthorization, so it is the only one here callable without a
     * signed-in customer. It shares the list item type of the customer order list.
     */
    @POST("api/Common/GetGuestOrderListForApp")
    suspend fun getGuestOrderListForApp(@Body request: OrderRequestBody): BaseResponse<List<OrderListResponseItem>>

    @RequiresAuthorization
    @POST(
        "api/Customer/CalculateOrderRefundItemsGiftClubPoint"
    )
    /**
     * The payload is a bare Double with no wrapper model.
     */
    suspend fun calculateGiftClubPoint(@Body request: OrderRequestBody): BaseResponse<Double>

    @RequiresAuthorization
    @POST("api/Customer/GetOrderShipmentDetail")
    suspend fun getOrderShipmentDetail(@Body request: OrderRequestBody): BaseResponse<OrderDetailResponseModel>

    @RequiresAuthorization
    @POST("api/Customer/RefundRequest")
    suspend fun refundRequest(@Body request: OrderRequestBody): BaseResponse<RefundRequestResponseModel>

    @RequiresAuthorization
    @POST("api/Customer/CancelRequestAjax")
    suspend fun cancelRequestAjax(@Body request: OrderRequestBody): BaseResponse<CancelRequestAjaxResponseModel>

    /**
     * Offline orders use the api/order path prefix rather than api/Customer, and they have their
     * own list and detail response models.
     */
    @RequiresAuthorization
    @POST("api/order/GetOfflineOrderList")
    suspend fun getOfflineOrderList(@Body request: OrderRequestBody): BaseResponse<OfflineOrderListResponse>

    @RequiresAuthorization
    @POST("api/order/GetOfflineOrderDetail")
    suspend fun getOfflineOrderDetail(@Body request: OrderRequestBody): BaseResponse<OfflineOrderDetailResponse>

    /**
     * The payload is typed Any, so Moshi yields whatever generic JSON structure arrives and
     * callers must inspect it themselves.
     */
    @RequiresAuthorization
    @POST("api/Customer/GetRoarAdressUpdate")
    suspend fun getRoarAddressUpdate(@Body request: OrderRequestBody): BaseResponse<Any>

    @RequiresAuthorization
    @POST("api/Customer/GetRoarAdressUpdateQuestion")
    suspend fun getRoarAddressUpdateQuestion(@Body request: OrderRequestBody): BaseResponse<List<OrderUpdateAddressResponseModel>>

    /**
     * This returns a plain String payload, while the matching cancel endpoint below returns a
     * CancelShipmentResponseModel.
     */
    @RequiresAuthorization
    @POST("api/Customer/CreateShipmentRefund")
    suspend fun createShipmentRefund(@Body request: OrderRequestBody): BaseResponse<String?>

    @RequiresAuthorization
    @POST("api/Customer/CreateShipmentCancel")
    suspend fun createShipmentCancel(@Body request: OrderRequestBody): BaseResponse<CancelShipmentResponseModel>

    /**
     * This is paired with the SMS code check call below, and both report only a Boolean outcome.
     */
    @RequiresAuthorization
    @POST("api/Customer/SendChangeAddressConfirmationSmsToCustomer")
    suspend fun sendChangeAddressConfirmationSmsToCustomer(@Body request: OrderRequestBody): BaseResponse<Boolean?>

    @RequiresAuthorization
    @POST("api/Customer/CheckChangeAddressCustomerConfirmationSmsCode")
    suspend fun checkChangeAddressCustomerConfirmationSmsCode(@Body request: OrderRequestBody): BaseResponse<Boolean>

    @RequiresAuthorization
    @POST("api/Customer/CancelShipmentRefund")
    suspend fun cancelShipmentRefund(@Body request: OrderRequestBody): BaseResponse<Boolean?>

    /**
     * Both appointment-date endpoints share GetAvailableDatesResponseModel, so callers can handle
     * either endpoint's dates with the same code.
     */
    @RequiresAuthorization
    @POST("api/Customer/GetHepsiJetAppointmentAvailableDates ")
    suspend fun getHepsiJetAppointmentAvailableDates(@Body request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel>

    @RequiresAuthorization
    @POST("api/Customer/GetKolayGelsinAppointmentAvailableDates")
    suspend fun getKolayGelsinAppointmentAvailableDates(@Body request: OrderRequestBody): BaseResponse<GetAvailableDatesResponseModel>
}
