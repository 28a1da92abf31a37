/*
 * Wraps each checkout step, such as payment type, installments, addresses, stock lookups, order
 * creation and payment completion, as one suspend call on CheckoutApi, plus a single content
 * lookup on CmsModuleApi. Most methods pack their arguments into an ApiParameterList of named
 * ApiParameter pairs and run the API call inside BaseRepository's sendRequest. They then return
 * either the unwrapped data or the whole BaseResponse. An isScanAndGo or isScanAndGoPage flag
 * often switches between two parallel endpoints. The class keeps no state besides the two injected
 * APIs, so each method builds its request from its own arguments alone.
 */
package com.zenlelor.network.checkout.repository

import com.zenlelor.network.checkout.repository.setShoppingCartInstallment as setShoppingCartInstallmentRequest
import com.zenlelor.network.checkout.repository.setShoppingCartInstallmentForScanAndGo as setShoppingCartInstallmentForScanAndGoRequest
import com.zenlelor.network.checkout.responseModel.LoyaltyCardPointResponse
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.api.CheckoutApi
import com.zenlelor.network.checkout.responseModel.AppToAppPaymentResponseModel
import com.zenlelor.network.checkout.responseModel.CardLoyaltyPointResponse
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
import com.zenlelor.network.checkout.responseModel.city.ProductStockForPickUpPoint
import com.zenlelor.network.checkout.responseModel.city.ProductStockForStore
import com.zenlelor.network.checkout.responseModel.success.OrderSummaryResponse
import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.network.shoppingCart.model.BasketPreviewResponse
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Both APIs come in through constructor injection; checkoutApi serves every method except
 * getHasoContract, which alone uses cmsModuleApi.
 */
