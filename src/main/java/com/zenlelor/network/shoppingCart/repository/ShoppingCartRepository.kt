/*
 * Wraps the shopping-cart endpoints of ShoppingCartApi in suspend calls that the rest of the app
 * reaches through IShoppingCartRepository. Almost every method runs its API call inside
 * sendRequest from BaseRepository. It then either unwraps the response's data or returns the whole
 * BaseResponse, so the caller can look at more than the payload. The gift-package setters reduce
 * their response to a Boolean that is true only when statusId is exactly "1". The one CMS call,
 * getModule, does not use sendRequest and turns any failure into null. The class holds no state
 * between calls beyond the two injected APIs.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.network.shoppingCart.repository.updateCartItemQuantity as updateCartItemQuantityRequest
import com.zenlelor.network.shoppingCart.repository.useCodeOrCoupon as useCodeOrCouponRequest
import com.zenlelor.network.shoppingCart.repository.useRewardPoint as useRewardPointRequest
import com.zenlelor.network.shoppingCart.repository.useGiftClubPoint as useGiftClubPointRequest
import com.zenlelor.network.shoppingCart.repository.setShoppingCartGiftPackages as setShoppingCartGiftPackagesRequest
import com.zenlelor.network.shoppingCart.repository.useGiftCardPoint as useGiftCardPointRequest
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.cms.api.CmsModuleApi
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse
import com.zenlelor.network.shoppingCart.api.ShoppingCartApi
import com.zenlelor.network.shoppingCart.model.CombinProductListByProductLongCodeResponse
import com.zenlelor.network.shoppingCart.model.CouponRainCampaignModelResponse
import com.zenlelor.network.shoppingCart.model.GetGiftCardPointData
import com.zenlelor.network.shoppingCart.model.GetGiftClubPointModel
import com.zenlelor.network.shoppingCart.model.GetGiftClubTierRulesInfoModel
import com.zenlelor.network.shoppingCart.model.GiftPackageMessageModel
import com.zenlelor.network.shoppingCart.model.GiftPackageModel
import com.zenlelor.network.shoppingCart.model.PreCalculateDataModel
import com.zenlelor.network.shoppingCart.model.ShareWinPointMobileModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartCountModel
import com.zenlelor.network.shoppingCart.model.ShoppingCartModel
import com.zenlelor.network.shoppingCart.model.UseCodeOrCouponModel
import com.zenlelor.network.shoppingCart.model.scanandgo.ShoppingCartModelSAG
import javax.inject.Inject

/**
 * Both APIs come in through constructor injection. cmsModuleApi is used only by getModule, and
 * every other method goes through shoppingCartApi.
 */
class ShoppingCartRepository @Inject constructor(val shoppingCartApi: ShoppingCartApi, private val cmsModuleApi: CmsModuleApi) : BaseRepository(), IShoppingCartRepository {

    override suspend fun getShoppingCarts(): ShoppingCartModel {
        return sendRequest {
            // Only the data payload is returned, so the caller never sees the response's status
            // fields from this method.
            shoppingCartApi.getShoppingCarts().data
        }
    }

    override suspend fun getShoppingCartSummary(): ShoppingCartSummaryModel {
        return sendRequest {
            shoppingCartApi.getShoppingCartSummary().data
        }
    }

    override suspend fun removeShoppingCartItem(shoppingCartItemId: String): ShoppingCartModel {
        return sendRequest {
            removeShoppingCartItemRequest(shoppingCartItemId)
        }
    }

    override suspend fun updateCartItem(shoppingCartItemId: String, pvmid: String, quantity: Int): String {

        return sendRequest {
            // The Int quantity is sent as its decimal string, so 3 becomes "3". pvmid is passed
            // through unchanged, and only the String data of the response is returned.
            shoppingCartApi.updateCartItem(shoppingCartItemId = shoppingCartItemId, pvmid = pvmid, quantity = quantity.toString()).data
        }
    }

    override suspend fun updateCartItemQuantity(shoppingCartItemId: String, quantity: Int): BaseResponse<String> {
        return sendRequest {
            // Unlike updateCartItem, this returns the whole BaseResponse, so the caller can read
            // more than the data payload.
            updateCartItemQuantityRequest(quantity, shoppingCartItemId)
        }
    }

