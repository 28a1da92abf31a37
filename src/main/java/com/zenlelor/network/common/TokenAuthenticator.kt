/*
 * Answers OkHttp authentication challenges by refreshing the token once and replaying the failed
 * request. A second challenge in the same chain, or a failed refresh, returns null, so OkHttp
 * stops and hands back the failing response.
 */
package com.zenlelor.network.common

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.account.api.AccountApi
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val apiService: Lazy<AccountApi>,
    val authSharedPref: IAuthenticationSharedPref
) : Authenticator {
    private var lastAccessToken: String? = null
    private var lastRefreshAtMillis = 0L

    override fun authenticate(route: Route?, response: Response): Request? {

        if (responseCount(response) >= 2) {
            // If both the original call and the call with refreshed token failed,
            // it will probably keep failing, so don't try again.
            return null
        }
        // One refresh at a time; a request sent before the last refresh finished reuses its token.
        val newAccessToken = synchronized(this) {
            lastAccessToken?.takeIf { lastRefreshAtMillis >= response.sentRequestAtMillis }
                ?: runBlocking { apiService.refreshToken(authSharedPref) }?.also {
                    lastAccessToken = it
                    lastRefreshAtMillis = System.currentTimeMillis()
                }
        } ?: return null

        // The replay does not pass through HeaderInterceptor again, so it takes the new token here.
        return response.request.newBuilder()
            .header("Authorization", "${authSharedPref.getTokenType()} $newAccessToken")
            .build()
    }

    /**
     * Counts this response plus each priorResponse: a first 401 gives 1, and a 401 to its retry
     * gives 2.
     */
    private fun responseCount(response: Response): Int {
        var result = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse
        }
        return result
    }

}
