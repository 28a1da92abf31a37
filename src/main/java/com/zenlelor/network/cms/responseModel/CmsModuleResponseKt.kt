/*
 * Maps the response to CmsModuleModel: null items become an empty list, null strings become empty
 * strings, and displayOrder stays nullable.
 */
@file:JvmName("CmsModuleResponseKt")

package com.zenlelor.network.cms.responseModel

fun CmsModuleResponse.toDomainModel() = CmsModuleModel(
    cmsModuleItems?.map { it.toDomainModel() } ?: emptyList(),
    container ?: "",
    displayOrder,
    cmsModuleHeaderHeaderName ?: "",
    cmsModuleHeaderId ?: "",
    cmsModuleHeaderCreative ?: "",
    cmsModuleHeaderTag ?: ""
)
