/*
 * Implements the login repository by turning plain arguments into the request shapes LoginApi
 * expects. Every call goes through BaseRepository.sendRequest. The login and token calls decide
 * between phone and email login from the identifier itself. The token call also Base64-encodes the
 * password before it is placed in the form.
 */
package com.zenlelor.network.login.repository

import android.util.Base64
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.login.api.LoginApi
import com.zenlelor.network.login.responsemodel.AuthResponse
import com.zenlelor.network.login.responsemodel.LoginResponse
import javax.inject.Inject

class LoginRepository @Inject constructor(
    private val loginApi: LoginApi
) : BaseRepository(), ILoginRepository {

    /**
     * The newsletterEmail flag is always sent as "true".
     */
    override suspend fun guestLogin(email: String): BaseResponse<String> =
        sendRequest {
            loginApi.guestLogin(
                ApiParameterList(
                    listOf(
                        ApiParameter(key = "email", value = email),
                        ApiParameter(key = "newsletterEmail", value = "true"),
                    )
                )
            )
        }

    override suspend fun login(
        login: String,
        password: String,
        guestId: String,
        isGoogleLogin: Boolean
    ): BaseResponse<LoginResponse> =
        sendRequest {
            val isPhoneLogin = login.all { Character.isDigit(it) }
            loginApi.login(
                ApiParameterList(
                    listOf(
                        ApiParameter(key = "email", value = if (!isPhoneLogin) login else ""),
                        ApiParameter(
                            key = "phone",
                            value = if (!isPhoneLogin) "" else login
                        ),
                        ApiParameter(key = "password", value = password),
                        ApiParameter(key = "isPhoneLogin", value = isPhoneLogin.toString()),
                        ApiParameter(key = "isGoogleLogin", value = isGoogleLogin.toString()),
                    )
                )
            )
        }


    override suspend fun logout(): BaseResponse<String> = sendRequest {
        loginApi.logout()
    }

    override suspend fun oauthToken(
        username: String,
        password: String,
        isGoogleLogin: Boolean
    ): AuthResponse =
        sendRequest {
            // Uses the same all-digits rule as login, so both calls classify one identifier the
            // same way.
            val isPhoneLogin = username.all { Character.isDigit(it) }
            // password.toByteArray() uses UTF-8. NO_WRAP keeps the encoded text on one line, with
            // no inserted line breaks.
            val base64EncodedPass = Base64.encodeToString(password.toByteArray(),
                Base64.NO_WRAP)
            // The username is sent unchanged. grant_type "password" selects the OAuth
            // resource-owner password grant.
            loginApi.oauthToken(
                hashMapOf(
                    "username" to username,
                    "password" to base64EncodedPass,
                    "isPhoneLogin" to isPhoneLogin.toString(),
                    "isGoogleLogin" to isGoogleLogin.toString(),
                    "grant_type" to "password"
                )
            )
        }
}
