/*
 * Declares a private screen-name constant visible only within this file.
 */
package com.zenlelor.product.productdetail

private const val SCREEN_NAME = "ProductDetailScreen"
