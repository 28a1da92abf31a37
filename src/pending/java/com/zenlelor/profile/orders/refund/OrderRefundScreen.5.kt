/*
 * Renders one product inside the refund form and turns every user action on it into an
 * OrderRefundEvent passed to onTriggerEvent. The row keeps no state of its own: selection,
 * quantity, refund reason and description are read from product, and the selection rule and
 * description limit come from viewState. Tapping the row or its checkbox sends SelectProduct, and
 * while product.isSelected is true an animated section shows the reason dropdown and description
 * input. When isProductListHasOneItem reports a single product, the checkbox is hidden and the row
 * stops reacting to taps.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderDetailTextInput
import com.zenlelor.profile.orders.components.OrderQuantityDropdown
import com.zenlelor.profile.orders.components.OrderRefundReasonSelectionDropdown
import com.zenlelor.profile.orders.model.RefundReasonUiModel
import com.zenlelor.profile.orders.model.RefundableProductUiModel
import com.zenlelor.theme.LocalColorsPalette
import kotlin.collections.emptyList
import kotlin.collections.toList

// Draws one refundable product row: its checkbox, image, name, price, options, quantity and the
// refund reason and description fields shown when the product is selected.
@Composable
fun OrderRefundProductRow(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit,
    product: RefundableProductUiModel,
    refundTypes: List<RefundReasonUiModel>?,
    currency: String
) {
    // The background colour covers both the product row and the expandable section below it, so
    // they read as one block.
    Column(
        modifier = Modifier.background(LocalColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable is enabled only when isProductListHasOneItem is false, so a tap on a
        // single-product order sends nothing. A row tap sends SelectProduct with null as the
        // checked value, while the checkbox below sends its new boolean, so the event carries no
        // explicit state for a row tap.
        Row(
            modifier = Modifier
                .heightIn(min = 150.dp)
                .fillMaxWidth()
                .clickable(
                    !viewState.isProductListHasOneItem()
                ) {
                    onTriggerEvent(OrderRefundEvent.SelectProduct(product, null))
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This uses the same condition as the clickable above. With one product, the checkbox,
            // its 16 dp start padding and the 8 dp spacer all disappear, and the image moves to
            // the left edge.
            if (viewState.isProductListHasOneItem().not()) {
                DynamicCheckBox(
                    selected = product.isSelected,
                    onCheckedChange = { checked ->
                        onTriggerEvent(OrderRefundEvent.SelectProduct(product, checked))
                    },
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(16.dp)
                        .wrapContentHeight(Alignment.CenterVertically),
                    borderWidth = 0,
                    uncheckedColor = LocalColorsPalette.current.gray50
                )

                Spacer(
                    modifier = Modifier.width(8.dp)
                )
            }

            // The image has a fixed 100 by 150 dp size, which matches the 150 dp minimum height of
            // the row, so a short product text column does not shrink the row below the picture.
            DefactoAsyncImage(
                model = product.productPicture,
                contentDescription = "Product",
                modifier = Modifier.size(100.dp, 150.dp)
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )

            // weight(1f) gives this column all the width left over after the checkbox, image and
            // the optional chevron box, so the chevron stays pinned to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp)
                    .heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The product name is limited to one line and ends with an ellipsis, so long names
                // never push the price and options down.
                Text(
                    text = product.productName,
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w400
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 12.sp
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The price shown is discountedPrice, formatted with the order's currency by
                    // safePriceWithCurrency.
                    Text(
                        text = safePriceWithCurrency(product.discountedPrice, currency),
                        textAlign = TextAlign.Start,
                        style = DefactoTypography.current.w700
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 12.sp,
                            )
                    )
                }

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                // Option labels come from localRemote keys, so the text changes with the remote
                // translations, not with code.
                OrderDetailProductOptionText(
                    optionText = localRemote("color"),
                    optionTextContainer = product.colorName
                )

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                OrderDetailProductOptionText(
                    optionText = localRemote("size"),
                    optionTextContainer = product.sizeName
                )

                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = "${localRemote("quantity")}:",
                        textAlign = TextAlign.Start,
                        style = DefactoTypography.current.w500
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 12.sp,
                            )
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The items run from 1 to safeGetOne(product.quantity); for example, a
                    // quantity of 3 gives [1, 2, 3]. If that value is below 1, the range is empty
                    // and the dropdown offers nothing. A choice sends SelectQuantity for this
                    // product.
                    OrderQuantityDropdown(
                        selectedItem = safeGetOne(product.selectedQuantity),
                        onSelectItem = { quantity ->
                            onTriggerEvent(OrderRefundEvent.SelectQuantity(product, quantity))
                        },
                        icon = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                        items = (1..safeGetOne(product.quantity)).toList()
                    )
                }
            }

            // The chevron appears only when more than one unit can be refunded. It points up while
            // the product is selected and down otherwise. It has no click handler of its own, so
            // taps on it reach the row's clickable.
            if (safeGetOne(product.quantity) > 1) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            if (product.isSelected) com.zenlelor.features.common.R.drawable.ic_chevron_up_common_24dp
                            else com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp
                        ),
                        contentDescription = "Icon",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
        // The reason and description section is composed only while the product is selected, and
        // it expands or collapses with an animation when isSelected changes.
        AnimatedVisibility(visible = product.isSelected) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                Text(
                    text = localRemote("refundreason.title"),
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w700
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 16.sp
                        )
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The dropdown shows the chosen reason's name, or the localized hint when no
                // reason is chosen yet. A null refundTypes list becomes an empty one, so the
                // dropdown still draws with no options.
                OrderRefundReasonSelectionDropdown(
                    selectedItem = product.selectedRefundReason?.name
                        ?: localRemote("refundreason.hint"),
                    onSelectItem = { refundReason ->
                        onTriggerEvent(
                            OrderRefundEvent.SelectRefundReason(
                                product,
                                refundReason
                            )
                        )
                    },
                    icon = com.zenlelor.features.common.R.drawable.ic_chevron_down_common_24dp,
                    items = refundTypes ?: emptyList()
                )

                Spacer(
                    modifier = Modifier.height(32.dp)
                )
                // The localized description text may contain HTML markup, which fromHtmlToString
                // converts to plain text before display.
                Text(
                    text = localRemote("order.cancel.description").fromHtmlToString(),
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w400
                        .copy(
                            color = LocalColorsPalette.current.ordersListColorBlack,
                            fontSize = 16.sp
                        )
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Every edit sends SetRefundDescription for this product. The input's limit and
                // the counter below both read refundDescriptionMaxLength, so they stay in step.
                OrderDetailTextInput(
                    hint = product.refundDescription.orEmpty(),
                    onTextChanged = { text ->
                        onTriggerEvent(OrderRefundEvent.SetRefundDescription(product, text))
                    },
                    maxTextLength = viewState.refundDescriptionMaxLength
                )
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // The leading weighted spacer pushes the counter to the right edge. It shows
                    // the current length over the limit, for example 12/250 when
                    // refundDescriptionSize is 12 and the maximum is 250.
                    Text(
                        text = "${product.refundDescriptionSize}/${viewState.refundDescriptionMaxLength}",
                        style = DefactoTypography.current.w400
                            .copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 11.sp
                            )
                    )
                }
            }
        }
    }
}
