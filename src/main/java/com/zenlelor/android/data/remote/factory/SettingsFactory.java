/*
 * Settings and reference-data endpoints: the update check, localized static resources, languages,
 * currencies and app settings. The rest cover the address hierarchy and the address and invoice
 * type lists. Each method is a POST with a RequestModel body, and Gson parses the reply as a
 * BaseResponse with the declared type argument. The lookup lists come back as KVObject pairs.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.CurrencyModel;
import com.zenlelor.android.data.model.LanguageModel;
import com.zenlelor.android.data.model.UpdateInfoModel;
import com.zenlelor.android.data.model.address.AddressQuarterModel;
import com.zenlelor.android.data.model.address.AddressStreetModel;
import com.zenlelor.android.data.model.address.CityModel;
import com.zenlelor.android.data.model.address.DistrictModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SettingsFactory {
    @POST("api/setting/CheckForUpdate")
    Call<BaseResponse<UpdateInfoModel>> checkForUpdate(
            @Body() RequestModel requestModel
    );

    /**
     * Static resources arrive as KVObject pairs. Each v holds whatever JSON type the server sent,
     * so readers must check its runtime type before casting.
     */
    @POST("/api/setting/getstaticresources")
    Call<BaseResponse<List<KVObject>>> getLaguageKV(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/languages")
    Call<BaseResponse<List<LanguageModel>>> getLanguages(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/currencies")
    Call<BaseResponse<List<CurrencyModel>>> getCurrencies(
            @Body() RequestModel requestModel
    );

    @POST("/api/setting/cities")
    Call<BaseResponse<List<CityModel>>> getCities(
            @Body() RequestModel requestModel
    );

    /**
     * Method names and endpoint names sit one level apart: getDistricts posts to counties, and
     * getQuarter posts to districts.
     */
    @POST("/api/setting/counties")
    Call<BaseResponse<List<DistrictModel>>> getDistricts(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/districts")
    Call<BaseResponse<List<AddressQuarterModel>>> getQuarter(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/streets")
    Call<BaseResponse<List<AddressStreetModel>>> getStreet(
            @Body() RequestModel requestModel
    );

    /**
     * Address types and invoice types both come back as KVObject pairs rather than a dedicated
     * model.
     */
    @POST("api/setting/addresstypelist")
    Call<BaseResponse<List<KVObject>>> getAddressTypeList(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/getsettings")
    Call<BaseResponse<SettingsModel>> getSettings(
            @Body() RequestModel requestModel
    );

    @POST("api/setting/AddressInvoiceTypeList")
    Call<BaseResponse<List<KVObject>>> getAddressInvoiceTypeList(
            @Body() RequestModel requestModel
    );
}