class CheckoutRepository @Inject constructor(val checkoutApi: CheckoutApi, private val cmsModuleApi: CmsModuleApi) :
    BaseRepository(), ICheckoutRepository {

    override suspend fun getPreInformation(): String {
        return sendRequest { checkoutApi.getPreInformation().data }
    }

    override suspend fun getSaleContract(): String {
        return sendRequest { checkoutApi.getSaleContract().data }
    }

    /**
     * The flag only picks the endpoint; both branches return the unwrapped data list in the same
     * shape.
     */
    override suspend fun getPaymentTypeList(isScanAndGo: Boolean): List<GetPaymentTypeListModel> {
        return sendRequest {
            if (isScanAndGo) checkoutApi.getPaymentTypeListForScanAndGo().data
            else checkoutApi.getPaymentTypeList().data
        }
    }

    override suspend fun setShoppingCartPaymentType(pti: String): String {
        val param = ApiParameterList(listOf(ApiParameter("pti", pti)))
        return sendRequest { checkoutApi.setShoppingCartPaymentType(param).data }
    }

    override suspend fun setShoppingCartOrderType(id: String): Boolean {
        val param = ApiParameterList(listOf(ApiParameter("orderTypeId", id)))
        return sendRequest { checkoutApi.setShoppingCartOrderType(param).data }
    }

    /**
     * The scan-and-go and regular installment endpoints expect the same BIN code under different
     * parameter keys.
     */
    override suspend fun getInstallmentOptions(
        isScanAndGoPage: Boolean,
        binCode: String
    ): List<InstallmentOptionMobileModel> {
        // With isScanAndGoPage true the key is "bc", otherwise "bbc"; the value is binCode either
        // way.
        val list = listOf(
            ApiParameter(if (isScanAndGoPage) "bc" else "bbc", binCode)
        )
        return sendRequest {
            fetchInstallmentOptions(isScanAndGoPage, list)
        }
    }

    override suspend fun setShoppingCartInstallment(
        bankId: String?,
        bankPosId: String?,
        binCode: String?,
        count: Int?
    ): ShoppingCartSummaryModel {
        // count is nullable and goes to the API as given, so a null count is left for the API
        // layer to handle.
        return sendRequest { setShoppingCartInstallmentRequest(bankPosId = bankPosId, bankId = bankId, binCode = binCode, count = count) }
    }

    override suspend fun setShoppingCartInstallmentForScanAndGo(
        bankPosId: String?,
        binCode: String?,
        count: Int?
    ): Double {
        // The scan-and-go variant takes no bankId and yields only a Double, not a
        // ShoppingCartSummaryModel.
        return sendRequest { setShoppingCartInstallmentForScanAndGoRequest(bankPosId, binCode, count) }
    }

    /**
     * Builds the order request by hand so that card fields are normalised before they are sent,
     * then posts to the scan-and-go or the regular create-order endpoint.
     */
    override suspend fun createOrderCreditCard(
        cargoFirmId: String,
        creditCardNumber: String,
        expireMonth: String,
        expireYear: String,
        securityNumber: String,
        installmentOptionId: String,
        installmentCount: Int,
        point: Double?,
        isScanAndGo: Boolean
    ): BaseResponse<CreateOrderCreditCardModelResult> {
        val list = mutableListOf<ApiParameter>()
        list.add(ApiParameter("cn", creditCardNumber))
        // Only the last two characters of the year are kept, so "2027" is sent as "27" and "27"
        // stays "27".
        list.add(ApiParameter("ey", expireYear.takeLast(2)))
        // A one-digit month gets a leading zero: "5" becomes "05", while "11" is unchanged.
        list.add(ApiParameter("em", expireMonth.padStart(2, '0')))
        list.add(ApiParameter("sc", securityNumber))
        list.add(ApiParameter("ic", installmentCount.toString()))
        list.add(ApiParameter("bii", installmentOptionId))
        // The point amount is sent with a comma as the decimal mark: 12.5 becomes "12.5" and then
        // "12,5".
        list.add(ApiParameter("pa", point.safeGet().toString().replace(".", ",")))
        // The cargo firm id is added only for regular orders; scan-and-go requests leave out "ci"
        // entirely.
        if (!isScanAndGo) list.add(ApiParameter("ci", cargoFirmId))
        val param = ApiParameterList(list)
        // Both branches share the same parameter list, so apart from the "ci" entry the two
        // endpoints receive identical fields.
        return if (isScanAndGo)
            sendRequest { checkoutApi.createOrderForScanAndGo(param) }
        else
            sendRequest { checkoutApi.createOrderCreditCard(param) }
    }

    override suspend fun createOrderCreditCardV2(
        creditCardNumber: String,
        expireMonth: String,
        expireYear: String,
        securityNumber: String,
        installmentOptionId: String,
        installmentCount: Int
    ): BaseResponse<CreateOrderCreditCardModelResult> {
        // Unlike createOrderCreditCard, this list has no "pa" or "ci" entry, fixes "hpc" and "hsc"
        // to "false", and always goes to the regular endpoint.
        val list = listOf(
            ApiParameter("cn", creditCardNumber),
            ApiParameter("ey", expireYear.takeLast(2)),
            ApiParameter("em", expireMonth.padStart(2, '0')),
            ApiParameter("sc", securityNumber),
            ApiParameter("ic", installmentCount.toString()),
            ApiParameter("bii", installmentOptionId),
            ApiParameter("hpc", "false"),
            ApiParameter("hsc", "false"),
        )
        val param = ApiParameterList(list)
        return sendRequest {
            checkoutApi.createOrderCreditCard(param)
        }
    }

    override suspend fun createOrderSavedCard(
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
    ): BaseResponse<CreateOrderCreditCardModelResult> {
        // listOfNotNull drops the optional entries built below when their input is null, so a
        // saved card without an expiry or security code sends no "em", "ey" or "sc" keys.
        val list = listOfNotNull(
            ApiParameter("hsc", (savedCardType == SavedCardTypeEnum.HepsiPay && !useWallet).toString()),
            ApiParameter("hpc", (savedCardType == SavedCardTypeEnum.HepsiPay && useWallet).toString()),
            ApiParameter("ci", cargoFirmId),
            ApiParameter("cardToken", cardToken),
            ApiParameter("cn", maskedCardNumber),
            ApiParameter("ic", installmentCount.toString()),
            ApiParameter("bii", installmentOptionId),
            ApiParameter("pa", point.safeGet().toString().replace(".", ",")),
            expireMonth?.let { ApiParameter("em", it.padStart(2, '0')) },
            expireYear?.let { ApiParameter("ey", it) },
            securityNumber?.let { ApiParameter("sc", it) }
        )
        val param = ApiParameterList(list)

        return sendRequest {
            checkoutApi.createOrderCreditCard(param)
        }
    }

    /**
     * Takes no parameters; the flag alone selects the scan-and-go or the regular free-payment
     * endpoint.
     */
    override suspend fun createOrderOnFree(isScanAndGo: Boolean): BaseResponse<CreateOrderOnDeliveryResponseModel> {
        return if (isScanAndGo)
            sendRequest { checkoutApi.createOrderOnFreePayForScanAndGo() }
        else
            sendRequest { checkoutApi.createOrderOnFreePay() }
    }

    override suspend fun prepareOrder(
        isScanAndGo: Boolean,
        paymentType: String?,
        installmentId: String?,
        cardNumber: String?,
        expireYear: String?,
        expireMonth: String?,
        securityCode: String?
    ): BaseResponse<PrepareOrderModel> {
        // A null paymentType is sent as an empty string through the elvis operator, while the
        // other nullable fields go through toString().
        val list = listOf(
            ApiParameter("paymentType", paymentType ?: ""),
            ApiParameter("bankInstallmentId", installmentId.toString()),
            ApiParameter("cardNumber", cardNumber.toString()),
            ApiParameter("expireYear", expireYear.toString()),
            ApiParameter("expireMonth", expireMonth.toString()),
            ApiParameter("securityCode", securityCode.toString())
        )
        val param = ApiParameterList(list)
        // Both endpoints receive the same six keys, and the whole BaseResponse is returned so the
        // caller can read its status as well as the PrepareOrderModel.
        return if (isScanAndGo)
            sendRequest { checkoutApi.prepareOrderForScanAndGo(param) }
        else
            sendRequest { checkoutApi.prepareOrder(param) }
    }

    override suspend fun finishPaymentProcess(
        orderIndex: Long?,
        systemTransactionId: String?,
        verificationOtp: String?,
        verificationCvv: String?
    ): BaseResponse<CreateOrderResult> {
        // orderIndex and systemTransactionId are turned into text; verificationOtp and
        // verificationCvv are passed as given.
        val list = listOfNotNull(
            ApiParameter("orderIndex", orderIndex.toString()),
            ApiParameter("systemTransId", systemTransactionId.toString()),
            ApiParameter("verificationOtp", verificationOtp),
            ApiParameter("verificationCvv", verificationCvv)
        )
        val param = ApiParameterList(list)
        return sendRequest { checkoutApi.finishPaymentProcess(param) }
    }

    override suspend fun getAddressList(orderIndex: Int?): CustomerAddressListModel {
        // The list is built even when orderIndex is null but is used only on the non-null branch;
        // a null orderIndex calls the parameterless overload instead.
        val list = listOf(ApiParameter("orderIndex", orderIndex.toString()))
        return sendRequest {
            if (orderIndex != null) checkoutApi.getAddressList(ApiParameterList(list)).data
            else checkoutApi.getAddressList().data
        }
    }

    override suspend fun getCargoList(): List<CustomerCargoListModel> {
        return sendRequest { checkoutApi.getCustomerCargoList().data }
    }

    override suspend fun getShoppingSummary(): ShoppingCartSummaryModel {
        return sendRequest { checkoutApi.getShoppingSummary().data }
    }

    override suspend fun setCustomerOrderAddress(
        billingAddressId: String?, shippingAddressId: String?, cargoLocationId: String?
    ): BaseResponse<Any> {
        // Null address or cargo location ids are placed into the parameters as they are; this
        // method does no filtering.
        val params = ApiParameterList(
            listOf(
                ApiParameter("billingAddressId", billingAddressId),
                ApiParameter("shippingAddressId", shippingAddressId),
                ApiParameter("cargoLocationId", cargoLocationId)
            )
        )
        // Returns the whole BaseResponse<Any> because the caller needs only the outcome, not a
        // typed payload.
        return sendRequest { checkoutApi.setCheckoutAddress(params) }
    }

    override suspend fun getLoyaltyPoints(
        cardNumber: String?,
        expireYear: String?,
        expireMonth: String?,
        isHepsiPay: Boolean,
        installmentCount: Int,
        cardToken: String?
    ): Double {
        // Optional card fields are added only when present, so a tokenised card can send
        // "cardToken" without "cardMonth" or "cardYear", and a raw card can do the reverse.
        val list = mutableListOf<ApiParameter>()
        list.add(ApiParameter("cardNumber", cardNumber.toString()))
        expireMonth?.let { list.add(ApiParameter("cardMonth", it.toString())) }
        expireYear?.let { list.add(ApiParameter("cardYear", it.toString())) }
        cardToken?.let { list.add(ApiParameter("cardToken", it.toString())) }
        list.add(ApiParameter("isHepsiPay", isHepsiPay.toString()))
        list.add(ApiParameter("installmentCount", installmentCount.toString()))
        // The response is typed as nullable so that both fallbacks on the next line can cope with
        // missing data.
        val response: CardLoyaltyPointResponse? =
            sendRequest { checkoutApi.getLoyaltyPoints(ApiParameterList(list)).data }
        // Prefer the amount, fall back to the card reward money
        return response?.amount ?: response?.cardRewardMoney.safeGet()
    }

    override suspend fun getLoyaltyCardPoints(
        cardParam: String,
        checkBalance: Boolean,
        usedPoint: Double
    ): LoyaltyCardPointResponse? {
        val list = listOf(
            ApiParameter("cardParam", cardParam),
            ApiParameter("checkBalance", checkBalance.toString()),
            ApiParameter("usedPoint", usedPoint.toString())
        )
        return sendRequest { checkoutApi.getLoyaltyCardPoints(ApiParameterList(list)).data }
    }

    /**
     * orderIndex is sent as text, and the status is returned as the raw String the API gives back.
     */
    override suspend fun checkPaymentStatus(orderIndex: Long?): String {
        val list = listOf(ApiParameter("orderIndex", orderIndex.toString()))
        return sendRequest {
            checkoutApi.checkPaymentStatus(
                ApiParameterList(list)
            ).data
        }
    }

    override suspend fun getCitiesPhysicalStore(
        id: String,
        isTurkey: Boolean?
    ): BaseResponse<List<CityDistrict>> {
        // Only an explicit true takes the physical-store city endpoint; a false or null isTurkey
        // falls through to the pick-up-point city lookup, which takes the id directly.
        return if (isTurkey == true) {
            sendRequest {
                checkoutApi.getCitiesPhysicalStore(
                    ApiParameterList(
                        listOf(
                            ApiParameter("countryId", id),
                            ApiParameter("physicalStoreEnabled", "true")
                        )
                    )
                )
            }
        } else {
            // The pick-up-point endpoint takes id as a plain argument instead of an
            // ApiParameterList.
            sendRequest { checkoutApi.getCitiesForPickUpPoint(id) }
        }
    }

    override suspend fun getDistrictsPhysicalStore(
        cityId: String,
        physicalStoreEnabled: Boolean,
        isTurkey: Boolean?
    ): BaseResponse<List<CityDistrict>> {
        // Follows the same split as getCitiesPhysicalStore: only isTurkey == true sends
        // "physicalStoreEnabled" as the constant "true", and every other case uses the
        // pick-up-point counties endpoint.
        return if (isTurkey == true) {
            sendRequest {
                checkoutApi.getDistrictsPhysicalStore(
                    ApiParameterList(
                        listOf(
                            ApiParameter("cityId", cityId),
                            ApiParameter("physicalStoreEnabled", "true")
                        )
                    )
                )
            }
        } else {
            sendRequest { checkoutApi.getCountiesForPickUpPoint(cityId) }
        }
    }

    override suspend fun getProductStockForStore(
        cityId: String?,
        countyId: String?,
        physicalStoreEnabled: Boolean
    ): List<ProductStockForStore> {
        // Here physicalStoreEnabled is passed through from the caller instead of being fixed to
        // "true".
        return sendRequest {
            checkoutApi.getProductStockForStore(
                ApiParameterList(
                    listOf(
                        ApiParameter("cityId", cityId),
                        ApiParameter("physicalStoreEnabled", physicalStoreEnabled.toString()),
                        ApiParameter("countyId", countyId),
                    )
                )
            ).data
        }
    }

    override suspend fun getProductStockForPickUp(
        cityId: String?,
        countyId: String?
    ): List<ProductStockForPickUpPoint> {
        return sendRequest {
            // City and county ids go to the warehouse endpoint as plain arguments, and only the
            // data list is returned.
            checkoutApi.getWareHouseListForPickUpPoint(cityId, countyId).data
        }
    }

    /**
     * Rebuilds the response model so that the API's exception text lands in errorMessage next to
     * the three copied data fields.
     */
    override suspend fun sendOnDeliveryConfirmationSms(phoneNumber: String?): SendOnDeliveryConfirmationSmsModel {
        val params = ApiParameterList(listOf(ApiParameter("mp", phoneNumber)))
        return sendRequest {
            val response = checkoutApi.sendOnDeliveryConfirmationSms(params)
            // A missing payload gives a model whose data fields are all null while still carrying
            // errorMessage.
            val data = response.data
            SendOnDeliveryConfirmationSmsModel(
                response = data?.response,
                isSMSOtpTimerEnabled = data?.isSMSOtpTimerEnabled,
                isRecaptchaEnabled = data?.isRecaptchaEnabled,
                errorMessage = response.exception
            )
        }
    }

    override suspend fun checkCustomerConfirmationSmsCode(pinCode: String?): SendOnDeliveryConfirmationSmsModel {
        val params = ApiParameterList(listOf(ApiParameter("cc", pinCode)))
        return sendRequest {
            val response = checkoutApi.checkCustomerConfirmationSmsCode(params)
            val data = response.data
            // Unlike sendOnDeliveryConfirmationSms, errorMessage falls back to friendlyMessage
            // when exception is null.
            SendOnDeliveryConfirmationSmsModel(
                response = data?.response,
                isSMSOtpTimerEnabled = data?.isSMSOtpTimerEnabled,
                isRecaptchaEnabled = data?.isRecaptchaEnabled,
                errorMessage = response.exception ?: response.friendlyMessage
            )
        }
    }

    override suspend fun checkOnDelivery(): CheckOnDeliveryResponseModel {
        return sendRequest {
            val response = checkoutApi.checkOnDelivery()
            // result is passed through safeGetFalse so the returned model always gets a non-null
            // value, even when the payload is missing.
            val data = response.data
            CheckOnDeliveryResponseModel(
                result = data?.result.safeGetFalse(),
                errorMessage = response.exception
            )
        }
    }

    /**
     * This call returns the API's BaseResponse directly and is not wrapped in sendRequest, unlike
     * most methods here.
     */
    override suspend fun createOrderOnDelivery(isCreditCard: Boolean): BaseResponse<CreateOrderOnDeliveryResponseModel> {
        val params = ApiParameterList(listOf(ApiParameter("occ", isCreditCard.toString())))
        // isCreditCard is sent as the text "true" or "false" under the key "occ".
        return checkoutApi.createOrderOnDelivery(params)
    }

    /**
     * orderNumber is sent under the "orderIndex" key and, like createOrderOnDelivery, skips
     * sendRequest.
     */
    override suspend fun getOrderSuccessSummary(orderNumber: Long): BaseResponse<OrderSummaryResponse> {
        val param = ApiParameterList(listOf(ApiParameter("orderIndex", orderNumber.toString())))
        return checkoutApi.getOrderSummary(param)
    }

    override suspend fun setClickAndCollectAddress(
        storeId: String?,
        addressFirstName: String?,
        addressLastName: String?,
        addressMobilePhone: String?
    ): String {
        val params = ApiParameterList(
            listOf(
                ApiParameter("storeId", storeId),
                ApiParameter("addressFirstName", addressFirstName),
                ApiParameter("addressLastName", addressLastName),
                ApiParameter("addressMobilePhone", addressMobilePhone)
            )
        )
        // Calls the API directly, without sendRequest, and returns only the data string.
        val response = checkoutApi.setClickAndCollectAddress(params)
        return response.data.orEmpty()
    }

    override suspend fun setPickupPointAddress(
        cityId: String?,
        warehouseId: String?,
        addressFirstName: String?,
        addressLastName: String?,
        addressMobilePhone: String?,
        addressFinCode: String?
    ): String {
        val params = ApiParameterList(
            listOf(
                ApiParameter("cityId", cityId),
                ApiParameter("warehouseId", warehouseId),
                ApiParameter("addressFirstName", addressFirstName),
                ApiParameter("addressLastName", addressLastName),
                ApiParameter("addressMobilePhone", addressMobilePhone),
                ApiParameter("addressFinCode", addressFinCode)
            )
        )
        // Sends all six nullable fields as given and, like setClickAndCollectAddress, bypasses
        // sendRequest.
        val response = checkoutApi.setPickupPointAddress(params)
        return response.data.orEmpty()
    }

    /**
     * The caller builds the parameter list, so the keys sent depend entirely on the caller.
     */
    override suspend fun getNearStores(data: ApiParameterList): BaseResponse<List<ProductStockForStore>> {
        return sendRequest {
            checkoutApi.getNearStores(data)
        }
    }

    override suspend fun getWarehouseListOnMap(data: ApiParameterList): BaseResponse<List<ProductStockForPickUpPoint>> {
        return sendRequest { checkoutApi.getWarehouseListOnMap(data) }
    }

    /**
     * Takes no parameters and returns the unwrapped pre-calculation data.
     */
    override suspend fun getPreCalculate(): PreCalculateDataModel {
        return sendRequest { checkoutApi.getPreCalculate().data }
    }

    /**
     * Any exception from the CMS call is caught and turned into null, so callers see null both on
     * failure and on an unsuccessful response.
     */
    override suspend fun getHasoContract(): String? {
        return try {
            val response =
                (cmsModuleApi.getCmsModule("bc08c253-13a0-463e-a768-a5175c25cb17"))
            // On success the contract text is the first parameter value of the first module item;
            // a missing item or parameter breaks the safe-call chain early.
            if (response.isSuccess)
                (response.data)?.cmsModuleItems?.firstOrNull()?.parameters?.firstOrNull()?.value?.toString()
            else
                null
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            null
        }
    }

    override suspend fun getBasketPreview(): BasketPreviewResponse {
        return sendRequest { checkoutApi.getBasketPreview().data }
    }

    override suspend fun finishAppToAppPayment(url: String): AppToAppPaymentResponseModel {
        // Strips the orderId query pair and tidies the separators left behind.
        // "pay?a=1&orderId=42&b=2" becomes "pay?a=1&b=2", "pay?&orderId=5" loses "&orderId=5" and
        // then its trailing "?" to become "pay", and a leftover "?&" is reduced to "?".
        val data = url.replace(Regex("\\?orderId=\\d+&"), "?").replace(Regex("[?&]?orderId=\\d+"), "").replace(Regex("\\?$"), "")
            .replace(Regex("\\?&"), "?")
        return sendRequest { checkoutApi.finishAppToAppPayment(data) }
    }
}
