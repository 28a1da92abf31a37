/*
 * Image placeholder field that also carries the tag's 1-based image index.
 */
package com.appsamurai.storyly.data.managers.product.feed

internal data class ImageProductField(override val field: String, val id: Int) :
    ProductField(field, ProductFieldType.Image)
