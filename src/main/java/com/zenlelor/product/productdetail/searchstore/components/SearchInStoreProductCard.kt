/*
 * Renders one product row for the in-store stock search: a cropped image, the variant name, a
 * price line and an optional size picker. SearchInStoreProductCard reads everything from
 * ProductStockNotifyState and passes onTriggerEvent down to DropdownMenuField. DropdownMenuField
 * keeps its own expanded flag and the measured width of its underline. It hands both to
 * SizeDropdownMenu, so the open menu lines up with the field above it. Picking a size only emits
 * SearchStoreEvent.SelectSize and closes the menu. The field shows the new value only once the
 * caller passes a new selectedSize in viewState.
 */
package com.zenlelor.product.productdetail.searchstore.components

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Stateless card that forwards every user action through onTriggerEvent and holds no state of its
 * own.
 */
@Composable
fun SearchInStoreProductCard(
    viewState: ProductStockNotifyState,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 0.dp, start = 8.dp, end = 8.dp)
            .background(localColorsPalette.current.lightGray)
    ) {
        // The 94 by 134 dp box includes 8 dp of horizontal padding on each side, so the cropped
        // picture itself is drawn 78 dp wide.
        DefactoAsyncImage(
            model = viewState.productDescriptionsUiModel?.productImage,
            contentDescription = "Product Image",
            modifier = Modifier
                .size(94.dp, 134.dp)
                .padding(horizontal = 8.dp),
            contentScale = ContentScale.Crop
        )
        // The minimum height equals the image height, so the weighted spacer below has room to
        // push the size picker down to the image's bottom edge.
        Column(
            modifier = Modifier.heightIn(min = 134.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = viewState.productDescriptionsUiModel?.productVariantName ?: "",
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.darkGray,
                    fontSize = 14.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp)
            ) {
                // The campaign price string has commas turned into dots before parsing, so
                // "199,99" reads as 199.99 and shows the struck-through old price. Text that does
                // not parse as a number becomes null before safeGet. Only a value above 0.0 counts
                // as a discount.
                if (viewState.productDescriptionsUiModel?.productVariantCampaignDiscountedPriceInclTax?.replace(
                        ",",
                        "."
                    )?.toDoubleOrNull().safeGet() > 0.0
                ) {
                    Text(
                        text = viewState.productDescriptionsUiModel?.oldPrice ?: "",
                        color = localColorsPalette.current.textDefaultBlack,
                        textDecoration = TextDecoration.LineThrough,
                        style = DefactoTypography.current.w300
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // Repeats the test above, so both places must change together. With a discount,
                // the bold price is the campaign price with currency; without one, oldPrice is
                // shown alone and not struck through.
                Text(
                    text = if (viewState.productDescriptionsUiModel?.productVariantCampaignDiscountedPriceInclTax?.replace(
                            ",",
                            "."
                        )?.toDoubleOrNull().safeGet() > 0.0
                    )
                        viewState.productDescriptionsUiModel?.productVariantCampaignDiscountedPriceInclTaxWithCurrency
                            ?: ""
                    else
                        viewState.productDescriptionsUiModel?.oldPrice ?: "",
                    color = localColorsPalette.current.textDefaultBlack,
                    style = DefactoTypography.current.w700
                )
            }
            // Takes up the Column's leftover height, keeping the picker at the bottom when the
            // name and price are shorter than 134 dp.
            Spacer(Modifier.weight(1f))
            // With no size data the picker and its bottom spacing are left out entirely.
            viewState.productSize?.let { productSize ->
                DropdownMenuField(
                    sizes = productSize,
                    selectedSize = viewState.selectedSize,
                    onTriggerEvent = onTriggerEvent
                )
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Holds the open or closed menu state and the underline width locally. The chosen size stays owned
 * by the caller.
 */
@Composable
private fun DropdownMenuField(
    sizes: ProductSizeUiModel,
    selectedSize: ProductDetailSizeUiModel?,
    onTriggerEvent: (SearchStoreEvent) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Stays 0 until the first layout pass reports a width, so before that the menu width converts
    // to 0 dp.
    var dividerWidthPx by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .safeClickable {
                    // Tapping toggles the flag, so a second tap on the field closes an open menu.
                    expanded = !expanded
                }
                .padding(end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // Once a size is chosen, the label moves up as a small grey caption above the
                // value. With nothing chosen, the label itself sits in the row as the placeholder.
                if (selectedSize != null) {
                    Text(
                        text = localRemote("cart.product.size"),
                        style = DefactoTypography.current.w500.copy(
                            color = localColorsPalette.current.mediumGray,
                            fontSize = 12.sp
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both branches give the text weight(1f), so the arrow icon always sits at the
                    // row's right end.
                    if (selectedSize == null) {
                        Text(
                            text = localRemote("cart.product.size"),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.black800,
                                fontSize = 14.sp
                            ),
                            modifier = Modifier.weight(1f)
                        )

                    } else {
                        Text(
                            text = selectedSize.productVariantSizeName ?: "",
                            style = DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.customGray
                            ),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Image(
                        painter = painterResource(com.zenlelor.features.common.R.drawable.ic_dropdown_arrow),
                        contentDescription = "Options",
                        colorFilter = ColorFilter.tint(localColorsPalette.current.darkGray)
                    )
                }
                Spacer(Modifier.height(12.dp))
                // The divider spans the Box minus its 8 dp end padding, and its measured pixel
                // width is stored here to size the menu. Each layout pass that reports a new width
                // updates the state and recomposes the menu with it.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        dividerWidthPx = coordinates.size.width
                    }
                )
            }
        }

        // Dropdown menu with matching width
        val dropdownWidth = with(density) { dividerWidthPx.toDp() }

        // A null size list becomes an empty menu. Selection sends the event and collapses the
        // menu, and SizeDropdownMenu's item click also calls onDismissRequest, which sets the same
        // flag to false.
        SizeDropdownMenu(
            sizes = sizes.productDetailSize.orEmpty(),
            selectedSize = selectedSize,
            onSizeSelected = { size ->
                onTriggerEvent(SearchStoreEvent.SelectSize(size))
                expanded = false
            },
            expanded = expanded,
            onDismissRequest = { expanded = false },
            width = dropdownWidth
        )
    }
}

/**
 * Draws the open menu at the width the caller gives it. Null entries in sizes are skipped.
 */
@Composable
fun SizeDropdownMenu(
    sizes: List<ProductDetailSizeUiModel?>,
    selectedSize: ProductDetailSizeUiModel?,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    width: Dp,
) {
    // Background is applied before width, so the colour fills the whole sized menu surface.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .background(localColorsPalette.current.gray50New)
            .width(width)
    ) {
        // Null entries are skipped but still take an index, so positions follow the original list
        // and not the visible items.
        sizes.forEachIndexed { index, size ->
            size?.let { nonNullSize ->
                Box(
                    modifier = Modifier.height(40.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click reports the size and then asks for dismissal, so the menu closes
                    // even if the caller's onSizeSelected does not change expanded.
                    DropdownMenuItem(
                        text = {
                            SizeDropdownMenuItemContent(
                                size = nonNullSize,
                                selectedSize = selectedSize
                            )
                        },
                        onClick = {
                            onSizeSelected(nonNullSize)
                            onDismissRequest()
                        }
                    )
                }
                // Draws a separator after every list position except the last. For a list of three
                // sizes, dividers follow indices 0 and 1.
                if (index != sizes.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.background(localColorsPalette.current.blackDefault),
                        )
                }
            }
        }
    }
}
