/*
 * Passes each request on unchanged. If proceeding throws any Exception, it logs the exception and
 * returns a synthetic response instead of rethrowing.
 */
package com.zenlelor.di

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class NoOpInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val mock: Response.Builder
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            Timber.e(e)
            mock = Response.Builder()
            // Callers get HTTP 200 with message Mock and the literal body {TIMEOUT} typed
            // application/json, bound to the original request.
            mock.body("{TIMEOUT}".toResponseBody("application/json".toMediaTypeOrNull()))
                .request(chain.request()).protocol(Protocol.HTTP_2).message("Mock")
                .code(200).build()
        }
    }
}
