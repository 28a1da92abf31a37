/*
 * Shows a bottom sheet that lists a product's sub-lengths and lets the user pick one, get notified
 * about an incoming one, or open a size guide. LengthSelectionBottomSheet builds one lazy column:
 * a header row with a back arrow and title, one LengthBottomSheetRow per entry, and a footer link.
 * Each row works out its own stock state and sends either a selection callback plus a SelectLength
 * event, or a NotifyWhenArrivesWithParams event. The sheet wraps the row's selection callback so
 * that a successful pick also calls onDismiss. The footer link sends a NavigateNext event and then
 * dismisses.
 */
package com.zenlelor.product.productdetail.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Renders the whole sheet. A null list shows only the header and footer; an empty list looks the
 * same. The callbacks default to no-ops, so a caller that passes none gets a sheet whose taps do
 * nothing outside this file.
 */
@Composable
fun LengthSelectionBottomSheet(
    title: String,
    list: List<ProductSubLengths>?,
    selectedLength: String? = null,
    selectedSizeName: String? = null,
    onLengthSelected: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onBackPressed: () -> Unit = {},
    onTriggerEvent: (ProductDetailEvent) -> Unit = {},
    productLongCode: String = "",
    isFindMySizeVisible: Boolean = false
) {
    // Sends the system back gesture to the same onBackPressed callback as the header arrow, so
    // both ways of going back behave the same.
    BackHandler { onBackPressed() }
    val colors = localColorsPalette.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.white),
        contentAlignment = Alignment.TopStart,
        content = {
            LazyColumn(
                content = {
                    item(key = null, contentType = null) {
                        // The header row has a minimum height of 48dp. The title takes all width
                        // left after the 16dp arrow.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_left_common),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(16.dp)
                                        .safeClickable {
                                            // The back arrow only calls onBackPressed; it does not
                                            // call onDismiss.
                                            onBackPressed()
                                        },
                                )
                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .weight(weight = 1F, fill = true)
                                        .padding(start = 16.dp),
                                    style = DefactoTypography.current.w400.copy(
                                        color = colors.blackDefault,
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp,
                                    ),
                                )
                            },
                        )
                    }
                    if (list != null) {
                        // An entry counts as selected if its sub-length equals selectedLength or
                        // its own isSelected flag is true. For example, with selectedLength "32",
                        // an entry "32" whose isSelected is false still counts as selected. The
                        // wrapped callback forwards the sub-length first and only then dismisses.
                        items(
                            count = list.size,
                            key = null,
                            contentType = { null },
                            itemContent = { index ->
                                val length = list[index]
                                LengthBottomSheetRow(
                                    lengths = length,
                                    isSelected = length?.productVariantSubLenght == selectedLength || length?.isSelected == true,
                                    selectedSizeName = selectedSizeName,
                                    onLengthSelected = { subLength ->
                                        onLengthSelected(subLength)
                                        onDismiss()
                                    },
                                    onTriggerEvent = onTriggerEvent,
                                    onDismiss = onDismiss
                                )
                            },
                        )
                    }
                    item(key = null, contentType = null) {
                        // The footer is always added, whether the list is null, empty or full.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Text(
                                    text = localRemote(key = "find.my.size"),
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .safeClickable {
                                            // isFindMySizeVisible decides the destination. When it
                                            // is true, the event opens the product size guide for
                                            // productLongCode. Otherwise it opens the general size
                                            // chart. Both open on tab 1.
                                            if (isFindMySizeVisible) {
                                                onTriggerEvent(
                                                    ProductDetailEvent.NavigateNext(
                                                        navigation = NavSources.NavProductSizeGuide(
                                                            productId = productLongCode,
                                                            sizeChartTabIndex = 1
                                                        )
                                                    )
                                                )
                                            } else {
                                                onTriggerEvent(
                                                    ProductDetailEvent.NavigateNext(
                                                        navigation = NavSources.NavSizeChart(sizeChartTabIndex = 1)
                                                    )
                                                )
                                            }
                                            // Dismisses after either navigation event has been
                                            // sent, so the sheet never stays open behind the
                                            // guide.
                                            onDismiss()
                                        },
                                    style = DefactoTypography.current.w300.copy(
                                        color = colors.blackDefault,
                                        fontSize = 12.sp,
                                        textDecoration = TextDecoration.Underline
                                    )
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            },
                        )
                    }
                },
            )
        },
    )
}