    override suspend fun useCodeOrCoupon(couponCode: String): BaseResponse<UseCodeOrCouponModel> {
        return sendRequest {
            // The coupon code is forwarded as given, and the full BaseResponse with its
            // UseCodeOrCouponModel is returned.
            useCodeOrCouponRequest(couponCode)
        }
    }

    override suspend fun getCustomerRewardPoints(): String {
        return sendRequest {
            shoppingCartApi.getCustomerRewardPoints().data
        }
    }

    override suspend fun getCustomerWaitingRewardPoints(): String {
        return sendRequest {
            shoppingCartApi.getCustomerWaitingRewardPoints().data
        }
    }

    override suspend fun getCustomerShareWinPoints(parameters: Map<String, String>?): List<ShareWinPointMobileModel> {
        return sendRequest {
            shoppingCartApi.getCustomerShareWinPoints().data
        }
    }

    override suspend fun useRewardPoint(urpf: String, urps: String): BaseResponse<UseCodeOrCouponModel> {
        return sendRequest {
            // urpf and urps are forwarded unchanged and in that order.
            useRewardPointRequest(urpf, urps)
        }
    }

    override suspend fun getShoppingCartItemCount(): ShoppingCartCountModel {
        return sendRequest {
            shoppingCartApi.getShoppingCartItemCount().data
        }
    }

    override suspend fun addToCart(productVariantMatrixId: String, quantity: Int): Any {
        return sendRequest {
            // The raw response is returned as Any?, so callers get no typed model from adding to
            // the cart.
            addToCartRequest(productVariantMatrixId, quantity)
        }
    }

    override suspend fun getGiftClubPointModel(): GetGiftClubPointModel {
        return sendRequest {
            shoppingCartApi.getGiftClubPointModel().data
        }
    }

    override suspend fun getGiftClubTierRulesInfo(): GetGiftClubTierRulesInfoModel {
        return sendRequest {
            shoppingCartApi.getGiftClubTierRulesInfo().data
        }
    }

    override suspend fun useGiftClubPoint(price: String): BaseResponse<Any> {
        return sendRequest {
            useGiftClubPointRequest(price)
        }
    }

    override suspend fun getCopiedCoupons(): List<CouponRainCampaignModelResponse> {
        return sendRequest {
            shoppingCartApi.getCopiedCoupons().data
        }
    }

    override suspend fun setShoppingCartGiftPackageType(): Boolean {
        return sendRequest {
            // The request carries a single fixed identifier under the key "gpti", and no caller
            // input changes it.
            val apiParameterList = ApiParameterList(listOf(ApiParameter("gpti", "25cc56f6-a3b8-4284-86f2-f9c4998cd478")))
            val response = shoppingCartApi.setShoppingCartGiftPackageType(apiParameterList)
            // A null or empty statusId is treated as "0", so the result is true only for exactly
            // "1". For example, "1" gives true, while null, "" and "2" all give false.
            return@sendRequest (if (response.statusId.isNullOrEmpty()) "0" else response.statusId) == "1"
        }
    }

    override suspend fun uncheckSpecialGiftPackage(): Boolean {

        return sendRequest {
            val response = shoppingCartApi.uncheckSpecialGiftPackage()
            // Uses the same statusId-to-Boolean mapping as setShoppingCartGiftPackageType, with no
            // parameters sent.
            return@sendRequest (if (response.statusId.isNullOrEmpty()) "0" else response.statusId) == "1"
        }
    }

    override suspend fun getGiftPackageList(imageTypeId: String): List<GiftPackageModel> {

        return sendRequest {
            // imageTypeId is sent inside a one-entry parameter list under the key "iti" rather
            // than as a plain argument.
            val apiParameterList = ApiParameterList(listOf(ApiParameter("iti", imageTypeId)))
            shoppingCartApi.getGiftPackageList(apiParameterList).data
        }
    }

    override suspend fun getGiftPackageNoteMessageList(): List<GiftPackageMessageModel> {

        return sendRequest {
            shoppingCartApi.getGiftPackageNoteMessageList().data
        }
    }

