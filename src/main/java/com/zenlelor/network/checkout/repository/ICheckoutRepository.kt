/*
 * Declares the checkout data contract as suspend functions, so every call has to be made from a
 * coroutine or another suspend function. The methods cover cargo and address selection, cart
 * summary and contract texts, store and pickup-point stock lookups, installment and payment-type
 * selection, several order-creation paths, and post-payment status and summary calls. Results come
 * back as plain models, bare Strings or values wrapped in BaseResponse, so callers unwrap each
 * method differently. No state is held here; the order of the checkout steps is left to
 * implementations and callers.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.responseModel.AppToAppPaymentResponseModel
import com.zenlelor.network.checkout.responseModel.CheckOnDeliveryResponseModel
import com.zenlelor.network.checkout.responseModel.CreateOrderCreditCardModelResult
import com.zenlelor.network.checkout.responseModel.CreateOrderOnDeliveryResponseModel
import com.zenlelor.network.checkout.responseModel.CreateOrderResult
import com.zenlelor.network.checkout.responseModel.CustomerAddressListModel
import com.zenlelor.network.checkout.responseModel.CustomerCargoListModel
import com.zenlelor.network.checkout.responseModel.GetPaymentTypeListModel
import com.zenlelor.network.checkout.responseModel.InstallmentOptionMobileModel
import com.zenlelor.network.checkout.responseModel.PrepareOrderModel
import com.zenlelor.network.checkout.responseModel.SendOnDeliveryConfirmationSmsModel
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.checkout.responseModel.LoyaltyCardPointResponse
import com.zenlelor.network.checkout.responseModel.city.ProductStockForPickUpPoint
import com.zenlelor.network.checkout.responseModel.city.ProductStockForStore
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryResponse
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.network.shoppingCart.model.BasketPreviewResponse
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel

interface ICheckoutRepository {
    suspend fun getCargoList(): List<CustomerCargoListModel>

    /**
     * All three ids are plain Strings, and the result is BaseResponse<Any>, so callers get status
     * information but no typed payload.
     */
    suspend fun setCustomerOrderAddress(
        billingAddressId: String?,
        shippingAddressId: String?,
        cargoLocationId: String?
    ): BaseResponse<Any>

    /**
     * orderIndex is an Int? here, while the payment methods below take Long? order indexes, so
     * values may need converting between them.
     */
    suspend fun getAddressList(orderIndex: Int?): CustomerAddressListModel

    suspend fun getPreCalculate(): PreCalculateDataModel

    suspend fun getShoppingSummary(): ShoppingCartSummaryModel

    /**
     * These three getters return a bare String rather than a model.
     */
    suspend fun getPreInformation(): String

    suspend fun getSaleContract(): String

    suspend fun getHasoContract(): String?

    suspend fun getBasketPreview(): BasketPreviewResponse

    /**
     * Takes a generic ApiParameterList instead of typed arguments, unlike
     * getProductStockForPickUp, which returns the same item type from a city and county id.
     */
    suspend fun getWarehouseListOnMap(data: ApiParameterList): BaseResponse<List<ProductStockForPickUpPoint>>

    /**
     * Kotlin lets only this declaration hold the default of true; overriding implementations
     * inherit it and may not restate a default of their own.
     */
    suspend fun getProductStockForStore(
        cityId: String?,
        countyId: String?,
        physicalStoreEnabled: Boolean = true
    ): List<ProductStockForStore>

    suspend fun getProductStockForPickUp(
        cityId: String?,
        countyId: String?
    ): List<ProductStockForPickUpPoint>

    suspend fun getNearStores(data: ApiParameterList): BaseResponse<List<ProductStockForStore>>

    /**
     * isTurkey is nullable but has no default, so every caller must still pass it, possibly as
     * null.
     */
    suspend fun getCitiesPhysicalStore(
        id: String,
        isTurkey: Boolean?
    ): BaseResponse<List<CityDistrict>>

    /**
     * isTurkey follows a defaulted parameter and has no default itself, so callers who skip
     * physicalStoreEnabled must pass isTurkey by name.
     */
    suspend fun getDistrictsPhysicalStore(
        cityId: String,
        physicalStoreEnabled: Boolean = true,
        isTurkey: Boolean?
    ): BaseResponse<List<CityDistrict>>

    /**
     * Both address setters return a String rather than a response model.
     */
    suspend fun setClickAndCollectAddress(
        storeId: String?,
        addressFirstName: String?,
        addressLastName: String?,
        addressMobilePhone: String?
    ): String

    suspend fun setPickupPointAddress(
        cityId: String?,
        warehouseId: String?,
        addressFirstName: String?,
        addressLastName: String?,
        addressMobilePhone: String?,
        addressFinCode: String?
    ): String

    suspend fun prepareOrder(
        isScanAndGo: Boolean,
        paymentType: String?,
        installmentId: String?,
        cardNumber: String?,
        expireYear: String?,
        expireMonth: String?,
        securityCode: String?
    ): BaseResponse<PrepareOrderModel>

    suspend fun finishPaymentProcess(
        orderIndex: Long?,
        systemTransactionId: String?,
        verificationOtp: String?,
        verificationCvv: String?
    ): BaseResponse<CreateOrderResult>

    suspend fun checkPaymentStatus(
        orderIndex: Long?
    ): String

    suspend fun getInstallmentOptions(
        isScanAndGoPage: Boolean,
        binCode: String
    ): List<InstallmentOptionMobileModel>

    suspend fun setShoppingCartInstallment(
        bankId: String?,
        bankPosId: String?,
        binCode: String?,
        count: Int?
    ): ShoppingCartSummaryModel

    /**
     * Takes the same card data as setShoppingCartInstallment except bankId, and returns only a
     * nullable Double instead of a full cart summary.
     */
    suspend fun setShoppingCartInstallmentForScanAndGo(
        bankPosId: String?,
        binCode: String?,
        count: Int?
    ): Double?

    suspend fun setShoppingCartOrderType(id: String): Boolean

    suspend fun setShoppingCartPaymentType(pti: String): String

    /**
     * Sending and checking the confirmation code both return SendOnDeliveryConfirmationSmsModel.
     */
    suspend fun sendOnDeliveryConfirmationSms(phoneNumber: String?): SendOnDeliveryConfirmationSmsModel

    suspend fun checkOnDelivery(): CheckOnDeliveryResponseModel

    suspend fun checkCustomerConfirmationSmsCode(pinCode: String?): SendOnDeliveryConfirmationSmsModel

    suspend fun createOrderOnDelivery(isCreditCard: Boolean): BaseResponse<CreateOrderOnDeliveryResponseModel>

    suspend fun createOrderOnFree(isScanAndGo: Boolean): BaseResponse<CreateOrderOnDeliveryResponseModel>

    suspend fun createOrderCreditCard(
        cargoFirmId: String,
        creditCardNumber: String,
        expireMonth: String,
        expireYear: String,
        securityNumber: String,
        installmentOptionId: String,
        installmentCount: Int,
        point: Double?,
        isScanAndGo: Boolean
    ): BaseResponse<CreateOrderCreditCardModelResult>

    /**
     * Compared with createOrderCreditCard, this variant takes no cargoFirmId, point or isScanAndGo
     * argument.
     */
    suspend fun createOrderCreditCardV2(
        creditCardNumber: String,
        expireMonth: String,
        expireYear: String,
        securityNumber: String,
        installmentOptionId: String,
        installmentCount: Int
    ): BaseResponse<CreateOrderCreditCardModelResult>

    /**
     * Takes a cardToken and maskedCardNumber instead of a full card number, plus savedCardType and
     * useWallet flags.
     */
    suspend fun createOrderSavedCard(
        savedCardType: SavedCardTypeEnum,
        useWallet: Boolean,
        cargoFirmId: String,
        cardToken: String,
        maskedCardNumber: String,
        expireMonth: String?,
        expireYear: String?,
        securityNumber: String?,
        installmentOptionId: String,
        installmentCount: Int,
        point: Double?
    ): BaseResponse<CreateOrderCreditCardModelResult>

    suspend fun getPaymentTypeList(isScanAndGo: Boolean): List<GetPaymentTypeListModel>

    /**
     * cardToken is the last parameter and defaults to null, so callers paying with a card number
     * can omit it positionally.
     */
    suspend fun getLoyaltyPoints(
        cardNumber: String?,
        expireYear: String?,
        expireMonth: String?,
        isHepsiPay: Boolean,
        installmentCount: Int,
        cardToken: String? = null
    ): Double?
    /**
     * Points on the loyalty card cardParam; checkBalance asks for the balance after usedPoint.
     */
    suspend fun getLoyaltyCardPoints(
        cardParam: String,
        checkBalance: Boolean,
        usedPoint: Double
    ): LoyaltyCardPointResponse?
    suspend fun finishAppToAppPayment(url: String): AppToAppPaymentResponseModel
    /**
     * Unlike the payment calls, the order number here is a non-null Long.
     */
    suspend fun getOrderSuccessSummary(orderNumber:Long): BaseResponse<OrderSummaryResponse>
    }
