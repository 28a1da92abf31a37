/*
 * Adds a JSON Content-Type header to every outgoing request. When a tracking token is stored, it
 * also adds a Bearer Authorization header built from that token, then passes the request on.
 */
package com.zenlelor.common.tracking

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import okhttp3.Interceptor
import okhttp3.Response

class TrackingHeaderInterceptor(private val settingsSharedPref: ISettingsSharedPref) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Content-Type", "application/json")
        // A null or empty token adds no Authorization header, and the token is read a second time
        // to build the header.
        if (settingsSharedPref.getTrackingApiToken().isNullOrEmpty().not())
            builder.addHeader("Authorization", "Bearer ${settingsSharedPref.getTrackingApiToken()}")
        return chain.proceed(builder.build())
    }
}
