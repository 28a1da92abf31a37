/*
 * Passes each request on unchanged. If proceeding throws any Exception, it logs the exception and
 * rethrows it, so the call fails as it would without this interceptor.
 */
package com.zenlelor.di

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class NoOpInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }
}
