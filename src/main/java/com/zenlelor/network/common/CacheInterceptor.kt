package com.zenlelor.network.common

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)
        try {
            val cacheAnnotation = findCacheAnnotation(originalRequest)
            val builder = originalResponse.newBuilder().removeHeader("Cache-Control")
                .removeHeader("Pragma")
            return cacheAnnotation?.let {
                // Example: duration 5 with MINUTES gives 300 seconds, which produces the header
                // "public, max-age=300".
                val durationInSeconds = it.unit.toSeconds(it.duration.toLong()).toInt()
                builder.header("Cache-Control", "public, max-age=$durationInSeconds").build()
            } ?: originalResponse
        } catch (e: Exception) {
            Timber.e(e)
        }
        return originalResponse
    }

    /**
     * Retrofit tags each request it makes with an Invocation. A request built any other way has no
     * tag and therefore no annotation.
     */
    private fun findCacheAnnotation(request: Request): CacheFor? =
        request.tag(Invocation::class.java)?.method()?.annotations?.filterIsInstance<CacheFor>()
            ?.firstOrNull()
}
