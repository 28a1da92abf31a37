/*
 * Holds the placement, analytics and product endpoint URLs plus an optional CDN host. The Builder
 * lets callers override only the host of each endpoint, while the path comes from a built-in
 * default URL. Any host left unset falls back to the full default URL, and every default path
 * keeps a {token} placeholder.
 */
package com.appsamurai.storyly.core.config.placement

import android.net.Uri
import com.appsamurai.storyly.core.util.sanitize

data class STRNetworkConfig internal constructor(
    val placementUrl: String,
    val analyticUrl: String,
    val productUrl: String,
    val cdnHost: String?,
) {
    class Builder {
        private var placementUrl: String? = null
        private var analyticUrl: String? = null
        private var productUrl: String? = null
        private var cdnHost: String? = null

        fun build(): STRNetworkConfig {
            return STRNetworkConfig(
                getCombinedUrl(placementUrl, "https://api.sdk-service.example/sdk/v4.2/placement/{token}"),
                getCombinedUrl(analyticUrl, "https://trk.sdk-service.example/traffic/{token}"),
                getCombinedUrl(productUrl, "https://api.sdk-service.example/products/sdk/v4.2/{token}"),
                cdnHost?.sanitize(),
            )
        }

        fun setPlacementHost(url: String?) = apply {
            placementUrl = url
        }

        fun setAnalyticHost(url: String?) = apply {
            analyticUrl = url
        }

        fun setProductHost(url: String?) = apply {
            productUrl = url
        }

        fun setCdnHost(url: String?) = apply {
            cdnHost = url
        }

        /**
         * Keeps the path of the default URL and puts the sanitized custom host in front of it,
         * trimming slashes at the join. For example, custom "h/" with default path
         * "/traffic/{token}" gives "h/traffic/{token}". A null host, a null result from sanitize,
         * or a default URL with no path returns the default URL unchanged.
         */
        private fun getCombinedUrl(url: String?, defaultUrl: String): String {
            return url?.sanitize()?.run {
                val defaultUrlPath = Uri.parse(defaultUrl)?.path
                if (defaultUrlPath != null) {
                    "${trimEnd('/')}/${defaultUrlPath.trimStart('/')}"
                } else {
                    null
                }
            } ?: defaultUrl
        }
    }
}
