/*
 * Describes a product's video assets by platform. The desktop list and every JSON-suffixed field
 * are typed Any, so they hold whatever raw JSON value arrives.
 */
package com.zenlelor.network.commonproduct.responseModel

data class ProductDetailVideo(
    val desktopVideoNameList: List<Any?>?,
    val desktopVideoNameListJson: Any?,
    val hasVideo: Boolean?,
    val mobileVideoNameList: List<String?>?,
    val mobileVideoNameListJson: Any?,
    val videoThumbnailNameList: List<String?>?,
    val videoThumbnailNameListJson: Any?
)
