/*
 * Retrofit suspend call that fetches a static content string by its Id query parameter, wrapped in
 * BaseResponse.
 */
package com.zenlelor.network.webcontent.api

import com.zenlelor.models.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WebContentApi {

    @GET("api/common/GetStaticContent")
    suspend fun getStaticContent(@Query("Id") id: String): BaseResponse<String?>

}
