/*
 * Repeats an image request when it throws IOException or returns a code outside 2xx, and returns
 * the first successful response. If no attempt succeeds, it returns the last attempt's response or
 * throws its exception.
 */
package com.zenlelor.network.common.image

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class ImageRetryInterceptor(
    private val maxRetries: Int = 1,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var lastException: IOException? = null

        // At least one attempt is always made, even for a negative retry count
        repeat(maxOf(maxRetries, 0) + 1) { attempt ->
            try {
                val response = chain.proceed(chain.request())
                // With maxRetries = 2, attempts 0, 1 and 2 run, and attempt 2's response is
                // returned even if it failed.
                if (response.isSuccessful || attempt >= maxRetries) {
                    return response
                }
                // The failed response is closed before trying again so its body and connection are
                // released.
                response.close()
            } catch (e: IOException) {
                lastException = e
                if (attempt >= maxRetries) {
                    throw e
                }
            }
        }

        throw lastException ?: IOException("Unknown error in ImageRetryInterceptor")
    }
}
