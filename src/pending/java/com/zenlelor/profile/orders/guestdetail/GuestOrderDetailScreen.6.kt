/*
 * Renders one ordered product for the guest order detail screen and reports every tap upward as a
 * GuestOrderDetailEvent rather than navigating itself. The caller passes a callback, the product
 * model, the currency used for both prices and an optional order id that only the review link
 * uses. Tapping the image emits a navigation to product detail, tapping the rating title emits a
 * navigation to the add-review screen, and the cancel label emits OnClickRefundCancel with the
 * same product. Option labels and action texts come from localRemote keys, so their wording
 * depends on that lookup.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.theme.localColorsPalette

// Lays out a single product row with its image, prices, options and refund actions.
@Composable
fun OrderDetailProductRow(onTriggerEvent: (GuestOrderDetailEvent) -> Unit, product: ShipmentProductUiModel, orderId: String? = null, currency: String) = Column(modifier = Modifier
    .wrapContentHeight()
    .fillMaxWidth()
    .padding(horizontal = 16.dp)) {
    // Image on the left, text column on the right; the refund action below sits outside this row
    // and spans the full width.
    Row {

        DefactoAsyncImage(
            modifier = Modifier
                .size(
                    width = 100.dp,
                    height = 150.dp
                )
                .safeClickable {
                    // An image tap sends a product-detail navigation that uses productVariantIndex
                    // as the sku and FirebaseConstant.screen as its source.
                    onTriggerEvent(
                        GuestOrderDetailEvent.Navigate(
                            NavSources.NavDetailScreen(
                                sku = product.productVariantIndex.toString(),
                                source = FirebaseConstant.screen,
                            )
                        )
                    )
                },
            url = product.imageUrl,
            contentDescription = "Product",
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 150 dp minimum matches the image height, so the weighted spacer further down has
        // room to push the rating link to the image's bottom edge.
        Column(modifier = Modifier.heightIn(min = 150.dp)) {
            Text(
                text = product.title.orEmpty(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w500.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The struck-through discountPrice appears only when it is non-null and differs
                // from price; for example discountPrice 120 and price 90 show 120 crossed out,
                // then 90 in bold, while equal values show only the bold price.
                product.discountPrice?.let {
                    if (it != product.price) {
                        Text(
                            text = product.discountPrice.safePriceWithCurrency(currency),
                            style = DefactoTypography.current.w300.copy(fontSize = 10.sp, color = localColorsPalette.current.ordersListColorBlack),
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
                // The price is always shown, formatted with the same currency as the struck value.
                Text(
                    text =  product.price.safePriceWithCurrency(currency),
                    textDecoration = null,
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w700.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            OrderDetailProductOptionText(optionTitle = localRemote("color"), text = product.color.orEmpty())
            Spacer(modifier = Modifier.height(8.dp))
            OrderDetailProductOptionText(optionTitle = localRemote("size"), text = product.size.orEmpty())
            Spacer(modifier = Modifier.height(8.dp))
            // The count is shown through string interpolation, so a count of 2 reads as 2 beside
            // the quantity label.
            OrderDetailProductOptionText(optionTitle = localRemote("quantity"), text = "${product.count}")
            // Takes up whatever height is left in the column, so the optional rating link sits at
            // its bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The review link is shown only for rateable products; otherwise the column ends after
            // the quantity line.
            if (product.isProductRateable) {
                Row {
                    // Pushes the rating title to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = localRemote("detail.ratings.ratingtitle"),
                        style = DefactoTypography.current.w500.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack),
                        textAlign = TextAlign.End,
                        modifier = Modifier.safeClickable {
                            // A null productVariantIndex becomes the group id 0 and a null
                            // productId becomes an empty id, while isFromOrderDetail is always
                            // passed as false here.
                            onTriggerEvent(
                                GuestOrderDetailEvent.Navigate(
                                    NavSources.NavProductAddReviewScreen(
                                        productId = product.productId.orEmpty(),
                                        productGroupId = (product.productVariantIndex ?: 0).toString(),
                                        orderId = orderId,
                                        isFromOrderDetail = false,
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
    // The cancel action shows only when refundTrackingData exists and isProductRefundCancellable
    // is true; a null at either level, or false, hides it along with its 16 dp spacer.
    product.refundTrackingData?.isProductRefundCancellable?.let {
        if (it) {
            Spacer(modifier = Modifier.height(16.dp))
            // The event carries the whole product model back to the handler rather than a single
            // id.
            OrderDetailShipmentIconWithLabel(
                iconResId = R.drawable.ic_order_detail_cancel,
                iconTextLabel = localRemote("refund.cancel.label"),
                onClick = {
                    onTriggerEvent(GuestOrderDetailEvent.OnClickRefundCancel(product))
                }
            )
        }
    }
}
