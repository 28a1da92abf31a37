/*
 * Test tags that instrumented tests use to find product list elements; each tag is followed by the
 * element's position, e.g. "productListGridRowItemPosition 3".
 */
package com.zenlelor.product.productList.pages

object InTech {
    object ProductList {
        const val GRID_ROW_ITEM_POSITION = "productListGridRowItemPosition"
        const val PAGER_IMAGE_POSITION = "productListPagerImagePosition"
    }
}
