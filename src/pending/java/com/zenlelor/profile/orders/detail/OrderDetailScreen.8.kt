/*
 * Renders one shipment product inside the order detail screen: an image, the title, the prices,
 * the color, size and quantity, an optional rating link and an optional refund-cancel action. The
 * composable holds no state and reads everything from the ShipmentProductUiModel. Every tap is
 * wrapped in an OrderDetailEvent and handed to onTriggerEvent, so the caller owns navigation and
 * refund handling. A null currency leaves a bare trailing space after each price, and reviewSource
 * is passed through to the review screen unchanged.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stateless row: it recomposes from the given product, and the click lambdas capture the product
 * passed in the latest composition.
 */
@Composable
fun OrderDetailProductRow(
    onTriggerEvent: (OrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    currency: String? = null,
    reviewSource: String? = null,
) {
    // The outer column stacks the image-and-details row above the optional refund action, both
    // inset 16dp horizontally.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The image is fixed at 100x150dp, and that height sets the minimum height of the
            // details column beside it.
            DefactoAsyncImage(
                modifier = Modifier
                    .size(100.dp, 150.dp)
                    .safeClickable {
                        onTriggerEvent(
                            OrderDetailEvent.Navigate(
                                NavSources.NavDetailScreen(
                                    productId = product.productVariantIndex.toString(),
                                    source = "Order Detail Screen"
                                )
                            )
                        )
                    },
                url = product.imageUrl,
                contentDescription = "Product"
            )
            Spacer(Modifier.width(8.dp))
            // The 150dp minimum matches the image height, which gives the weighted spacer below
            // room to push the rating link down to the image's bottom edge.
            Column(
                modifier = Modifier.heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title renders as empty text, so the layout keeps its spacing.
                Text(
                    text = product.title ?: "",
                    style = DefactoTypography.current.w400.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                    textAlign = TextAlign.Start
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The struck-through price is only shown when it differs from the actual price
                    product.discountPrice?.let { discountPrice ->
                        if (discountPrice != product.price) {
                            // discountPrice is drawn struck through before the bold price. For
                            // example, discountPrice 59.99 and price 39.99 give a struck-through
                            // "59.99" followed by "39.99", each with the currency. If the two are
                            // equal, or discountPrice is null, only the price shows.
                            Text(
                                text = "${product.discountPrice} ${currency ?: ""}",
                                style = DefactoTypography.current.w300.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 10.sp),
                                textDecoration = TextDecoration.LineThrough,
                                textAlign = TextAlign.Start
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                    }
                    // The bold price is always shown, whatever the discount branch decides.
                    Text(
                        text = "${product.price} ${currency ?: ""}",
                        style = DefactoTypography.current.w700.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(Modifier.height(8.dp))
                // Labels come from localRemote keys. A null color or size shows an empty value
                // next to its label.
                OrderDetailProductOptionText(localRemote("color"), product.color ?: "")
                Spacer(Modifier.height(8.dp))
                OrderDetailProductOptionText(localRemote("size"), product.size ?: "")
                Spacer(Modifier.height(8.dp))
                OrderDetailProductOptionText(localRemote("quantity"), product.count.toString())

                // The weighted spacer takes the height left in the column, which pushes the rating
                // row to the bottom.
                Spacer(Modifier.weight(1f))
                // The rating link exists only for rateable products. Otherwise the spacer above
                // simply leaves empty space.
                if (product.isProductRateable) Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weighted spacer inside the row pushes the rating text to the end edge.
                    Spacer(Modifier.weight(1f))
                    Text(
                        localRemote("detail.ratings.ratingtitle"),
                        style = DefactoTypography.current.w500.copy(LocalColorsPalette.current.ordersListColorBlack, fontSize = 12.sp),
                        textAlign = TextAlign.End,
                        modifier = Modifier.safeClickable {
                            // The review payload is built at click time from the product's image,
                            // title, numeric prices and shipmentProductId, which is used as the
                            // order number.
                            val item = CustomerRatingsResponseItem(
                                productUrl = product.imageUrl,
                                sectionName = product.title,
                                productPrice = product.productPriceDouble,
                                productDiscountPrice = product.productDiscountPriceDouble,
                                orderNumber = product.shipmentProductId
                            )
                            onTriggerEvent(
                                OrderDetailEvent.Navigate(
                                    NavSources.NavProductAddReviewScreen(
                                        productId = product.productId ?: "",
                                        productVariantIndex = (product.productVariantIndex ?: 0).toString(),
                                        reviewSource = reviewSource,
                                        model = try {
                                            // The payload travels as a JSON string. If encoding
                                            // throws a SerializationException, the error is logged
                                            // with the item and navigation still goes ahead with
                                            // an empty model string.
                                            Json.encodeToString(item)
                                        } catch (e: SerializationException) {
                                            sendLog(
                                                TimberTagsEnum.Error,
                                                "encodeToString:model = $item ${e.message}"
                                            )
                                            ""
                                        },
                                        isFromOrder = false
                                    )
                                )
                            )
                        })
                }
            }

        }
        // A null refundTrackingData counts as not cancellable, so the refund action and its 16dp
        // gap appear only when the flag is explicitly true.
        if (product.refundTrackingData?.isProductRefundCancellable == true) {
            Spacer(Modifier.height(16.dp))
            // The refund-cancel event carries the whole product, so the handler receives its
            // refund tracking data together with the product it belongs to.
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_refund,
                label = localRemote("refund.cancel.label"),
                onClick = {
                    onTriggerEvent(
                        OrderDetailEvent.OnClickRefundCancel(
                            shipmentProduct = product
                        )
                    )
                },
                textSize = 11.sp
            )
        }
    }
}
