/*
 * Wraps a single image location string, built by toUiModel from a picture.
 */
package com.zenlelor.checkout.shoppingCart.model

data class EmptyCardProductImage(val imageName: String)
