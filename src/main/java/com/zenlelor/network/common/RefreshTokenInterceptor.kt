/*
 * Before each request, this checks the stored token expiry. For Retrofit methods marked
 * RequiresAuthorization whose URL does not contain oauth/token, it blocks the calling thread on a
 * token refresh, and a failed refresh emits InvalidToken through ErrorManager. Either way the
 * request is then sent unchanged, since this interceptor adds no header itself.
 */
package com.zenlelor.network.common

import com.zenlelor.enums.StatusEnum
import com.zenlelor.extensions.dotNetTicksToEpochMillis
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.account.api.AccountApi
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.util.managers.ErrorManager
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber
import java.util.Date

class RefreshTokenInterceptor(
    private val apiService: Lazy<AccountApi>,
    private val authSharedPref: IAuthenticationSharedPref,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored auth model or no expiry, the request passes straight through without any
        // check.
        val expires = authSharedPref.getAuthModel()?.expires ?: return chain.proceed(
            chain.request()
        )
        val originalRequest = chain.request()
        val invocation = originalRequest.tag(Invocation::class.java)
        val isRequiresAuthorization =
            invocation?.method()?.annotations?.any {
                it.annotationClass == RequiresAuthorization::class
            }.safeGetFalse()
        // expires is converted to epoch milliseconds so it can be compared with
        // System.currentTimeMillis(); a token expiring at exactly the current millisecond still
        // counts as valid.
        val expirationTimeMillis = expires.dotNetTicksToEpochMillis()
        val currentTimeMillis = System.currentTimeMillis()
        val isTokenExpired = expirationTimeMillis < currentTimeMillis


        Timber.d(
            "TokenLog:: expirationTimeMillis: $expirationTimeMillis -> ${Date(expirationTimeMillis)} | " +
                    "currentTimeMillis: $currentTimeMillis  -> ${Date(currentTimeMillis)} | " +
                    "isTokenExpired: ${isTokenExpired} | " +
                    "issued: ${authSharedPref.getAuthModel()?.issued} " +
                    "expires: ${authSharedPref.getAuthModel()?.expires}"
        )

        // Excluding URLs that contain oauth/token keeps a request to that path from starting
        // another refresh here.
        if (isTokenExpired.and(isRequiresAuthorization)
                .and(originalRequest.url.toString().contains("oauth/token").not())
        ) {
            // One refresh at a time; one that finished while this request waited is not repeated.
            synchronized(this) {
                if (authSharedPref.getAuthModel()?.expires == expires) runBlocking {
                    apiService.refreshToken(authSharedPref) ?: ErrorManager.emitError(StatusEnum.InvalidToken)
                }
            }
        }

        return chain.proceed(chain.request())
    }
}