/**
 * Renders one tappable length row. A null entry shows an empty label with no status text, and
 * tapping it only reaches the in-stock branch, where isAvailable is not true, so nothing happens.
 */
@Composable
internal fun LengthBottomSheetRow(
    lengths: ProductSubLengths?,
    isSelected: Boolean = false,
    selectedSizeName: String? = null,
    onLengthSelected: (String) -> Unit,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    onDismiss: () -> Unit = {}
) {
    val colors = localColorsPalette.current
    // When lengths is null, all three flags are false.
    val isOutOfStock = lengths?.outOfStock == true
    val isIncoming = lengths?.isInComingProduct == true
    // The match is exact: a quantity of 1 marks the last one, while 0, 2 or null do not. This
    // check runs after the notify case, so an out-of-stock incoming entry always shows "notify"
    // even when its quantity is 1.
    val isLastOne = lengths?.productVariantSizeQuantity == 1
    // EXPLANATION: Determine text to show
    val text = when {
        // EXPLANATION: Out of stock + incoming product = "notify" text
        isOutOfStock && isIncoming -> localRemote(key = "notify")
        // EXPLANATION: Last one product condition
        isLastOne -> localRemote(key = "last.one.product")
        // EXPLANATION: No text otherwise
        else -> null
    }
    // EXPLANATION: Determine text color
    val textColor = if (isOutOfStock || isLastOne) {
        // EXPLANATION: Out of stock or last one = black500 color
        colors.black500
    } else {
        // EXPLANATION: In stock = blackDefault color
        colors.blackDefault
    }
    // Tapping has three outcomes. Out of stock and incoming sends a notify request. In stock and
    // available selects the length. Everything else does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .safeClickable {
                // A missing sub-length becomes an empty string before it reaches any callback.
                val subLength = lengths?.productVariantSubLenght ?: ""
                // EXPLANATION: Only allow selection if in stock OR out of stock but incoming
                if (isOutOfStock && isIncoming) {
                    // EXPLANATION: NotifyWhenArrivesWithParams for incoming products
                    val productVariantMatrixIndex = lengths?.productVariantMatrixIndex ?: ""
                    // selectedSizeName goes into the notify event unchanged and may be null.
                    val selectedVariant = selectedSizeName
                    val selectedSubVariant = lengths?.productVariantSubLenght ?: ""
                    onTriggerEvent(
                        ProductDetailEvent.NotifyWhenArrivesWithParams(
                            productMatrixVariantId = productVariantMatrixIndex,
                            sizeName = selectedVariant,
                            lengthName = selectedSubVariant
                        )
                    )
                    // EXPLANATION: Dismiss bottom sheet after notify action
                    onDismiss()
                } else if (!isOutOfStock) {
                    // Being in stock is not enough: isAvailable must also be true. If it is false
                    // or null, the tap does nothing and the sheet stays open.
                    if (lengths?.isAvailable == true) {
                        // EXPLANATION: Call selection callback
                        onLengthSelected(subLength)
                        // The callback runs before this event is sent. Inside
                        // LengthSelectionBottomSheet that callback has already called onDismiss,
                        // so the dismiss happens before SelectLength is sent. The three trailing
                        // arguments are always null here.
                        onTriggerEvent(
                            ProductDetailEvent.SelectLength(subLength, null, null, null)
                        )
                    }
                }
                // EXPLANATION: Do nothing if out of stock and not incoming
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        content = {
            // EXPLANATION: Length text
            Text(
                text = lengths?.productVariantSubLenght ?: "",
                style = DefactoTypography.current.w300.copy(
                    color = if (isOutOfStock) colors.black500 else colors.blackDefault,
                    fontSize = 14.sp
                )
            )
            // EXPLANATION: Status text (notify, last one product, or null)
            if (text != null) {
                // The status text is shown only when the notify or last-one case applies. It uses
                // black500 in both cases.
                Text(
                    text = text,
                    style = DefactoTypography.current.w300.copy(
                        color = textColor,
                        fontSize = 12.sp
                    )
                )
            }
        }
    )
}

/**
 * A preview with an empty list, so it shows only the header and the size-guide footer.
 */
@Preview("LengthSelectionBottomSheet Preview")
@Composable
private fun LengthSelectionBottomSheetPreview() {
    // Only the title, list, selection and two callbacks are set; every other parameter uses its
    // default.
    LengthSelectionBottomSheet(
        title = "Boy Seç",
        list = emptyList(),
        selectedLength = "32",
        onLengthSelected = {},
        onDismiss = {}
    )
}
