package com.zenlelor.network.cms.responseModel

fun CmsModuleItemResponse.toDomainModel(): CmsModuleItemModel {
    return CmsModuleItemModel(
        mediaFile?.map { mediaFileResponse ->
            mediaFileResponse.toDomainModel()
        } ?: emptyList(),
        displayOrder,
        parameters?.map { cmsModuleParameterResponse -> cmsModuleParameterResponse.toDomainModel()
        } ?: emptyList(),
        comment?:""
    )
}
