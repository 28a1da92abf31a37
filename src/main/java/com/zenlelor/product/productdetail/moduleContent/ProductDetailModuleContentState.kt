/*
 * Product detail module content state: the mapped CMS items, nullable but starting as an empty
 * list.
 */
package com.zenlelor.product.productdetail.moduleContent

import com.zenlelor.base.IViewState
import com.zenlelor.product.productdetail.moduleContent.model.ProductDetailModuleContentModel

data class ProductDetailModuleContentState(
    val cmsModuleItems: List<ProductDetailModuleContentModel>? = emptyList()
) : IViewState
