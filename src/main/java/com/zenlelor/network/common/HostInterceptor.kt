/*
 * Rewrites the scheme and host of each outgoing request to a host URL that ApiUrlManager resolves
 * from the request and the app-cache flag. The last non-null result is kept in a field and reused
 * whenever a later resolution yields null. Requests whose Retrofit method carries BypassHostChange
 * go out untouched, and a URISyntaxException during the rewrite also sends the original request.
 */
package com.zenlelor.network.common

import com.zenlelor.localStorage.IRemoteConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import timber.log.Timber
import java.net.URISyntaxException

class HostInterceptor(private val remoteConfig: IRemoteConfig) : Interceptor {

    /**
     * Shared across calls and starts null, so until a first non-null resolution no rewrite
     * happens.
     */
    private var host: HttpUrl? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // Resolve the host URL based on remote config
        host = ApiUrlManager(
            chain.request(),
            remoteConfig.isAppCacheEnabled
        ).resolve() ?: host

        val originalRequest = chain.request()

        if (originalRequest.tag(Invocation::class.java)
                ?.method()
                ?.isAnnotationPresent(BypassHostChange::class.java) == true
        ) {
            return chain.proceed(originalRequest)
        }

        // Only scheme and host change; port, path and query stay as in the original URL.
        val updatedRequest = host?.let { resolvedHost ->
            try {
                val newUrl = originalRequest.url.newBuilder()
                    .scheme(resolvedHost.scheme)
                    .host(resolvedHost.toUrl().toURI().host)
                    .build()

                originalRequest.newBuilder().url(newUrl).build()
            } catch (e: URISyntaxException) {
                Timber.e(e)
                null
            }
        }

        return chain.proceed(updatedRequest ?: originalRequest)
    }
}
