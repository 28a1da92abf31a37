/*
 * Repository contract for the login calls. The default arguments declared here also apply when
 * calling through implementations, which Kotlin forbids from redeclaring them.
 */
package com.zenlelor.network.login.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.login.responsemodel.AuthResponse
import com.zenlelor.network.login.responsemodel.LoginResponse

interface ILoginRepository {

    suspend fun guestLogin(email: String): BaseResponse<String>

    suspend fun login(
        login: String,
        password: String,
        guestId: String,
        isGoogleLogin: Boolean = false,
    ): BaseResponse<LoginResponse>

    suspend fun logout(): BaseResponse<String>

    suspend fun oauthToken(
        username: String,
        password: String,
        isGoogleLogin: Boolean = false
    ): AuthResponse

}
