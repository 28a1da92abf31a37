/*
 * Carries a coming-soon module's title, product banners and numeric link.
 */
package com.zenlelor.model.productlist

data class ComingSoonModuleModel(
    val title: String? = null,
    val banners: List<ProductBanner>? = null,
    val link: Int? = null,
)
