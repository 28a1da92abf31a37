/*
 * Maps the network MediaFileResponse onto the domain MediaFileModel, passing the same five values
 * positionally.
 */
@file:JvmName("MediaFileResponseKt")

package com.zenlelor.network.cms.responseModel

import com.zenlelor.models.MediaFileModel

fun MediaFileResponse.toDomainModel(): MediaFileModel {
    return MediaFileModel(
        this.filePath,
        this.fileType,
        this.dimension,
        this.fileId,
        this.fileDimensionId
    )
}
