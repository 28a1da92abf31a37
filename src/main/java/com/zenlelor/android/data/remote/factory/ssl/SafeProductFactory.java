/*
 * Retrofit service with a single endpoint that POSTs a RequestModel and returns a Call for a
 * BaseResponse carrying one ProductDetailModel.
 */
package com.zenlelor.android.data.remote.factory.ssl;

import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.request.RequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SafeProductFactory {

    @POST("api/product/getproduct")
    Call<BaseResponse<ProductDetailModel>> getProduct(@Body RequestModel request);
}
