/*
 * Names a banner image; the single-layout name defaults to the list name.
 */
package com.zenlelor.model.productlist

data class ProductBannerImage(
    val imageName: String,
    val singleImageName : String = imageName,
)
