/*
 * OkHttp interceptor that adds the SDK key and session id headers to every outgoing request,
 * reading them from BriroRel each time it runs. It adds the language and country headers only when
 * the config sets them, then passes the request down the chain.
 */
package com.brirorel.brirorel.data.network

import com.brirorel.brirorel.BriroRel
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader(name = "x-sdk-key", value = BriroRel.briroRelConfig?.token.toString())
            .addHeader(name = "x-session-id", value = BriroRel.sessionId.toString())
            .apply {
                BriroRel.briroRelConfig?.language?.let { value ->
                    addHeader(name = "x-language", value = value)
                }
                BriroRel.briroRelConfig?.country?.let { value ->
                    addHeader(name = "x-country", value = value)
                }
            }.build()
        return chain.proceed(request = request)
    }
}
