/*
 * Landing page data whose text fields are non-null, while the location list may be null.
 */
package com.zenlelor.network.cms.responseModel

data class LandingPageModel(
    val description: String,
    val header: String,
    val landingPageViewLocationModel: List<LandingPageViewLocationModel>?,
    val shortDescription: String,
    val title: String
)
