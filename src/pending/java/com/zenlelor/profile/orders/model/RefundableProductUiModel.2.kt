/*
 * Holds one ordered product's details with the mutable refund choices made for it (selection,
 * reason, quantity, description), and can be serialized with kotlinx.serialization.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

/**
 * The var properties take part in equals and hashCode, so changing a selection changes equality;
 * selectedQuantity and itemIsRefundable have no default and must always be passed.
 */
@Serializable
data class RefundableProductUiModel(
    val colorName: String,
    val orderItemId: String,
    val discountedPrice: Double,
    val totalPrice: Double?,
    val productName: String,
    val productPicture: String,
    val productVariantMatrixId: String,
    val quantity: Int,
    val sizeName: String,
    var isSelected: Boolean = false,
    var refundDescription: String? = null,
    var selectedRefundReason: RefundReasonUiModel? = null,
    var selectedQuantity: Int?,
    var itemIsRefundable: Boolean?
) {
    // Length of the initial refund description; not part of equals/hashCode/copy.
    val refundDescriptionSize: String = (refundDescription?.length ?: 0).toString()
}
