/*
 * Declares the Retrofit endpoints for guest login, customer login, logout and the OAuth password
 * token. Paths are resolved against the base URL of the Retrofit instance that creates this
 * interface. The first three send and receive JSON wrapped in BaseResponse, while the token call
 * posts a form and returns AuthResponse unwrapped.
 */
package com.zenlelor.network.login.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.login.responsemodel.AuthResponse
import com.zenlelor.network.login.responsemodel.LoginResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.HashMap

interface LoginApi {

    @RequiresAuthorization
    @POST("api/Customer/Guest")
    suspend fun guestLogin(@Body parameter: ApiParameterList): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/customer/login")
    suspend fun login(@Body parameter: ApiParameterList): BaseResponse<LoginResponse>

    @RequiresAuthorization
    @POST("api/common/logout")
    suspend fun logout(): BaseResponse<String>

    /**
     * The field map is sent form-encoded, one key=value pair per entry.
     */
    @RequiresAuthorization
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun oauthToken(@FieldMap parameter: HashMap<String, String>): AuthResponse
}
