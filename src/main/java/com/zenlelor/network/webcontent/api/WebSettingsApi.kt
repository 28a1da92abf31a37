/*
 * Retrofit suspend POST with no body that returns the register contract text.
 */
package com.zenlelor.network.webcontent.api

import com.zenlelor.models.BaseResponse
import retrofit2.http.POST

interface WebSettingsApi {

    @POST("api/Setting/GetRegisterContract")
    suspend fun getRegisterContract(): BaseResponse<String?>

}