    override suspend fun setShoppingCartGiftPackages(imagePath: String): Boolean {
        return sendRequest {
            // The request helper already turned statusId into the result: only "1" gives true.
            return@sendRequest setShoppingCartGiftPackagesRequest(imagePath)
        }
    }

    override suspend fun setShoppingCartGiftPackageSticker(imagePath: String?): Boolean {
        return sendRequest {
            return@sendRequest setGiftPackageStickerRequest(imagePath)
        }
    }

    override suspend fun setShoppingCartGiftPackageMessage(noteId: String, noteHeader: String, noteText: String): Boolean {
        return sendRequest {
            // The note fields are passed positionally as noteId, noteHeader, noteText; the helper
            // gives true only when statusId is "1".
            return@sendRequest setGiftPackageMessageRequest(noteId, noteHeader, noteText)
        }
    }

    override suspend fun getModule(moduleId: String): CmsModuleResponse? {
        // Any failure while loading the module yields null
        return try {
            val response = cmsModuleApi.getCmsModule(moduleId)
            // A response that arrives with isSuccess false also yields null, the same result as a
            // thrown exception.
            if (response.isSuccess) response.data
            else null
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getCombinProductListByProductLongCode(productIds: String): List<CombinProductListByProductLongCodeResponse> {
        return sendRequest {
            // sendRequest returns the full BaseResponse, and its data is read outside the block.
            // productIds is a single String sent as is.
            combinProductListByProductLongCodeRequest(productIds)
        }.data.orEmpty()
    }

    override suspend fun getGiftCardPoint(giftCardNo: String, giftCardPin: String): BaseResponse<GetGiftCardPointData> {
        return sendRequest {
            // The card number and PIN are forwarded unchanged, and the whole BaseResponse is
            // returned so the caller can check its status along with the point data.
            giftCardPointRequest(giftCardNo, giftCardPin)
        }
    }

    override suspend fun useGiftCardPoint(giftCardNo: String, giftCardPin: String, giftCardAmount: String): BaseResponse<Any> {
        return sendRequest {
            // The amount is passed as a String exactly as received, with no parsing or range check
            // here.
            useGiftCardPointRequest(giftCardNo, giftCardPin, giftCardAmount)
        }
    }

    override suspend fun getShoppingCartsSAG(): ShoppingCartModelSAG {
        return sendRequest {
            // The SAG variants return ShoppingCartModelSAG instead of ShoppingCartModel, and here
            // only the data payload is unwrapped.
            shoppingCartApi.getShoppingCartsSAG().data
        }
    }

    override suspend fun scanGoUseGiftClubPoint(price: String): BaseResponse<ShoppingCartModelSAG> {
        // The parameter list is built before sendRequest, with price under the key "point".
        // Building it outside the block makes no network call, so it does not change how the
        // request is handled.
        val apiParameterList = ApiParameterList(listOf(ApiParameter("point", price)))
        return sendRequest {
            shoppingCartApi.scanGoUseGiftClubPoint(apiParameterList)
        }
    }

    override suspend fun removeShoppingCartItemSAG(shoppingCartItemId: String): BaseResponse<ShoppingCartModelSAG> {
        return sendRequest {
            // Returns the full BaseResponse carrying the SAG cart model, so the caller gets the
            // status together with the cart data.
            removeShoppingCartItemSagRequest(shoppingCartItemId)
        }
    }

    override suspend fun getPreCalculate(): PreCalculateDataModel {
        return sendRequest {
            // Only the PreCalculateDataModel payload is returned, and the response status is
            // dropped.
            shoppingCartApi.getPreCalculate().data
        }
    }

    override suspend fun getBasketRecommendationProductList(productVariantMatrixId: List<String>, scenarioIndex:Int): BaseResponse<List<PdpRecommendationProductResponse>> {
        return sendRequest {
            // The variant ID list and scenarioIndex pass straight through. The whole BaseResponse
            // holding the recommendation list is returned.
            basketRecommendationProductListRequest(productVariantMatrixId, scenarioIndex)
        }
    }


}
