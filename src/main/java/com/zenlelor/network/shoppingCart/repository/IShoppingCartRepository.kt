/*
 * Declares the suspend-only contract for shopping cart work: reading the cart and its totals,
 * changing items, applying codes and point balances, setting up gift packaging, and loading
 * recommendations and CMS modules. Every member is a suspend function, so it must be called from a
 * coroutine, and the implementation decides threading and transport. Results come in three shapes:
 * bare models, models wrapped in BaseResponse, and nullable or Boolean results. Each caller must
 * unwrap the result according to the signature it uses. The SAG members mirror ordinary ones but
 * return types from the scanandgo model package.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.checkout.responseModel.ShoppingCartSummaryModel
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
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

interface IShoppingCartRepository {
    suspend fun getShoppingCarts(): ShoppingCartModel
    suspend fun getShoppingCartsSAG(): ShoppingCartModelSAG
    /**
     * Returns a plain String, while updateCartItemQuantity wraps its String in BaseResponse, so
     * callers cannot treat the two results the same way.
     */
    suspend fun updateCartItem(
        shoppingCartItemId: String,
        pvmid: String,
        quantity: Int
    ): String

    suspend fun updateCartItemQuantity(shoppingCartItemId: String, quantity: Int): BaseResponse<String>
    /**
     * The result is nullable, so callers must handle a null cart after removal instead of assuming
     * the updated cart always comes back.
     */
    suspend fun removeShoppingCartItem(shoppingCartItemId: String): ShoppingCartModel?
    suspend fun removeShoppingCartItemSAG(shoppingCartItemId: String): BaseResponse<ShoppingCartModelSAG>?

    suspend fun getShoppingCartSummary(): ShoppingCartSummaryModel
    suspend fun getShoppingCartItemCount(): ShoppingCartCountModel
    suspend fun getPreCalculate(): PreCalculateDataModel

    suspend fun useCodeOrCoupon(couponCode: String): BaseResponse<UseCodeOrCouponModel>
    suspend fun useRewardPoint(urpf: String, urps: String): BaseResponse<UseCodeOrCouponModel>
    /**
     * The amount is passed as a String, like the card number and PIN, so any numeric formatting
     * happens before this call. BaseResponse<Any> carries no typed payload.
     */
    suspend fun useGiftCardPoint(giftCardNo: String, giftCardPin: String, giftCardAmount: String): BaseResponse<Any>
    suspend fun getGiftCardPoint(giftCardNo: String, giftCardPin: String): BaseResponse<GetGiftCardPointData>

    /**
     * Takes several variant ids in one list together with a scenarioIndex, and wraps the
     * recommendations in BaseResponse.
     */
    suspend fun getBasketRecommendationProductList(
        productVariantMatrixId: List<String>,
        scenarioIndex: Int
    ): BaseResponse<List<PdpRecommendationProductResponse>>


    suspend fun getGiftPackageList(imageTypeId: String): List<GiftPackageModel>
    suspend fun getGiftPackageNoteMessageList(): List<GiftPackageMessageModel>

    /**
     * The gift package setters report only a Boolean, so callers learn whether the call succeeded
     * but get no refreshed cart.
     */
    suspend fun setShoppingCartGiftPackages(imagePath: String): Boolean
    suspend fun setShoppingCartGiftPackageMessage(noteId: String, noteHeader: String, noteText: String): Boolean
    /**
     * Kotlin does not let overriding functions redeclare default values, so this null default
     * applies to every implementation called through the interface. The same holds for parameters
     * in getCustomerShareWinPoints.
     */
    suspend fun setShoppingCartGiftPackageSticker(imagePath: String? = null): Boolean
    suspend fun setShoppingCartGiftPackageType(): Boolean
    suspend fun uncheckSpecialGiftPackage(): Boolean



    suspend fun getCombinProductListByProductLongCode(
        productIds: String,
    ): List<CombinProductListByProductLongCodeResponse>

    /**
     * Point balances come back as a String rather than a number.
     */
    suspend fun getCustomerRewardPoints(): String
    suspend fun getCustomerWaitingRewardPoints(): String

    suspend fun getCopiedCoupons(): List<CouponRainCampaignModelResponse>

    suspend fun getGiftClubPointModel(): GetGiftClubPointModel

    suspend fun getCustomerShareWinPoints(parameters: Map<String, String>? = null): List<ShareWinPointMobileModel>

    suspend fun getGiftClubTierRulesInfo(): GetGiftClubTierRulesInfoModel

    suspend fun useGiftClubPoint(price: String): BaseResponse<Any>

    suspend fun scanGoUseGiftClubPoint(price: String): BaseResponse<ShoppingCartModelSAG>

    suspend fun getModule(moduleId: String): CmsModuleResponse?

    /**
     * Returns Any, so callers must cast the result before they can use it.
     */
    suspend fun addToCart(productVariantMatrixId: String, quantity: Int): Any
}
