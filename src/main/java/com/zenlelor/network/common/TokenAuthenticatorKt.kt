/*
 * Refreshes the stored token by posting a refresh_token grant through the lazily obtained
 * AccountApi, then writes the outcome back to IAuthenticationSharedPref. It returns the new access
 * token. It returns null when no refresh token is stored, when the response has no access token,
 * or when any exception is thrown.
 */
@file:JvmName("TokenAuthenticatorKt")

package com.zenlelor.network.common

import com.zenlelor.enums.StatusEnum
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.account.api.AccountApi
import com.zenlelor.util.managers.ErrorManager
import dagger.Lazy

suspend fun Lazy<AccountApi>.refreshToken(
    authSharedPref: IAuthenticationSharedPref,
): String? {
    return try {
        authSharedPref.getAuthModel()?.refreshToken?.let { refreshToken ->

            val map = hashMapOf(
                "grant_type" to "refresh_token",
                "refresh_token" to refreshToken
            )

            val authToken =
                get()
                    .refreshToken(map)

            val newAccessToken = authToken.accessToken
            if (newAccessToken == null) {
                ErrorManager.emitError(StatusEnum.InvalidToken)
                return null
            }
            // An empty token triggers a logout but is still returned non-null, so callers such as
            // TokenAuthenticator treat it as success.
            if (newAccessToken.isEmpty()) {
                //empty token means logout sucessfully
                authSharedPref.logout()
            } else {
                authSharedPref.setAuthModel(authToken.toAuthModel())
            }
            newAccessToken
        }
    } catch (ex: Exception) {
        null
    }

}
