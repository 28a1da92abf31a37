/*
 * Picks the host for an outgoing request from its HTTP method, the appCacheEnabled flag and the
 * region settings held in ContentManager. It returns an https HttpUrl with no path or query. GET
 * requests with caching on use the regional apiCacheUrl. POST requests, and any request when
 * caching is off, use apiUrl. Settings, region and language requests ignore the regional values
 * and use fixed default hosts.
 */
package com.zenlelor.network.common

import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okio.Buffer
import java.net.URI

class ApiUrlManager(
    val request: Request,
    val appCacheEnabled: Boolean = true
) {

    /**
     * Because flavor is fixed to "prelive", getUrl always takes its else branch, so regional URLs
     * pass through unchanged.
     */
    private val flavor = "prelive"
    private val preliveUrl = "preliveapp.store.example"
    private val preliveKzUrl = "prelivekzapp.store.example"
    private val preliveDeUrl = "prelivedeapp.store.example"
    private val preliveEgUrl = "prelive-egapp.store.example"
    private val preliveMaUrl = "prelivemaapp.store.example"

    fun resolve(): HttpUrl? {

        var appUrl = ""
        // A GET with caching off fails this test and is handled by the next branch through
        // !appCacheEnabled. Methods such as PUT or DELETE with caching on match neither branch, so
        // appUrl stays empty.
        if (request.method == "GET" && appCacheEnabled) {
            appUrl = getUrl(ContentManager.regionsSettingModel?.apiCacheUrl).let {
                if (isBaseUrlRequests(request.url.toString())) {
                    "appcache.store.example"
                } else {
                    if (!it.isNullOrEmpty()) it.safeGet() else "appcache.store.example"
                }
            }

        } else if (request.method == "POST" || !appCacheEnabled) {
            val regionDetailsModel = ContentManager.regionsSettingModel?.apiUrl
            appUrl = getUrl(regionDetailsModel).let {
                if (isBaseUrlRequests(request.url.toString()) || it.isNullOrEmpty()) {
                    "app.store.example"
                } else {
                    it.safeGet()
                }
            }
            request.body?.writeTo(Buffer())
        }

        // Only the host is chosen here. The original request's path and query do not become part
        // of the returned URL.
        return URI("https://$appUrl").toHttpUrlOrNull()
    }

    private fun isBaseUrlRequests(path: String): Boolean {
        // These are substring checks on the full URL, query included. For example, any URL
        // containing "Languages" anywhere counts as a base request.
        return path.contains("GetSettings")
                || path.contains("GetRegionDetails")
                || path.contains("Regions")
                || path.contains("Languages")
                || path.contains("GetRegionalSettings")
    }

    private fun getUrl(url: String?): String? {
        return when (flavor) {
            "prod" -> getPreliveUrl(url.safeGet())
            else -> url
        }
    }

    private fun getPreliveUrl(url: String): String {
        // The first match wins, checked in the order kz, de, eg, ma. A URL matching none of them
        // maps to the plain prelive host.
        return when {
            url.contains("kzapp") -> preliveKzUrl
            url.contains("deapp") -> preliveDeUrl
            url.contains("egapp") -> preliveEgUrl
            url.contains("maapp") -> preliveMaUrl
            else -> preliveUrl
        }
    }
}
