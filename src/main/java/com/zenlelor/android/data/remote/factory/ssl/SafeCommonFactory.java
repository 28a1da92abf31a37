/*
 * Retrofit service for shared storefront content: the menu list, one module's slider content, the
 * home page modules and the store list. Each method POSTs a RequestModel body and returns an
 * unstarted Call whose BaseResponse carries the typed payload. The two paths without a leading
 * slash resolve under the base URL's path rather than from the host root.
 */
package com.zenlelor.android.data.remote.factory.ssl;

import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.SliderModel;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SafeCommonFactory {

    @POST("/api/common/menulist")
    Call<BaseResponse<List<MenuModel>>> getMenu(@Body RequestModel request);

    @POST("api/Common/GetModuleContent")
    Call<BaseResponse<SliderModel>> getSlider(@Body RequestModel request);

    @POST("/api/common/HomePageModules")
    Call<BaseResponse<List<HomePageResponseModel>>> getHomePage(@Body RequestModel request);

    @POST("api/Common/Stores")
    Call<BaseResponse<List<StoreModel>>> getStores(@Body RequestModel request);
}
