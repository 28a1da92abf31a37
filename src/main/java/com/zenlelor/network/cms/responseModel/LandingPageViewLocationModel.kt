/*
 * Domain form of one view location: its CMS modules and id.
 */
package com.zenlelor.network.cms.responseModel

data class LandingPageViewLocationModel(
    val cmsModules: List<CmsModuleModel>?,
    val locationId: String?
)
