/*
 * Labels where a response came from, with a raw string name for each source.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

import com.appsamurai.storyly.core.data.model.STRDataSource

internal enum class ResponseDataSource(val raw: String) {
    Network("network"),
    Local("local"),
    ETag("etag"),
    Cache("cache");

    /**
     * Maps to the public source: only Local reports Local, while ETag and Cache responses report
     * API like Network.
     */
    val dataSource: STRDataSource
        get() {
            return when (this) {
                Network -> STRDataSource.API
                Local -> STRDataSource.Local
                ETag -> STRDataSource.API
                Cache -> STRDataSource.API
            }
        }
}
