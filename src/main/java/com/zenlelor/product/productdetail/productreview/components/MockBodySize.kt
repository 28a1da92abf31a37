/*
 * Pairs a title string with a float percent as one value object.
 */
package com.zenlelor.product.productdetail.productreview.components

data class MockBodySize(val title: String, val percent: Float)
