/*
 * Converts a network refundable product into the UI model used for refund selection, copying most
 * fields unchanged.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.network.orders.responsemodel.RefundableProduct
import kotlinx.serialization.Serializable

/**
 * Picture is built as "/width/productPicture", where the width comes from
 * calculateScreenDetailWidth, then passed to getFullImageUrl. selectedQuantity always starts at 1.
 * isListHasOneProduct is false unless the caller passes true; the only product starts selected, as
 * its row shows no checkbox.
 */
fun RefundableProduct.toUiModel(isListHasOneProduct: Boolean = false) =
    RefundableProductUiModel(
        colorName = colorName,
        orderItemId = orderItemId,
        discountedPrice = discountedPrice,
        totalPrice = totalPrice,
        productName = productName,
        productPicture = "/${calculateScreenDetailWidth()}/$productPicture".getFullImageUrl(),
        productVariantMatrixId = productVariantMatrixId,
        quantity = refundableQuantity,
        sizeName = sizeName,
        isListHasOneProduct = isListHasOneProduct,
        isSelected = isListHasOneProduct,
        selectedQuantity = 1,
        itemIsRefundable = itemIsRefundable
    )

/*
 * Holds one ordered product's details with the mutable refund choices made for it (selection,
 * reason, quantity, description), and can be serialized with kotlinx.serialization.
 */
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
    val isListHasOneProduct: Boolean = false,
    var isSelected: Boolean = false,
    var refundDescription: String? = null,
    var selectedRefundReason: RefundReasonUiModel? = null,
    var selectedQuantity: Int?,
    var itemIsRefundable: Boolean?
) {
    // Length of the initial refund description; not part of equals/hashCode/copy.
    val refundDescriptionSize: String = (refundDescription?.length ?: 0).toString()
}
