/*
 * Adds the app's common headers to every outgoing request. Which headers are added depends on
 * annotations on the Retrofit method found in the request's Invocation tag. Deeplink appends the
 * stored deeplink path to the URL. HeaderCleared skips every header. RequiresAuthorization also
 * adds an Authorization header or a gid header, taken from the authentication preferences. Device,
 * region, currency and culture values are read fresh on each call, so setting changes take effect
 * on the next request.
 */
package com.zenlelor.network.common

import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.util.DeviceUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class HeaderInterceptor(
    private val deviceUtil: DeviceUtil,
    private val settingsSharedPref: ISettingsSharedPref,
    private val authSharedPref: IAuthenticationSharedPref,
    private val versionName: String,
    private val remoteConfig: IRemoteConfig,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // This is a var because the deeplink branch swaps in a builder with a new URL. Every later
        // header is added to whichever builder ends up here.
        var builder: Request.Builder
        val originalRequest: Request = chain.request()
        builder = originalRequest.newBuilder()

        // Deeplink and HeaderCleared declare no retention, and Kotlin's default retention is
        // runtime, so all three annotations can be found here.
        val methodAnnotations = originalRequest.tag(Invocation::class.java)?.method()?.annotations
        val isCacheClear =
            methodAnnotations?.any { it.annotationClass == HeaderCleared::class }.safeGetFalse()
        val isDeepLink =
            methodAnnotations?.any { it.annotationClass == Deeplink::class }.safeGetFalse()
        // Despite its name, this flag comes from RequiresAuthorization and gates both the token
        // header and the gid header.
        val isGuestIdFromRequestHeader =
            methodAnnotations?.any { it.annotationClass == RequiresAuthorization::class }
                .safeGetFalse()

        if (isDeepLink) {
            val deeplink = settingsSharedPref.deeplinkUrlPath ?: ""
            // The path is joined by plain string concatenation with no separator added. If the
            // result is not a valid URL, toHttpUrl throws and the request fails.
            val uri = originalRequest.url.toString() + deeplink
            val newUrl = uri.toHttpUrl()
            builder = originalRequest.newBuilder().url(newUrl)
        }
        // The timestamp is computed once, so the tsp header and the value passed into getSnn
        // always match. For example, 2000 ms becomes 2,000,000.
        val ticks = System.currentTimeMillis() * 1000

        // Requests marked HeaderCleared get none of these headers, not even authorization,
        // although the deeplink change still applies.
        if (!isCacheClear) {
            // addHeader appends rather than replaces. A header with the same name already on the
            // request would be sent twice. The region, currency and culture values passed into
            // getSnn are read the same way as the rid, cid and cl headers.
            builder.addHeader("Content-Type", "application/json")
                .addHeader("mid", "APP_ID_PLACEHOLDER")
                .addHeader("xak", deviceUtil.getXak(deviceUtil.getDeviceId(), versionName))
                .addHeader("sw", deviceUtil.getScreenWidth())
                .addHeader("dt", "101313")
                .addHeader("did", deviceUtil.getDeviceToken())
                .addHeader("sh", deviceUtil.getScreenHeight())
                .addHeader("spr", deviceUtil.getScreenDensity())
                .addHeader(
                    "cl",
                    (settingsSharedPref.getCultureModel()?.languageIndex).safeGetOne().toString()
                )
                .addHeader("rid", settingsSharedPref.getDefaultRegionId())
                .addHeader("cid", settingsSharedPref.getDefaultCurrencyId())
                .addHeader("tsp", ticks.toString())
                .addHeader(
                    "snn",
                    deviceUtil.getSnn(
                        deviceId = deviceUtil.getDeviceToken(),
                        appVersion = versionName,
                        merchantId = "APP_ID_PLACEHOLDER",
                        currencyId = settingsSharedPref.getDefaultCurrencyId(),
                        regionId = settingsSharedPref.getDefaultRegionId(),
                        deviceType = "101313",
                        languageIndex = (settingsSharedPref.getCultureModel()?.languageIndex).safeGetOne()
                            .toString(),
                        remoteConfigApiKey = remoteConfig.getApikey(),
                        timestamp = ticks
                    )
                ).addHeader("v", versionName)
            // The token takes priority, and at most one of Authorization or gid is sent. If
            // neither condition holds, the request carries no identity header.
            if (checkSendToken(isGuestIdFromRequestHeader, originalRequest)) {
                builder.addHeader(
                    "Authorization",
                    "${authSharedPref.getTokenType()} ${authSharedPref.getAccessToken()}"
                )
            } else if (checkSendGuestId(isGuestIdFromRequestHeader)) {
                builder.addHeader("gid", "${authSharedPref.getGuestId()}")
            }
        }
        val finalRequest = builder.build()
        return chain.proceed(finalRequest)
    }

    /**
     * Check if access token and token type not empty.
     * Token should not send when over authentication request.
     */
    private fun checkSendToken(
        isGuestIdFromRequestHeader: Boolean,
        originalRequest: Request
    ): Boolean {
        // The login check is a substring test on the whole URL, so any URL containing
        // "customer/login" is sent without a token, even when one is stored.
        return isGuestIdFromRequestHeader &&
                !authSharedPref.getAccessToken().isNullOrEmpty() &&
                !authSharedPref.getTokenType().isNullOrEmpty() &&
                !originalRequest.url.toString().contains("customer/login")
    }

    /**
     * This only runs after checkSendToken has returned false, so gid is sent only for annotated
     * requests that have no usable token or that are login calls.
     */
    private fun checkSendGuestId(isGuestIdFromRequestHeader: Boolean): Boolean {
        return isGuestIdFromRequestHeader && !authSharedPref.getGuestId().isNullOrEmpty()

    }
}
