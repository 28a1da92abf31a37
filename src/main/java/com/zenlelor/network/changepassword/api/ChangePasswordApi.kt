/*
 * Suspending Retrofit endpoint that posts a parameter list to api/Customer/ChangePassword and is
 * marked with RequiresAuthorization.
 */
package com.zenlelor.network.changepassword.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangePasswordApi {

    @RequiresAuthorization
    @POST("api/Customer/ChangePassword")
    suspend fun changePassword(
        @Body changePasswordRequest: ApiParameterList
    ): BaseResponse<String?>
}
