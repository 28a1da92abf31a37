/*
 * Carries a raw data string with its source, optional cache metadata and whether it has been
 * written.
 */
package com.appsamurai.storyly.coreinternal.data.managers.network

internal data class InternalData(
    val data: String,
    val dataSource: ResponseDataSource,
    val metaData: InternalMetaData?,
    val hasWritten: Boolean
)
