/*
 * Maps network order list responses into OrderUiModel lists, with one mapper for the plain item
 * list and one for the V2 wrapper. Both apply the same per-field rules: missing strings become
 * empty, numbers go through safeGet, the status comes from the first enabled shipment entry, and
 * each product image URL gets a screen-width path segment before getFullImageUrl. Neither sets
 * allOrderCount, so it stays 0.
 */
@file:JvmName("OrderUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.network.orders.responsemodel.OrderListResponseItem
import com.zenlelor.network.orders.responsemodel.OrderListV2Response

/**
 * The receiver is nullable, and a null list yields an empty list. orderStatusId takes the first
 * non-null shipment entry whose isEnable is true and uppercases its id: [disabled "a", enabled
 * "shipped"] gives "SHIPPED", and no enabled entry gives an empty id. A null product entry still
 * becomes a ProductUiModel with empty ids.
 */
fun List<OrderListResponseItem>?.toUiModel() = this?.map { response ->
    OrderUiModel(
        id = response.id.orEmpty(),
        orderStatusId =
            response.orderShipmentStatus?.firstOrNull { it?.isEnable == true }?.orderStatusId?.uppercase().orEmpty(),
        description = response.description.orEmpty(),
        progress = response.progress.safeGet(),
        orderCreateDate = response.orderCreateDate.orEmpty(),
        orderNo = response.orderNo.safeGet(),
        orderTotalPrice = response.orderTotalPrice.toString(),
        currency = response.currency.orEmpty(),
        productList = response.orderListProduct?.map { product ->
            ProductUiModel(
                id = product?.id.orEmpty(),
                productId = product?.productId.orEmpty(),
                imageUrl = "/${calculateScreenDetailWidth()}/${product?.imageUrl.orEmpty()}".getFullImageUrl(),
                productVariantIndex = product?.productVariantIndex.safeGet()
            )
        } ?: emptyList()
    )
} ?: emptyList()

fun OrderListV2Response.toUiModel(): List<OrderUiModel> {
    // A null orderListMobileAppModel yields an empty list. With width 400 and imageUrl "a.jpg",
    // the path passed to getFullImageUrl is "/400/a.jpg".
    return this.orderListMobileAppModel?.map { response ->
        OrderUiModel(
            id = response.id.orEmpty(),
            orderStatusId =
                response.orderShipmentStatus?.firstOrNull { it?.isEnable == true }?.orderStatusId?.uppercase().orEmpty(),
            description = response.description.orEmpty(),
            progress = response.progress.safeGet(),
            orderCreateDate = response.orderCreateDate.orEmpty(),
            orderNo = response.orderNo.safeGet(),
            orderTotalPrice = response.orderTotalPrice.toString(),
            currency = response.currency.orEmpty(),
            productList = response.orderListProduct?.map { product ->
                ProductUiModel(
                    id = product?.id.orEmpty(),
                    productId = product?.productId.orEmpty(),
                    imageUrl = "/${calculateScreenDetailWidth()}/${product?.imageUrl.orEmpty()}".getFullImageUrl(),
                    productVariantIndex = product?.productVariantIndex.safeGet()
                )
            } ?: emptyList()
        )
    } ?: emptyList()
}
