/*
 * Declares the Retrofit endpoints for the shopping cart, gift packages, gift cards, gift club and
 * reward points, coupons and basket recommendations, and Retrofit builds the implementation at
 * runtime. Every call is a suspend POST whose relative path is resolved against the client's base
 * URL, and every reply is wrapped in BaseResponse. Most calls send their inputs as an
 * ApiParameterList body, but updateCartItem sends query parameters whose names come from Queries.
 * The Scan and Go calls mirror the regular cart calls but return ShoppingCartModelSAG.
 */
package com.zenlelor.network.shoppingCart.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse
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
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ShoppingCartApi {

    object Queries {
        const val Quantity = "quantity"
        const val Price = "p"
        const val QuantityLatter = "q"
        const val ShoppingCartItemId = "sciid"
        const val ProductVariantMatrixId = "pvmid"
        const val UseRewardPoint = "urpf"
        const val UseRewardS = "urps"
        const val CouponCode = "cck"
        const val GiftCardNo = "giftCardNo"
        const val GiftCardPin = "giftCardPin"
        const val GiftCardAmount = "giftCardAmount"
        const val Point = "point"
        const val NoteHeader = "nh"
        const val NoteText = "nt"
        const val Gpti = "gpti"
        const val Fp = "fp"
        const val NoteId = "ni"
        const val ImageTypeId = "iti"
        const val FxLnd = "fx_lnc"
    }

    object Headers {
        const val GuestId = "gid"
    }

    @RequiresAuthorization
    @POST("api/common/shoppingcarts")
    suspend fun getShoppingCarts(): BaseResponse<ShoppingCartModel>

    /**
     * This is the Scan and Go counterpart of getShoppingCarts, with its own path and its own
     * response model.
     */
    @RequiresAuthorization
    @POST("api/ScanAndGo/ShoppingCart")
    suspend fun getShoppingCartsSAG(): BaseResponse<ShoppingCartModelSAG>

    @RequiresAuthorization
    @POST("api/common/Shoppingcartitemcount")
    suspend fun getShoppingCartItemCount(): BaseResponse<ShoppingCartCountModel>

    @RequiresAuthorization
    @POST("api/shopping/PreCalculate")
    suspend fun getPreCalculate(): BaseResponse<PreCalculateDataModel>

    /**
     * The reply carries the whole cart after the removal, so it can replace the cached cart
     * without another fetch.
     */
    @RequiresAuthorization
    @POST("api/common/RemoveShoppingCartItem")
    suspend fun removeShoppingCartItem(
        @Body parameters: ApiParameterList,
    ): BaseResponse<ShoppingCartModel>

    @RequiresAuthorization
    @POST("api/ScanAndGo/RemoveShoppingCartItem")
    suspend fun removeShoppingCartItemSAG(
        @Body parameters: ApiParameterList,
    ): BaseResponse<ShoppingCartModelSAG>

    /**
     * This call uses the Scan and Go path and returns the Scan and Go cart, while useGiftClubPoint
     * returns BaseResponse<Any>.
     */
    @RequiresAuthorization
    @POST("api/ScanAndGo/UseGiftClubPoint")
    suspend fun scanGoUseGiftClubPoint(
        @Body parameters: ApiParameterList,
    ): BaseResponse<ShoppingCartModelSAG>

    @RequiresAuthorization
    @POST("api/Customer/GetShoppingSummary")
    suspend fun getShoppingCartSummary(): BaseResponse<ShoppingCartSummaryModel>

    @RequiresAuthorization
    @POST("api/Order/UseCodeOrCoupon")
    suspend fun useCodeOrCoupon(
        @Body parameters: ApiParameterList
    ): BaseResponse<UseCodeOrCouponModel>


    /**
     * It shares UseCodeOrCouponModel with useCodeOrCoupon, so both replies can be handled the same
     * way.
     */
    @RequiresAuthorization
    @POST("api/Order/UseRewardPoint")
    suspend fun useRewardPoint(
        @Body parameters: ApiParameterList
    ): BaseResponse<UseCodeOrCouponModel>


    @RequiresAuthorization
    @POST("api/Customer/GetGiftPackageMessageList")
    suspend fun getGiftPackageNoteMessageList(): BaseResponse<List<GiftPackageMessageModel>>

    /**
     * The data type is nullable, as it is for the next two calls, so a successful reply may hold
     * no model and callers must handle null.
     */
    @RequiresAuthorization
    @POST("api/Customer/GetGiftClubPointModel")
    suspend fun getGiftClubPointModel(): BaseResponse<GetGiftClubPointModel?>

    @RequiresAuthorization
    @POST("api/Customer/GetCopiedCoupons")
    suspend fun getCopiedCoupons(): BaseResponse<List<CouponRainCampaignModelResponse>?>

    @RequiresAuthorization
    @POST("api/Customer/GetGiftClubTierRulesInfo")
    suspend fun getGiftClubTierRulesInfo(): BaseResponse<GetGiftClubTierRulesInfoModel?>

    @RequiresAuthorization
    @POST("api/Customer/GetGiftPackageList")
    suspend fun getGiftPackageList(
        @Body parameters: ApiParameterList
    ): BaseResponse<List<GiftPackageModel>>

    /**
     * Because the data type is Any?, no specific payload model is parsed for the gift-package
     * setters.
     */
    @RequiresAuthorization
    @POST("api/Customer/SetShoppingCartGiftPackages")
    suspend fun setShoppingCartGiftPackages(
        @Body parameters: ApiParameterList
    ): BaseResponse<Any?>

    @RequiresAuthorization
    @POST("api/Customer/SetShoppingCartGiftPackageType")
    suspend fun setShoppingCartGiftPackageType(
        @Body parameters: ApiParameterList
    ): BaseResponse<Any?>

    /**
     * This posts to the same path as setShoppingCartGiftPackageType but sends no body, so the
     * server gets no parameters for this request.
     */
    @RequiresAuthorization
    @POST("api/Customer/SetShoppingCartGiftPackageType")
    suspend fun uncheckSpecialGiftPackage(): BaseResponse<Any?>

    @RequiresAuthorization
    @POST("api/Customer/SetShoppingCartGiftPackageMessage")
    suspend fun setShoppingCartGiftPackageMessage(
        @Body parameters: ApiParameterList
    ): BaseResponse<Any?>

    @RequiresAuthorization
    @POST("api/Customer/SetShoppingCartGiftPackageSticker")
    suspend fun setShoppingCartGiftPackageSticker(
        @Body parameters: ApiParameterList
    ): BaseResponse<Any?>

    @RequiresAuthorization
    @POST("api/Customer/GetGiftCardPoint")
    suspend fun getGiftCardPoint(
        @Body parameters: ApiParameterList
    ): BaseResponse<GetGiftCardPointData>

    /**
     * Unlike the gift-package setters, this call and the next declare non-null Any as their data
     * type.
     */
    @RequiresAuthorization
    @POST("api/Customer/UseGiftCardPoint")
    suspend fun useGiftCardPoint(
        @Body parameters: ApiParameterList
    ): BaseResponse<Any>

    @RequiresAuthorization
    @POST("api/Customer/UseGiftClubPoint")
    suspend fun useGiftClubPoint(
        @Body giftClubUseRequest: ApiParameterList
    ): BaseResponse<Any>

    @POST("api/Product/GetShoppingCartRecommandationProductList")
    suspend fun getBasketRecommendationProductList(
        @Body parameters: ApiParameterList
    ): BaseResponse<List<PdpRecommendationProductResponse>>

    @POST("api/Product/CombinProductListByProductLongCode")
    suspend fun getCombinProductListByProductLongCode(
        @Body parameters: ApiParameterList
    ): BaseResponse<List<CombinProductListByProductLongCodeResponse>>

    @RequiresAuthorization
    @POST("api/Customer/getWinWinCredits")
    suspend fun getCustomerShareWinPoints(): BaseResponse<List<ShareWinPointMobileModel>>

    /**
     * Point totals arrive as String data, so callers must parse them before doing any arithmetic.
     */
    @RequiresAuthorization
    @POST("api/Customer/getCustomerRewardPoints")
    suspend fun getCustomerRewardPoints(): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/Customer/getCustomerWaitingRewardPoints")
    suspend fun getCustomerWaitingRewardPoints(): BaseResponse<String>


    /**
     * This is the only call that sends its inputs as URL query parameters (sciid, pvmid and
     * quantity), and all of them are passed as strings.
     */
    @RequiresAuthorization
    @POST("api/common/UpdateCartItem")
    suspend fun updateCartItem(
        @Query(Queries.ShoppingCartItemId) shoppingCartItemId: String,
        @Query(Queries.ProductVariantMatrixId) pvmid: String,
        @Query(Queries.Quantity) quantity: String
    ): BaseResponse<String>

    /**
     * This is the body-based way to change a quantity, on the api/Common path. Retrofit keeps the
     * path's case exactly as written.
     */
    @RequiresAuthorization
    @POST("api/Common/UpdateCartItemQuantity")
    suspend fun updateCartItemQuantity(
        @Body parameters: ApiParameterList
    ): BaseResponse<String>

    /**
     * The reply is String data rather than a cart model, so it does not contain the updated cart.
     */
    @RequiresAuthorization
    @POST("api/common/AddToCart")
    suspend fun addToCart(
        @Body parameters: ApiParameterList
    ): BaseResponse<String>
}
