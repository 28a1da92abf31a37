/*
 * Retrofit service for a subset of the customer endpoints: registration, login, addresses,
 * account, password, newsletter, favourites, gift cards and reward points. Each method POSTs a
 * RequestModel body and returns an unstarted Call. Its paths are the same as in UserFactory, but
 * some payload types differ, so one endpoint's reply is parsed into a different model depending on
 * which interface built the call.
 */
package com.zenlelor.android.data.remote.factory.ssl;

import com.zenlelor.android.data.model.AccountModel;
import com.zenlelor.android.data.model.FavoriteProductModel;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SafeUserFactory {

    /**
     * The same register path is typed as UserModel here, where UserFactory uses RegisterModel.
     */
    @POST("/api/common/register")
    Call<BaseResponse<UserModel>> register(@Body RequestModel requestModel);

    @POST("/api/customer/login")
    Call<BaseResponse<UserModel>> login(@Body RequestModel requestModel);

    @POST("/api/customer/addresses")
    Call<BaseResponse<List<AddressModel>>> getAddresses(@Body RequestModel request);

    /**
     * The payload is typed as Object here, while UserFactory declares this path with a raw
     * BaseResponse.
     */
    @POST("/api/customer/addaddress")
    Call<BaseResponse<Object>> addNewAddress(@Body RequestModel request);

    @POST("/api/customer/deleteaddress")
    Call<BaseResponse<Object>> deleteAddress(@Body RequestModel request);

    @POST("/api/customer/account")
    Call<BaseResponse<AccountModel>> account(@Body RequestModel request);

    @POST("api/customer/changepassword")
    Call<BaseResponse<String>> changePassword(@Body RequestModel requestModel);

    @POST("/api/customer/updateAccount")
    Call<BaseResponse> updateAccount(@Body RequestModel request);

    @POST("/api/customer/forgotpassword")
    Call<BaseResponse<Object>> forgotPassword(@Body RequestModel request);

    @POST("/api/customer/newsletterSubscribe")
    Call<BaseResponse> newsletterSubscribe(@Body RequestModel requestModel);

    @POST("/api/customer/getcustomermarks")
    Call<BaseResponse<List<FavoriteProductModel>>> getCustomerMarks(@Body RequestModel request);

    /**
     * The method name starts with a capital letter, unlike its counterpart addCustomerMarks in
     * UserFactory, and callers must spell it as declared.
     */
    @POST("/api/customer/addcustomermark")
    Call<BaseResponse<String>> AddCustomerMarks(@Body RequestModel request);

    @POST("/api/customer/getCustomerGiftCards")
    Call<BaseResponse<List<GiftCardModel>>> getCustomerGiftCards(@Body RequestModel request);

    @POST("/api/Customer/getCustomerRewardPoints")
    Call<BaseResponse<String>> getCustomerRewardPoints(@Body RequestModel request);
}
