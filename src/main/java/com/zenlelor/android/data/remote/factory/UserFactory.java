/*
 * Declares customer-related REST endpoints as a Retrofit service interface, from which Retrofit
 * generates the implementation. Each method POSTs a RequestModel as the request body and returns
 * an unstarted Call whose BaseResponse type argument names the payload expected back. Nothing is
 * sent until a caller executes or enqueues that Call. Paths that start with a slash resolve from
 * the host root; the rest resolve under the base URL's own path.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.AccountModel;
import com.zenlelor.android.data.model.CargoCompanyModel;
import com.zenlelor.android.data.model.FavoriteProductModel;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.data.model.RegisterModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.WinWinCreditModel;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.order.OrderDetailModel;
import com.zenlelor.android.data.model.order.OrderModel;
import com.zenlelor.android.data.model.order.OrderRefundResponseModel;
import com.zenlelor.android.data.model.productdetail.MyFitCustomerResponseModel;
import com.zenlelor.android.data.model.productdetail.MyFitResponseModel;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserFactory {

    /**
     * The registration reply is bound to RegisterModel here, while login binds its reply to
     * UserModel.
     */
    @POST("/api/common/register")
    Call<BaseResponse<RegisterModel>> register(@Body RequestModel requestModel);

    @POST("/api/customer/login")
    Call<BaseResponse<UserModel>> login(@Body RequestModel requestModel);

    /**
     * Several methods here use a raw BaseResponse, so the converter is given no payload type and
     * callers can rely only on envelope fields such as the status.
     */
    @POST("/api/customer/guest")
    Call<BaseResponse> sendUserEmailForGuestCheckout(@Body RequestModel request);

    @POST("/api/customer/addresses")
    Call<BaseResponse<List<AddressModel>>> getAddresses(@Body RequestModel request);

    @POST("/api/customer/setclickandcollectaddress")
    Call<BaseResponse> setClickAndCollectAddress(@Body RequestModel request);

    @POST("/api/customer/addaddress")
    Call<BaseResponse> addNewAddress(@Body RequestModel request);

    /**
     * Object is the payload type, so no model class is bound to whatever payload the server
     * returns for a delete.
     */
    @POST("/api/customer/deleteaddress")
    Call<BaseResponse<Object>> deleteAddress(@Body RequestModel request);
    
    @POST("/api/customer/updateadress")
    Call<BaseResponse> updateAddress(@Body RequestModel requestModel);

    @POST("/api/customer/account")
    Call<BaseResponse<AccountModel>> account(@Body RequestModel request);

    @POST("/api/customer/updateAccount")
    Call<BaseResponse> updateAccount(@Body RequestModel request);

    @POST("/api/customer/forgotpassword")
    Call<BaseResponse<Object>> forgotPassword(@Body RequestModel request);

    @POST("/api/customer/resetpassword")
    Call<BaseResponse<Object>> resetPassword(@Body RequestModel requestModel);

    @POST("/api/customer/updateNewsletter")
    Call<BaseResponse> updateNewsletter(@Body RequestModel request);

    @POST("/api/customer/getcustomermarks")
    Call<BaseResponse<List<FavoriteProductModel>>> getCustomerMarks(@Body RequestModel request);

    @POST("/api/customer/addcustomermark")
    Call<BaseResponse<String>> addCustomerMarks(@Body RequestModel request);

    @POST("/api/customer/removecustomermark")
    Call<BaseResponse<String>> removeCustomerMarks(@Body RequestModel request);

    @POST("/api/customer/addcustomermarkmulti")
    Call<BaseResponse<String>> addCustomerMarksMulti(@Body RequestModel request);

    /**
     * With no leading slash, Retrofit appends this path to the base URL's path instead of
     * replacing that path.
     */
    @POST("api/customer/GetWinWinCredits")
    Call<BaseResponse<List<WinWinCreditModel>>> getWinWinCredit(@Body RequestModel request);

    @POST("/api/customer/newsletterSubscribe")
    Call<BaseResponse> newsletterSubscribe(@Body RequestModel requestModel);

    @POST("/api/customer/getCustomerGiftCards")
    Call<BaseResponse<List<GiftCardModel>>> getCustomerGiftCards(@Body RequestModel request);

    @POST("/api/Customer/GetCustomerCargoList")
    Call<BaseResponse<List<CargoCompanyModel>>> getCargoCompanyList(@Body RequestModel request);

    @POST("api/customer/orderlist")
    Call<BaseResponse<List<OrderModel>>> orderList(@Body RequestModel requestModel);

    @POST("api/customer/CreateShipmentRefund")
    Call<BaseResponse<String>> createShipmentRefund(@Body RequestModel request);

    @POST("/api/Customer/getCustomerRewardPoints")
    Call<BaseResponse<String>> getCustomerRewardPoints(@Body RequestModel request);

    @POST("/api/Customer/SetCustomerOrderAddress")
    Call<BaseResponse> setCustomerOrderAddress(@Body RequestModel requestModel);

    @POST("api/customer/RefundRequest")
    Call<BaseResponse<OrderRefundResponseModel>> getRefundRequest(@Body RequestModel requestModel);

    /**
     * This call is declared in the user service but targets the product API path.
     */
    @POST("api/product/GetProductVariantMatrixIdMyFitData")
    Call<BaseResponse<MyFitResponseModel>> getProductVariantMatrixIdMyFitData(@Body RequestModel requestModel);

    @POST("api/customer/GetCustomerWaitingRewardPoints")
    Call<BaseResponse<String>> getCustomerWaitingRewardPoints(@Body RequestModel requestModel);

    /**
     * The doubled "Get" in the method name is part of the name, and callers must use it exactly as
     * written.
     */
    @POST("api/customer/GetCustomerFitDataModel")
    Call<BaseResponse<MyFitCustomerResponseModel>> getGetCustomerFitDataModel(@Body RequestModel requestModel);

    @POST("/api/Customer/GetOrderShipmentDetail")
    Call<BaseResponse<OrderDetailModel>> getOrderShipmentDetail(@Body RequestModel requestModel);

    /**
     * The pre-information text and the sale contract text each come back as one String payload
     * inside the envelope.
     */
    @POST("/api/customer/GetPreInformation")
    Call<BaseResponse<String>> getPreInformationString(@Body RequestModel requestModel);

    @POST("/api/customer/GetSaleContract")
    Call<BaseResponse<String>> getSaleContractString(@Body RequestModel requestModel);

    /**
     * Like orderList and RefundRequest, this path has no leading slash and so resolves relative to
     * the base URL's path.
     */
    @POST("api/customer/changepassword")
    Call<BaseResponse<String>> changePassword(@Body RequestModel requestModel);
}
