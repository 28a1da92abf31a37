/*
 * Retrofit declarations for two CMS GET endpoints: the landing page by "lid" and a module by "id".
 * Both return BaseResponse and carry a five-minute CacheFor annotation.
 */
package com.zenlelor.network.cms.api

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.cms.responseModel.CmsModuleResponse
import com.zenlelor.network.cms.responseModel.LandingPageResponse
import com.zenlelor.network.common.CacheFor
import java.util.concurrent.TimeUnit
import retrofit2.http.GET
import retrofit2.http.Query

interface CmsModuleApi {

    @GET("Common/LandingPage")
    @CacheFor(5, TimeUnit.MINUTES)
    suspend fun getLandingPage(@Query("lid") lid: String): BaseResponse<LandingPageResponse>

    @GET("Common/CmsModule")
    @CacheFor(5, TimeUnit.MINUTES)
    suspend fun getCmsModule(@Query("id") id: String): BaseResponse<CmsModuleResponse>
}
