/*
 * Serializable cache metadata with an ETag, a cache expiry time, a content hash and the SDK
 * version of the stored data, plus checks on cache validity and SDK compatibility.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

import com.appsamurai.storyly.core.listener.log.STRLog
import kotlinx.serialization.Serializable

@Serializable
internal data class InternalMetaData(
    val eTag: String? = null,
    val cacheEndTs: Long? = null,
    val cacheHash: String? = null,
    val sdkVersion: String? = null,
) {
    /**
     * Valid only while the current time is before cacheEndTs and the hashes match; a null
     * cacheEndTs counts as 0, so the cache is always expired.
     */
    fun isCacheValid(currentHash: String?): Boolean {
        return System.currentTimeMillis() < (cacheEndTs ?: 0L) && currentHash == this@InternalMetaData.cacheHash
    }

    // Returns true when major and minor versions match, null when the versions can't be compared
    fun isPatchVersionData(currentSDKVersion: String): Boolean? {
        // Both versions must have exactly three dot-separated parts: stored 2.3.1 against current
        // 2.3.4 gives true, and 2.4.0 gives false. A null sdkVersion or any other shape gives
        // null.
        sdkVersion?.split(".")?.let { dataSDKVersion ->
            currentSDKVersion.split(".").let { currentVersionParts ->
                if (dataSDKVersion.size == 3 && currentVersionParts.size == 3) {
                    return currentVersionParts[0] == dataSDKVersion[0] &&
                            currentVersionParts[1] == dataSDKVersion[1]
                } else {
                    STRLog.warn("Local data sdk versions have invalid format, dataSDKVersion: ${this@InternalMetaData.sdkVersion}, currentSDKVersion: $currentSDKVersion ")
                }
            }
        }
        return null
    }
}
