/*
 * Declares the basket and checkout endpoints of the store API. Every one is a POST whose JSON body
 * is a RequestModel and whose reply Gson parses as a BaseResponse carrying the declared type
 * argument. Retrofit builds the implementation in RestControllerFactory. Each method returns a
 * Call that must be executed or enqueued, and a Call runs only once, so a retry needs clone(). The
 * order-creating endpoints are split by payment route: credit card, cash on delivery with SMS
 * confirmation, and MasterPass.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.CountModel;
import com.zenlelor.android.data.model.CreateOrderOnDeliveryResponseModel;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.InstallmentModel;
import com.zenlelor.android.data.model.InstallmentOption;
import com.zenlelor.android.data.model.PrepareOrderMasterPassResponseModel;
import com.zenlelor.android.data.model.RewardPointResponse;
import com.zenlelor.android.data.model.SmsResultModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.checkout.CreateOrderMasterPassResponseModel;
import com.zenlelor.android.data.model.checkout.PaymentResultModel;
import com.zenlelor.android.data.model.order.OrderSummaryContainerModel;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BasketFactory {

    /**
     * A leading slash resolves the path from the host root, while a path without one is appended
     * to the base URL's path. The base URL built in RestControllerFactory has no path segment, so
     * both forms used in this interface reach the same place.
     */
    @POST("/api/Order/GetFinancialOptions")
    Call<BaseResponse<List<InstallmentModel>>> getInstallmentTable(
            @Body RequestModel requestModel
    );

    @POST("api/common/shoppingcarts")
    Call<BaseResponse<BasketModel>> getBasket(
            @Body RequestModel requestModel
    );

    /**
     * The Object type argument makes Gson parse the payload into its generic maps, lists or
     * primitives without a model class.
     */
    @POST("api/customer/SetShoppingCartPaymentType")
    Call<BaseResponse<Object>> setPaymentType(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/GetInstallmentListByBinCode")
    Call<BaseResponse<List<InstallmentOption>>> getInstallmentListByBinCode(
            @Body RequestModel requestModel
    );

    /**
     * Both credit card variants post to separate endpoints but share PaymentResultModel, so a
     * change to that model affects both replies.
     */
    @POST("/api/Order/CreateOrderCreditCard")
    Call<BaseResponse<PaymentResultModel>> createOrderCreditCard(
            @Body RequestModel requestModel
    );
    @POST("/api/Order/CreateOrderCreditCardV2")
    Call<BaseResponse<PaymentResultModel>> createOrderCreditCardV2(
            @Body RequestModel requestModel
    );

    @POST("api/order/GetOrderSummary")
    Call<BaseResponse<OrderSummaryContainerModel>> getOrderSummary(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/CreateOrderOnDelivery")
    Call<BaseResponse<CreateOrderOnDeliveryResponseModel>> createOrderOnDelivery(
            @Body RequestModel requestModel
    );

    /**
     * The send and check SMS calls both return SmsResultModel.
     */
    @POST("/api/Order/SendOnDeliveryConfirmationSms")
    Call<BaseResponse<SmsResultModel>> sendOnDeliveryConfirmationSms(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/CheckCustomerConfirmationSmsCode")
    Call<BaseResponse<SmsResultModel>> checkCustomerConfirmationSmsCode(
            @Body RequestModel requestModel
    );

    /**
     * Declared with a raw BaseResponse, so Gson gets no type argument for the payload and parses
     * it into generic structures.
     */
    @POST("/api/Common/RemoveShoppingCartItem")
    Call<BaseResponse> removeShoppingCardItem(
            @Body RequestModel requestModel
    );


    @POST("/api/Common/UpdateCartItemQuantity")
    Call<BaseResponse<String>> updateCardItemQuantity(
            @Body RequestModel requestModel
    );

    @POST("api/common/shoppingcartitemcount")
    Call<BaseResponse<CountModel>> getBasketItemCounts(
            @Body RequestModel requestModel
    );

    /**
     * The gift card, reward point and coupon calls all return RewardPointResponse, so one handler
     * type covers all three.
     */
    @POST("api/Order/UseGiftCard")
    Call<BaseResponse<RewardPointResponse>> useGiftCard(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/UseRewardPoint")
    Call<BaseResponse<RewardPointResponse>> useRewardPoints(
            @Body RequestModel requestModel
    );

    @POST("api/Order/UseCodeOrCoupon")
    Call<BaseResponse<RewardPointResponse>> useCouponCode(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/CreateOrderMasterPass")
    Call<BaseResponse<CreateOrderMasterPassResponseModel>> createOrderMasterPass(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/PrepareOrderMasterPass")
    Call<BaseResponse<PrepareOrderMasterPassResponseModel>> prepareOrderMasterPass(
            @Body RequestModel requestModel
    );

    @POST("/api/Order/GetMasterPassToken")
    Call<BaseResponse<GetMasterPassTokenModel>> getMasterPassToken(
            @Body RequestModel requestModel
    );

    /**
     * Shares CreateOrderMasterPassResponseModel with createOrderMasterPass but posts to its own
     * endpoint.
     */
    @POST("/api/Order/CreateOrderMasterPassSecure")
    Call<BaseResponse<CreateOrderMasterPassResponseModel>> createOrderMasterPassSecure(
            @Body RequestModel requestModel
    );
}
