/*
 * Carries one product-detail content module's header, button label and HTML, and display order,
 * each of which may be null.
 */
package com.zenlelor.product.productdetail.moduleContent.model

data class ProductDetailModuleContentModel(
	val header: String?,
	val buttonName: String?,
	val buttonHtml: String?,
	val displayOrder: Int?,
)
