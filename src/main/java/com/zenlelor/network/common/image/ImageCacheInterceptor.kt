/*
 * Adds Cache-Control: no-store to every image response outside 200..299, for example 404, 500, 503
 * or 304. Responses with a 2xx code pass through unchanged, and header() replaces any
 * Cache-Control value already present.
 */
package com.zenlelor.network.common.image

import okhttp3.Interceptor
import okhttp3.Response

internal class ImageCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The 404 and 500 case gives the same result as the else branch for any other unsuccessful
        // code.
        return when (response.code) {
            404, 500 -> response.newBuilder()
                .header("Cache-Control", "no-store")
                .build()
            else -> {
                if (response.isSuccessful) response
                else response.newBuilder()
                    .header("Cache-Control", "no-store")
                    .build()
            }
        }
    }
}
