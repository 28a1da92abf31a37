/*
 * Holds one CMS module from the network: header name, id, creative and tag, plus optional items,
 * container and display order.
 */
package com.zenlelor.network.cms.responseModel

data class CmsModuleModel(
    val cmsModuleItems: List<CmsModuleItemModel>?,
    val container: String?,
    val displayOrder: Int?,
    val cmsModuleHeaderHeaderName: String,
    val cmsModuleHeaderId: String,
    val cmsModuleHeaderCreative: String?,
    val cmsModuleHeaderTag: String?
)
