/*
 * Carries a required file path plus optional type, dimension and ids.
 */
package com.zenlelor.models

data class MediaFileModel(
    val filePath: String,
    val fileType: String?,
    val dimension: String?,
    val fileId: Int?,
    val fileDimensionId: Int?
)
