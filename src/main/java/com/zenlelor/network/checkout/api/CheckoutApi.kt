/*
 * Declares the Retrofit endpoints behind checkout: pickup-point and store lookup, address and
 * cargo selection, payment type and installment setup, order preparation and creation, and
 * post-payment status and summary. Retrofit generates the implementation at runtime, every call is
 * a suspend function, and all calls but the last wrap their payload in BaseResponse. Most POST
 * calls send one ApiParameterList body, so the keys the server sees are chosen by the caller.
 * ScanAndGo endpoints run parallel to the regular payment-type, prepare, installment and
 * create-order calls, though some return different types. Nothing here enforces a call order;
 * sequencing is left to callers.
 */
package com.zenlelor.network.checkout.api

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.responseModel.AppToAppPaymentResponseModel
import com.zenlelor.network.checkout.responseModel.CardLoyaltyPointResponse
import com.zenlelor.network.checkout.responseModel.LoyaltyCardPointResponse
import com.zenlelor.network.checkout.responseModel.CheckOnDeliveryResponseModel
import com.zenlelor.network.checkout.responseModel.CreateOrderCreditCardModelResult
import com.zenlelor.network.checkout.responseModel.CreateOrderOnDeliveryResponseModel
import com.zenlelor.network.checkout.responseModel.CreateOrderResult
import com.zenlelor.network.checkout.responseModel.CustomerAddressListModel
import com.zenlelor.network.checkout.responseModel.CustomerCargoListModel
import com.zenlelor.network.checkout.responseModel.GetPaymentTypeListModel
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModel
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModelSAG
import com.zenlelor.network.checkout.responseModel.PrepareOrderModel
import com.zenlelor.network.checkout.responseModel.SendOnDeliveryConfirmationSmsModel
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.checkout.responseModel.city.ProductStockForPickUpPoint
import com.zenlelor.network.checkout.responseModel.city.ProductStockForStore
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryResponse
import com.zenlelor.network.common.BypassHostChange
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.shoppingCart.model.BasketPreviewResponse
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CheckoutApi {

    /**
     * Wire key names for checkout parameters. Several values differ from their constant names, so
     * a key seen in a captured request must be searched by value, not by name. Changing a value
     * changes the key the server receives wherever the constant is used.
     */
    object Queries {
        const val shippingAddressID = "shippingAddressId"
        const val regionId = "regionId"
        const val cargoLocationID = "cargoLocationId"
        const val paymentType = "paymentType"
        const val isHepsiPay = "isHepsiPay"
        const val installmentCount = "installmentCount"
        const val binCode = "binCode"
        const val bankInstallmentId = "bankInstallmentId"
        const val paymentTypeId = "pti"
        const val orderTypeId = "orderTypeId"
        const val cardNumber = "cardNumber"
        const val securityCode = "securityCode"
        const val expireMonth = "cardMonth"
        const val expireYear = "cardYear"
        const val cardToken = "cardToken"
        const val pinCode = "cc"
        const val billingAddressID = "billingAddressId"

        /**
         * Note that the short values here and in CreateOrderQueries are plain strings with no
         * compile-time check against the server, so a typo only shows up as a rejected or ignored
         * parameter.
         */
        const val scanAndGobinCode = "bc"
        const val orderIndex = "orderIndex"

        const val bankBinCode = "bbc"
        const val mobilePhone = "mp"

        const val isOnDeliveryPaymentCreditCard = "occ"
    }

    /**
     * Second, shorter key set. Some concepts share a constant name with Queries but map to
     * different strings: cardNumber is "cardNumber" there and "cn" here, and installmentCount is
     * "installmentCount" there and "ic" here. The two objects are therefore not interchangeable.
     * Only cardToken has the same value in both.
     */
    object CreateOrderQueries {
        const val installmentId = "bii"
        const val point ="pa"

        const val cargoFirmId = "ci"

        const val cardNumber = "cn"
        const val securityNumber = "sc"
        const val expireMonth = "em"
        const val expireYear = "ey"

        const val installmentCount = "ic"
        const val cardToken = "cardToken"

    }

    /**
     * The country and city ids go out as URL query strings, not as a body. Both lookups return the
     * same CityDistrict element type as the physical-store city and county calls.
     */
    @GET("api/common/GetCitiesForPickUpPoint")
    suspend fun getCitiesForPickUpPoint(@Query("countryId") countryId : String): BaseResponse<List<CityDistrict>>

    @GET("api/common/GetCountiesForPickUpPoint")
    suspend fun getCountiesForPickUpPoint(@Query("cityId") cityId : String): BaseResponse<List<CityDistrict>>

    @POST("api/common/StoresOnMap")
    suspend fun getNearStores(@Body request: ApiParameterList): BaseResponse<List<ProductStockForStore>>

    /**
     * The list element is nullable, unlike the other store and pickup-point lists, so callers must
     * filter or handle null entries before use.
     */
    @POST("api/Common/GetWarehouseListOnMap")
    suspend fun getWarehouseListOnMap(@Body request: ApiParameterList): BaseResponse<List<ProductStockForPickUpPoint>>

    /**
     * One of the few authorized GET calls. Both ids are required query values, and an empty string
     * is still sent as an empty parameter.
     */
    @RequiresAuthorization
    @GET("api/common/GetWareHouseListForPickUpPoint")
    suspend fun getWareHouseListForPickUpPoint(
        @Query("cityId") cityId : String?,
        @Query("countyId") countyId : String?
    ) : BaseResponse<MutableList<ProductStockForPickUpPoint>>

    /**
     * Callers that omit the argument get Kotlin's default body: a fixed countryId plus
     * physicalStoreEnabled set to "true". Passing any list replaces both entries, so a custom
     * request must include them itself if they are still wanted.
     */
    @POST("api/common/getcitiesphysicalstore")
    suspend fun getCitiesPhysicalStore(
        @Body request: ApiParameterList = ApiParameterList(
            listOf(
                ApiParameter(
                    key = "countryId", value = "aa033f1c-ffec-47aa-80d8-60499cd688d7"
                ), ApiParameter(key = "physicalStoreEnabled", value = "true")
            )
        )
    ): BaseResponse<List<CityDistrict>>

    @POST("api/common/getcountiesphysicalstore")
    suspend fun getDistrictsPhysicalStore(@Body request: ApiParameterList): BaseResponse<List<CityDistrict>>

    @RequiresAuthorization
    @POST("api/common/GetPhysicalStoreListv2")
    suspend fun getProductStockForStore(@Body request: ApiParameterList): BaseResponse<List<ProductStockForStore>>

    @RequiresAuthorization
    @POST("api/customer/setclickandcollectaddress")
    suspend fun setClickAndCollectAddress(@Body parameters: ApiParameterList): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/customer/SetCustomerOrderAddress")
    suspend fun setCheckoutAddress(@Body parameters: ApiParameterList): BaseResponse<Any>

    /**
     * Two overloads hit the same path. This one posts caller-supplied parameters, while the next
     * posts with no body at all.
     */
    @RequiresAuthorization
    @POST("api/customer/GetAddressList")
    suspend fun getAddressList(@Body parameters: ApiParameterList): BaseResponse<CustomerAddressListModel>
    @RequiresAuthorization
    @POST("api/customer/GetAddressList")
    suspend fun getAddressList(): BaseResponse<CustomerAddressListModel>

    @RequiresAuthorization
    @POST("api/customer/GetCustomerCargoList")
    suspend fun getCustomerCargoList(): BaseResponse<List<CustomerCargoListModel>>

    @RequiresAuthorization
    @POST("api/customer/SetShoppingCartOrderType")
    suspend fun setShoppingCartOrderType(@Body parameters: ApiParameterList): BaseResponse<Boolean>

    @RequiresAuthorization
    @POST("api/Common/GetPaymentTypeList")
    suspend fun getPaymentTypeList(): BaseResponse<List<GetPaymentTypeListModel>>

    @RequiresAuthorization
    @POST("api/shopping/LoyaltyPointInquiryV2")
    suspend fun getLoyaltyPoints(@Body parameters: ApiParameterList): BaseResponse<CardLoyaltyPointResponse>

    /**
     * Points on a loyalty card given by its number, without the expiry a payment inquiry needs.
     */
    @RequiresAuthorization
    @POST("api/shopping/LoyaltyCardPointInquiry")
    suspend fun getLoyaltyCardPoints(@Body parameters: ApiParameterList): BaseResponse<LoyaltyCardPointResponse>

    @RequiresAuthorization
    @POST("api/customer/SetShoppingCartPaymentType")
    suspend fun setShoppingCartPaymentType(@Body parameters: ApiParameterList): BaseResponse<String>

    /**
     * Setting an installment here returns the refreshed cart summary. The ScanAndGo counterpart
     * returns only a Double, so the two results cannot be handled by shared code.
     */
    @RequiresAuthorization
    @POST("api/customer/SetShoppingCartInstallment")
    suspend fun setShoppingCartInstallment(@Body parameters: ApiParameterList): BaseResponse<ShoppingCartSummaryModel>

    @RequiresAuthorization
    @POST("api/Customer/GetBasketPreview")
    suspend fun getBasketPreview(): BaseResponse<BasketPreviewResponse>

    @RequiresAuthorization
    @POST("api/customer/GetShoppingSummary")
    suspend fun getShoppingSummary(): BaseResponse<ShoppingCartSummaryModel>

    @RequiresAuthorization
    @POST("api/customer/GetSaleContract")
    suspend fun getSaleContract(): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/shopping/PreCalculate")
    suspend fun getPreCalculate(): BaseResponse<PreCalculateDataModel>

    @RequiresAuthorization
    @POST("api/Order/PrepareOrder")
    suspend fun prepareOrder(@Body parameters: ApiParameterList): BaseResponse<PrepareOrderModel>

    /**
     * The card's BIN travels inside the body list rather than as a query. The ScanAndGo variant
     * returns a different element type, InstallmentOptionMobileModelSAG.
     */
    @RequiresAuthorization
    @POST("api/Order/GetInstallmentListByBinCode")
    suspend fun getInstallmentListByBinCode(@Body parameters: ApiParameterList): BaseResponse<MutableList<InstallmentOptionMobileModel>>

    @RequiresAuthorization
    @POST("api/ScanAndGo/GetPaymentTypeListForScanAndGo")
    suspend fun getPaymentTypeListForScanAndGo(): BaseResponse<List<GetPaymentTypeListModel>>


    @RequiresAuthorization
    @POST("api/ScanAndGo/PrepareOrderForScanAndGo")
    suspend fun prepareOrderForScanAndGo(@Body parameters: ApiParameterList): BaseResponse<PrepareOrderModel>

    @RequiresAuthorization
    @POST("api/ScanAndGo/GetInstallmentListByBinCodeForScanAndGo")
    suspend fun getInstallmentListByBinCodeForScanAndGo(@Body parameters: ApiParameterList): BaseResponse<MutableList<InstallmentOptionMobileModelSAG>>

    @RequiresAuthorization
    @POST("api/ScanAndGo/SetShoppingCartInstallmentForScanAndGo")
    suspend fun setShoppingCartInstallmentForScanAndGo(@Body parameters: ApiParameterList): BaseResponse<Double>

    /**
     * Unlike the direct card order call, this returns CreateOrderResult rather than
     * CreateOrderCreditCardModelResult.
     */
    @RequiresAuthorization
    @POST("api/mobilexpress/FinishPaymentProcess")
    suspend fun finishPaymentProcess(@Body parameters: ApiParameterList): BaseResponse<CreateOrderResult>

    @RequiresAuthorization
    @POST("api/order/CheckPaymentStatus")
    suspend fun checkPaymentStatus(@Body parameters: ApiParameterList): BaseResponse<String>

    /**
     * Takes no body or query, so the request itself carries no order details. The same holds for
     * the ScanAndGo free-pay call below.
     */
    @RequiresAuthorization
    @POST("api/Order/createOrderOnFreePay")
    suspend fun createOrderOnFreePay(): BaseResponse<CreateOrderOnDeliveryResponseModel>

    @RequiresAuthorization
    @POST("api/ScanAndGo/CreateOrderOnFreePayForScanAndGo")
    suspend fun createOrderOnFreePayForScanAndGo(): BaseResponse<CreateOrderOnDeliveryResponseModel>

    /**
     * The card order call that callers fill with CreateOrderQueries-style keys. It shares its
     * result type with createOrderForScanAndGo.
     */
    @RequiresAuthorization
    @POST("api/Order/CreateOrderCreditCardV2")
    suspend fun createOrderCreditCard(@Body parameters: ApiParameterList):
            BaseResponse<CreateOrderCreditCardModelResult>

    @RequiresAuthorization
    @POST("api/customer/SetPickupPointAddress")
    suspend fun setPickupPointAddress(@Body parameters: ApiParameterList):
            BaseResponse<String>

    /**
     * The payload type is nullable here, so a successful BaseResponse can still carry no text.
     */
    @RequiresAuthorization
    @POST("api/customer/GetPreInformation")
    suspend fun getPreInformation():
            BaseResponse<String?>

    /**
     * The on-delivery calls share types. Sending the confirmation SMS and checking the customer's
     * code both return SendOnDeliveryConfirmationSmsModel, and the on-delivery order shares
     * CreateOrderOnDeliveryResponseModel with the free-pay calls.
     */
    @RequiresAuthorization
    @POST("api/order/CheckOnDelivery")
    suspend fun checkOnDelivery() : BaseResponse<CheckOnDeliveryResponseModel>

    @RequiresAuthorization
    @POST("api/order/SendOnDeliveryConfirmationSms")
    suspend fun sendOnDeliveryConfirmationSms(@Body parameters: ApiParameterList) : BaseResponse<SendOnDeliveryConfirmationSmsModel>

    @RequiresAuthorization
    @POST("api/order/CheckCustomerConfirmationSmsCode")
    suspend fun checkCustomerConfirmationSmsCode(@Body parameters: ApiParameterList) : BaseResponse<SendOnDeliveryConfirmationSmsModel>

    @RequiresAuthorization
    @POST("api/order/CreateOrderOnDelivery")
    suspend fun createOrderOnDelivery(@Body parameters: ApiParameterList) : BaseResponse<CreateOrderOnDeliveryResponseModel>

    @RequiresAuthorization
    @POST("api/ScanAndGo/CreateOrderForScanAndGo")
    suspend fun createOrderForScanAndGo(@Body parameters: ApiParameterList): BaseResponse<CreateOrderCreditCardModelResult>

    /**
     * Fetches the post-order summary through a parameter list rather than a typed argument, so the
     * key naming the order must come from the caller.
     */
    @RequiresAuthorization
    @POST("api/order/GetOrderSummary")
    suspend fun getOrderSummary(@Body parameters: ApiParameterList): BaseResponse<OrderSummaryResponse>

    @BypassHostChange
    @RequiresAuthorization
    @GET
    suspend fun finishAppToAppPayment(@Url url: String) : AppToAppPaymentResponseModel

}
