/*
 * Retrofit service for settings and reference data: city and district lists, app settings, and an
 * update check. Each method POSTs a RequestModel and returns a Call whose BaseResponse carries the
 * typed result. The last two paths lack a leading slash, so they resolve under the base URL's
 * path.
 */
package com.zenlelor.android.data.remote.factory.ssl;

import com.zenlelor.android.data.model.UpdateInfoModel;
import com.zenlelor.android.data.model.address.CityModel;
import com.zenlelor.android.data.model.address.DistrictModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SafeSettingsFactory {

    @POST("/api/setting/cities")
    Call<BaseResponse<List<CityModel>>> getCities(@Body RequestModel requestModel);

    /**
     * The district list comes from the counties path and is parsed into DistrictModel items.
     */
    @POST("/api/setting/counties")
    Call<BaseResponse<List<DistrictModel>>> getDistricts(@Body RequestModel requestModel);

    @POST("api/setting/getsettings")
    Call<BaseResponse<SettingsModel>> getSettings(@Body RequestModel requestModel);

    @POST("api/setting/CheckForUpdate")
    Call<BaseResponse<UpdateInfoModel>> checkForUpdate(@Body RequestModel requestModel);
}
