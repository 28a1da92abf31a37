/*
 * Holds a category detail list, the typed minimum and maximum price text, and an optional price
 * filter.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductCategoryDetail

data class SubFilterData(
    val list:        List<ProductCategoryDetail>,
    val typedMin:    String?,
    val typedMax:    String?,
    val priceFilter: PriceFilterUiModel?
)
