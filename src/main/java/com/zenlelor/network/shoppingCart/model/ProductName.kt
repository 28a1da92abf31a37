/*
 * Pairs a language index with a product name; either may be null.
 */
package com.zenlelor.network.shoppingCart.model

data class ProductName(
	    val languageIndex: Int?,
	    val productName: String?
	)
