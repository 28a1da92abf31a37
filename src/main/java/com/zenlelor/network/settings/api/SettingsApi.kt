/*
 * Declares Retrofit endpoints under api/Setting for currencies, regions, languages, global and
 * regional settings, update checks, static resources and region details. Every call is a suspend
 * function returning a BaseResponse around its model, and parameters travel as URL query values.
 * Queries holds the query keys so the endpoints share one spelling.
 */
package com.zenlelor.network.settings.api

import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.settings.responseModel.ApiParameterResponse
import com.zenlelor.network.settings.responseModel.CurrencyMobileModelResponse
import com.zenlelor.network.settings.responseModel.GlobalSettingsResponse
import com.zenlelor.network.settings.responseModel.LanguageMobileModelResponse
import com.zenlelor.network.settings.responseModel.RegionMobileModelResponse
import com.zenlelor.network.settings.responseModel.RegionSettingModelResponse
import com.zenlelor.network.settings.responseModel.UpdateModel

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SettingsApi {

    /**
     * These are const val in an object because Retrofit annotation arguments must be compile-time
     * constants. The key "v" is shared by checkUpdates and getStaticResources.
     */
    object Queries {
        const val version = "v"
        const val regionCode = "regionCode"
        const val languageCode = "languageCode"
        const val deviceType = "dt"
        const val uc = "uc"
        const val regionId = "regionId"
    }

    @GET("api/Setting/Currencies")
    suspend fun getCurrencies(): BaseResponse<List<CurrencyMobileModelResponse>>

    @GET("api/Setting/Regions")
    suspend fun getRegions(): BaseResponse<List<RegionMobileModelResponse>>

    @GET("api/Setting/Languages")
    suspend fun getLanguagesForRegion(@Query(value = Queries.regionId) regionId: Int): BaseResponse<List<LanguageMobileModelResponse>>

    @GET("api/Setting/GetSettings")
    suspend fun getSettings(): BaseResponse<GlobalSettingsResponse>

    @GET("api/Setting/CheckForUpdate")
    suspend fun checkUpdates(@Query(value = Queries.version) currentVersionName: String): BaseResponse<UpdateModel>

    @GET("api/Setting/GetStaticResources")
    suspend fun getStaticResources(
        @Query(value = Queries.version) version: String,
        @Query(value = Queries.deviceType) deviceType: String,
        @Query(value = Queries.uc) ucParameter: Boolean = true,
    ): BaseResponse<List<ApiParameterResponse>>

    @GET("api/Setting/GetRegionalSettings")
    suspend fun getRegionalSettings(): BaseResponse<RegionSettingModelResponse>

    /**
     * Both codes are required and sent as regionCode and languageCode query values.
     */
    @GET("api/Setting/GetRegionDetails")
    suspend fun getRegionDetails(
        @Query(value = Queries.regionCode) regionCode: String,
        @Query(value = Queries.languageCode) languageCode: String?,
    ): BaseResponse<CultureModel>

    /**
     * Uses the same path as getRegionDetails but with POST and no parameters, so no region or
     * language is sent. It returns the same CultureModel.
     */
    @POST("api/Setting/GetRegionDetails")
    suspend fun getRegionDetailsByIp(): BaseResponse<CultureModel>
}
