/*
 * Renders a white size-picker sheet as a lazy column with a header item, one SizeBottomSheetRow
 * per entry in the model's size list, and a footer item. The sheet keeps no state of its own. Each
 * row works out its sold-out, incoming and last-one flags from its own model and sends clicks up
 * through onSizeSelected, onTriggerEvent and onDismiss. A sold-out incoming size raises a
 * notify-when-arrives event and closes the sheet, an in-stock available size is selected, and any
 * other click does nothing.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * Size Selection Bottom Sheet Component
 *
 * Allows users to select a product size from available options with stock indicators.
 * Shows a header, one row per size and a footer.
 */
@Composable
fun SizeSelectionBottomSheet(
    title: String = localRemote("select.size"),
    model: ProductSizeUiModel?,
    selectedSize: String? = null,
    onSizeSelected: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onTriggerEvent: (ProductDetailEvent) -> Unit = {},
    allowNotify: Boolean = false,
    deliveryText: String = "",
    isShowFooter: Boolean = false
) {
    val colors = LocalColorsPalette.current
    // A null model gives a null list, and then only the header and footer items are emitted.
    val sizeList = model?.productDetailSize

    // White surface
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.white)
    ) {
        LazyColumn {
            // Header section
            item {
                SizeSelectionHeader(title = title, colors = colors)
            }

            // Size list section
            if (sizeList != null) {
                // Rows get only the callbacks, so each row decides its badge and click behaviour
                // from its own ProductDetailSizeUiModel.
                items(sizeList) { sizeModel ->
                    SizeBottomSheetRow(
                        model = sizeModel,
                        onSizeSelected = onSizeSelected,
                        onTriggerEvent = onTriggerEvent,
                        onDismiss = onDismiss
                    )
                }
            }

            // Footer section
            item {
                // The footer's allowNotify argument is fed from isShowFooter.
                SizeSelectionFooter(
                    colors = colors,
                    allowNotify = isShowFooter,
                    onTriggerEvent = onTriggerEvent,
                    deliveryText = deliveryText,
                    onDismiss = onDismiss
                )
            }
        }

    }
}

/**
 * Single size row in the options list.
 * - Size name: productVariantSubSize ?: productVariantSizeName, 14sp, w300
 * - Badge: "notify" text when sold out and an incoming product, else "last one" text when
 *   productVariantSizeQuantity == 1, else hidden
 * - Clicking a sold-out incoming product triggers notify-when-arrives and dismisses;
 *   otherwise an available size is selected
 */
@Composable
internal fun SizeBottomSheetRow(
    model: ProductDetailSizeUiModel?,
    allowNotify: Boolean = false,
    onSizeSelected: (String) -> Unit,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    onDismiss: () -> Unit = {}
) {
    val colors = LocalColorsPalette.current
    // True when every sub size is present and out of stock, otherwise falls back to the size's own stock flag
    val subSizes = model?.subLengths?.sizes
    // Kotlin's all returns true on an empty list, so a model whose sub size list exists but is
    // empty counts as out of stock here; a null model yields false.
    val allSubSizesAreOutOfStock = if (subSizes != null && subSizes.all { it != null && it.outOfStock }) {
        true
    } else {
        model?.outOfStock == true
    }
    val isOutOfStock = allSubSizesAreOutOfStock
    // Badge "notify" when in coming product + all sub sizes out of stock
    val isInComingProduct = model?.isInComingProduct == true
    // Badge "last one" when productVariantSizeQuantity == 1
    val isLastProduct = model?.productVariantSizeQuantity == 1
    // Order matters: an out-of-stock size that is not incoming but has quantity 1 falls through to
    // the "last one" badge, while an out-of-stock incoming size always shows "notify".
    val badgeText = when {
        isOutOfStock && isInComingProduct -> localRemote("notify")
        isLastProduct -> localRemote("last.one.product")
        else -> null
    }
    // Badge color: black500 when sold out or last one, else blackDefault
    val badgeColor = if (isOutOfStock || isLastProduct) {
        colors.black500
    } else {
        colors.blackDefault
    }
    val rowModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)
        .safeClickable {
            // The selected name prefers productVariantSubSize and falls back to
            // productVariantSizeName, matching the row label.
            val sizeName = (model?.productVariantSubSize ?: model?.productVariantSizeName ?: "")
            val isAvailable = model?.isAvailable ?: false
            // This branch is checked first, so the next branch can only run for sizes that are not
            // sold out; sold-out sizes that are not incoming fall through both and the click is
            // ignored.
            if (allSubSizesAreOutOfStock && isInComingProduct) {
                // Sold out but incoming: ask to be notified when it arrives
                onTriggerEvent(
                    ProductDetailEvent.NotifyWhenArrivesWithParams(
                        productMatrixVariantId = model?.productVariantMatrixIndex ?: "",
                        sizeName = model?.productVariantSubSize ?: model?.productVariantSizeName ?: ""
                    )
                )
                // Dismissal follows the event, so the notify request is sent before the sheet
                // closes.
                onDismiss()
            } else if (!allSubSizesAreOutOfStock || isInComingProduct) {
                // A null model or a null isAvailable counts as unavailable, so nothing is selected
                // and no event fires.
                if (isAvailable) {
                    onSizeSelected(sizeName)
                    // Selection is reported twice, once to the local callback and once as a
                    // SelectSize event with its other three arguments left null.
                    onTriggerEvent(ProductDetailEvent.SelectSize(sizeName, null, null, null))
                }
            }
        }
        .padding(horizontal = 16.dp)
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label prefers the sub size and falls back to the size name, the same order used for
        // the notify event's size name.
        Text(
            text = model?.productVariantSubSize ?: model?.productVariantSizeName ?: "",
            style = DefactoTypography.current.w300.copy(
                // 14sp, w300; black500 when out of stock
                color = if (isOutOfStock) colors.black500 else colors.blackDefault,
                fontSize = 14.sp
            )
        )

        // Badge - 12sp, w300
        if (badgeText != null) {
            // The badge is drawn only when the when-expression above picked a text; otherwise the
            // row shows just the size label.
            Text(
                text = badgeText,
                style = DefactoTypography.current.w300.copy(
                    color = badgeColor,
                    fontSize = 12.sp
                )
            )
        }
    }
}



/**
 * The preview passes a null model, so it renders only the header and footer with default
 * callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun SizeSelectionBottomSheetPreview() {

        SizeSelectionBottomSheet(
            title = "Beden Seç",
            model = null,
            selectedSize = "M",
            onSizeSelected = {},
            onDismiss = {}
        )
}
