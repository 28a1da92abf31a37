/*
 * Renders a product size picker: a grid of size boxes and, once a size is selected and sub-lengths
 * exist, a second grid of length boxes below it. ProductSizeView picks the column count and one
 * shared box width, then builds ProductSizeItem and ProductLengthItem cells, giving each the same
 * isEditSizeScreen flag. Each cell works out its border, fill, text colour, diagonal mark and
 * icons from its model's flags. On a tap it sends a toggle event through onTriggerEvent, which the
 * view casts to the quick-add or edit-size event type, and then reports stock through
 * isSizeAvailable. Each cell also keeps its own remembered root position, size and shrinking font
 * size.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.quickAddToBasket.QuickAddToBasketEvent
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductSizeView(
    sizes: ProductSizeUiModel,
    list: List<ProductSubLengths>?,
    isSizeAvailable: (Boolean) -> Unit,
    isProductSizeSelectionInvalid: Boolean,
    onTriggerEventQuick: (QuickAddToBasketEvent) -> Unit,
    onTriggerEventEdit: (EditSizeEvent) -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true,
    onNavigateToMySizeClick: () -> Unit = {},
    showSizeChart: Boolean,
    isEditSizeScreen: Boolean = false
) {

    // The 32dp top gap is added only outside the edit-size screen. It is emitted before the
    // Column, so it lands in the caller's layout rather than inside the modifier-styled column.
    if (!isEditSizeScreen) {
        Spacer(Modifier.height(32.dp))
    }

    Column(modifier = modifier) {
        if (showHeader) {
            // The header is optional. It adds its own 16dp bottom gap, so the grid spacing changes
            // when showHeader is false.
            ProductSizeHeader(
                showSizeChart = showSizeChart,
                onNavigateToMySizeClick = onNavigateToMySizeClick
            )
        }

        val configuration = LocalConfiguration.current
        // The value is in dp, so the box width below follows the device's current screen width.
        val screenWidth = configuration.screenWidthDp

        // Long sub-size labels switch the grid to four columns. For example "XXL" (3 characters)
        // keeps five, while any label longer than 7 characters, such as a 9-character one, forces
        // four for every box. Null labels count as length 0.
        val useFourColumns = sizes.productDetailSize?.any { detail ->
            val length = detail?.productVariantSubSize?.length ?: 0
            length > 7
        } ?: false

        val itemCount = if (useFourColumns) 4 else 5

        // The 30dp is subtracted before dividing. On a 390dp screen that gives (390 - 30) / 5 =
        // 72dp per box, or 90dp with four columns.
        val boxWidth =
            (screenWidth.dp - 30.dp) / itemCount


        // maxItemsInEachRow matches itemCount, and every item is exactly boxWidth wide, so each
        // full row holds itemCount boxes.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            maxItemsInEachRow = itemCount
        ) {
            sizes.productDetailSize?.forEach { model ->
                ProductSizeItem(
                    modifier = Modifier
                        .width(boxWidth),
                    model = model,
                    onTriggerEvent = {
                        if (!isEditSizeScreen) {
                            // The cast holds because ProductSizeItem gets the same
                            // isEditSizeScreen value and emits QuickAddToBasketEvent only when it
                            // is false. If the two flags ever disagree, this cast throws.
                            onTriggerEventQuick(it as QuickAddToBasketEvent)
                        } else {
                            // It is reached only when isEditSizeScreen is true, which is the case
                            // where the item emits EditSizeEvent.
                            onTriggerEventEdit(it as EditSizeEvent)
                        }
                    },
                    isSizeAvailable = isSizeAvailable,
                    isError = isProductSizeSelectionInvalid,
                    isEditSizeScreen = isEditSizeScreen
                )
            }
        }

        // A null size list counts as nothing selected. This flag both gates the lengths section
        // and is passed to the length items as showIndicators.
        val isAnyItemSelected = sizes.productDetailSize?.any { it?.isSelected == true } ?: false

        // The lengths section appears only when lengths exist and some size is selected. Both
        // fades take 200ms.
        AnimatedVisibility(
            visible = list.isNullOrEmpty().not() && isAnyItemSelected,
            enter = fadeIn(animationSpec = tween(durationMillis = 200)),
            exit = fadeOut(animationSpec = tween(durationMillis = 200)),
        ) {

            // If list is null the lambda draws nothing. The visibility condition already rules
            // this out while the section is shown.
            list?.let { subLengths ->
                Column {
                    Spacer(Modifier.height(16.dp))
                    // This is checked again because AnimatedVisibility keeps recomposing its
                    // content during the fade-out. If the list becomes empty, the label and grid
                    // disappear at once instead of fading.
                    if (subLengths.isNotEmpty()) {
                        // The label text is looked up by key through localRemote.
                        Text(
                            text = localRemote("product.detail.size2.label"),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                fontSize = 14.sp
                            )

                        )
                        Spacer(Modifier.height(16.dp))

                        // Length boxes reuse boxWidth from the size grid so their widths match the
                        // size boxes. They are capped at five per row regardless of itemCount.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth(),
                            maxItemsInEachRow = 5
                        ) {
                            subLengths.forEach { length ->
                                ProductLengthItem(
                                    modifier = Modifier
                                        .width(boxWidth),
                                    lengths = length,
                                    onTriggerEvent = {
                                        if (!isEditSizeScreen) {
                                            // The same flag-to-event-type rule as the size grid
                                            // applies: ProductLengthItem emits
                                            // QuickAddToBasketEvent only when isEditSizeScreen is
                                            // false.
                                            onTriggerEventQuick(it as QuickAddToBasketEvent)
                                        } else {
                                            onTriggerEventEdit(it as EditSizeEvent)
                                        }
                                    },
                                    isSizeAvailable = isSizeAvailable,
                                    showIndicators = isAnyItemSelected,
                                    isError = isProductSizeSelectionInvalid,
                                    isEditSizeScreen = isEditSizeScreen
                                )
                            }
                        }
                    }
                }
            }

        }

    }
}

@Composable
fun ProductSizeItem(
    modifier: Modifier,
    model: ProductDetailSizeUiModel?,
    onTriggerEvent: (Any) -> Unit,
    isSizeAvailable: (Boolean) -> Unit,
    isError: Boolean,
    isEditSizeScreen: Boolean
) {
    val subSizes = model?.subLengths?.sizes

    // The size is out of stock when its sub-size list exists and is empty or entirely outOfStock.
    // Otherwise, or when the list is null, it falls back to model.outOfStock. For example, [out,
    // out] gives true, while [out, in] takes the model's own flag.
    val isOutOfStockForSize =
        subSizes?.takeIf { it.isEmpty() || it.all { subSize -> subSize?.outOfStock == true } }
            ?.let { true } ?: (model?.outOfStock == true)

    // Only non-null, available, in-stock entries of sizes2 are kept. A null model or a null sizes2
    // gives an empty list.
    val availableSubSizes = model?.subLengths?.sizes2?.filter {
        it != null && it.isAvailable && it.outOfStock != true
    } ?: emptyList()

    // With available sub-sizes, the clock case needs exactly one entry whose quantity is 1. For
    // example, a single entry with quantity 1 gives true, and two entries give false. With none
    // available, it uses the model's own quantity being 1.
    val isSingleSizeForSize =
        availableSubSizes.takeIf { it.isNotEmpty() }
            ?.let { it.size <= 1 && it.any { subSize -> subSize?.productVariantSizeQuantity == 1 } }
            ?: (model?.productVariantSizeQuantity == 1)

    // The border colour is chosen by priority: unavailable, then the validation error, then
    // selected, then out of stock. A selected size therefore still shows the error colour while
    // isError is true.
    val lineColor = when {
        model != null && model.isAvailable.not() -> LocalColorsPalette.current.passiveSize
        isError -> LocalColorsPalette.current.errorDefault
        model != null && model.isSelected -> LocalColorsPalette.current.productDetailColorHeaderBlack
        isOutOfStockForSize -> LocalColorsPalette.current.passiveSize
        else -> LocalColorsPalette.current.productDetailColorHeaderBlack
    }

    // An out-of-stock size keeps a white fill even when selected. Only its thicker border and
    // diagonal then show the selection. Unavailable sizes get the passive colour at 70% alpha.
    val containerColor = when {
        (model != null && model.isAvailable.not()) -> LocalColorsPalette.current.passiveSize.copy(alpha = 0.7f)
        isOutOfStockForSize -> LocalColorsPalette.current.white
        (model != null && model.isSelected) -> LocalColorsPalette.current.productDetailColorHeaderBlack
        else -> LocalColorsPalette.current.white


    }

    // The text stays dark for out-of-stock sizes because their fill stays white. It turns white
    // only on the dark fill of a selected in-stock size.
    val color = when {
        isOutOfStockForSize -> LocalColorsPalette.current.productDetailColorHeaderBlack
        (model != null && model.isSelected) -> LocalColorsPalette.current.white
        else -> LocalColorsPalette.current.productDetailColorHeaderBlack
    }

    Box(modifier = modifier) {
        // The 1dp stroke is used only for a selected out-of-stock size, because its fill cannot
        // show the selection. Every other case uses 0.5dp.
        val triangleStroke = when {
            model != null && model.isSelected && isOutOfStockForSize -> {
                1.dp
            }

            else -> 0.5.dp
        }
        val borderStroke = when {
            model != null && model.isSelected && isOutOfStockForSize -> {
                1.dp
            }

            else -> 0.5.dp
        }


        // State to hold the position and size of the clicked item
        var itemPosition by remember { mutableStateOf(Offset.Zero) }
        // Both values are rewritten on every layout pass by onGloballyPositioned, so a click
        // always reads the latest root coordinates.
        var itemSize by remember { mutableStateOf(IntSize.Zero) }

        // Padding comes first, so the border, click area and background are all inset by 2dp
        // sideways and 4dp vertically. The border draws over the background that follows it in the
        // chain.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 2.dp, vertical = 4.dp)
                .border(
                    borderStroke, lineColor
                )
                .onGloballyPositioned { layoutCoordinates ->
                    itemPosition = layoutCoordinates.positionInRoot()
                    // The size is in pixels, unlike the dp widths used above.
                    itemSize = layoutCoordinates.size
                }
                .safeClickable {
                    // The sub-size label is sent as the selection name, falling back to the size
                    // name as the cell shows it.
                    val sizeName = model?.productVariantSubSize ?: model?.productVariantSizeName ?: ""
                    val isSelected = (model != null) && model.isSelected
                    // Stock counts as present unless the quantity is exactly 0.
                    val hasStock = model?.productVariantSizeQuantity != 0

                    // Taps on a null or unavailable size send no event and no isSizeAvailable
                    // callback.
                    when (model == null || model.isAvailable.not()) {
                        true -> {
                            // Do nothing if the size is not available
                        }

                        false -> {
                            // Tapping the already-selected size sends an empty name, which toggles
                            // the selection off.
                            val selectedSizeName = if (!isSelected) sizeName else ""
                            if (isEditSizeScreen) {
                                onTriggerEvent(
                                    EditSizeEvent.SelectedSize(
                                        selectedSizeName
                                    )
                                )
                            } else {
                                // Position and size are attached only when newly selecting a
                                // single-stock size. Deselecting, or picking a size with more
                                // stock, sends nulls for both.
                                onTriggerEvent(
                                    QuickAddToBasketEvent.SelectedSize(
                                        size = selectedSizeName,
                                        selectedItemOffset = if (isSelected || !isSingleSizeForSize) null else itemPosition,
                                        selectedItemSize = if (isSelected || !isSingleSizeForSize) null else itemSize
                                    )
                                )
                            }

                            // On selection this reports hasStock, so a quantity of 0 gives false.
                            // On deselection isSelected is true, so it always reports true.
                            isSizeAvailable.invoke(if (!isSelected) hasStock else isSelected)
                        }

                    }
                }
                .background(color = containerColor)
        ) {
            // Only available sizes get the diagonal. Unavailable ones are marked by the dimmed
            // fill instead.
            if (isOutOfStockForSize && model != null && model.isAvailable) {
                Canvas(modifier = Modifier.matchParentSize()) {
                    // The line runs from the bottom-left to the top-right corner of the padded
                    // box, in the border colour and at triangleStroke width.
                    drawLine(
                        color = lineColor,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, 0f),
                        strokeWidth = triangleStroke.toPx()
                    )
                }
            }

            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 2.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without the clock icon, a 15dp-tall spacer keeps the row the same height, so all
                // boxes line up.
                if (isSingleSizeForSize) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_size_clock),
                        contentDescription = "",
                        modifier = Modifier.size(15.dp)
                    )
                    Spacer(Modifier.width(3.dp))
                } else {
                    Spacer(Modifier.height(15.dp))
                    Spacer(Modifier.width(3.dp))
                }

                // The sub-size label is shown first, then the size name, then an empty string.
                val sizeToDisplay = model?.productVariantSubSize
                    ?: model?.productVariantSizeName ?: ""
                val initialFontSize = 10f
                val minimumFontSize = 7f
                // The font starts at 10sp. Each layout that overflows lowers it by 1sp and
                // recomposes, stopping at 7sp; for example, overflowing at 10, 9 and 8 settles at
                // 7. It is remembered per cell and only decreases.
                val fontSizeSaver = remember { mutableFloatStateOf(initialFontSize) }

                Text(
                    text = sizeToDisplay,
                    color = color,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            if (fontSizeSaver.floatValue > minimumFontSize) {
                                fontSizeSaver.floatValue =
                                    (fontSizeSaver.floatValue - 1f).coerceAtLeast(minimumFontSize)
                            }
                        }
                    },
                    style = DefactoTypography.current.w300.copy(
                        fontSize = fontSizeSaver.floatValue.sp
                    ),
                    maxLines = 1
                )
            }

        }

        // The bell needs an available, incoming, out-of-stock size. It is drawn after the inner
        // box, so it sits over its top-end corner inside the outer box.
        if (model != null && model.isAvailable && model.isInComingProduct && isOutOfStockForSize) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification_icon),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
fun ProductLengthItem(
    modifier: Modifier = Modifier,
    lengths: ProductSubLengths?,
    onTriggerEvent: (Any) -> Unit,
    isSizeAvailable: (Boolean) -> Unit,
    showIndicators: Boolean,
    isError: Boolean,
    isEditSizeScreen: Boolean
) {
    // The priority matches the size cells, with one extra step. While no size is selected
    // (showIndicators false), lengths get the dark border rather than the grey out-of-stock one.
    val ulineColor = when {
        lengths != null && lengths.isAvailable.not() -> LocalColorsPalette.current.passiveSize
        isError -> LocalColorsPalette.current.errorDefault
        !showIndicators -> LocalColorsPalette.current.productDetailColorHeaderBlack
        (lengths != null && lengths.isSelected) -> LocalColorsPalette.current.productDetailColorHeaderBlack
        (lengths != null && lengths.outOfStock) -> LocalColorsPalette.current.passiveSize
        else -> LocalColorsPalette.current.productDetailColorHeaderBlack
    }

    // Unlike the border, the fill ignores showIndicators. An out-of-stock length stays white even
    // when selected.
    val containerColor = when {
        lengths != null && lengths.isAvailable.not() -> LocalColorsPalette.current.passiveSize.copy(
            alpha = 0.7f
        )

        (lengths != null && lengths.outOfStock) -> LocalColorsPalette.current.white
        (lengths != null && lengths.isSelected) -> LocalColorsPalette.current.productDetailColorHeaderBlack
        else -> LocalColorsPalette.current.white


    }

    // A selected out-of-stock length keeps dark text on its white fill. An unselected out-of-stock
    // length gets grey text; an unavailable one keeps dark text over its dimmed fill.
    val textColor = when {
        lengths != null && lengths.isAvailable.not() -> LocalColorsPalette.current.productDetailColorHeaderBlack
        (lengths != null && lengths.isSelected) -> when {
            lengths.outOfStock -> LocalColorsPalette.current.productDetailColorHeaderBlack
            else -> LocalColorsPalette.current.white
        }

        (lengths != null && lengths.outOfStock) -> LocalColorsPalette.current.passiveSize

        else -> LocalColorsPalette.current.productDetailColorHeaderBlack
    }

    Box(modifier = modifier) {
        // As with sizes, only a selected out-of-stock length gets the 1dp stroke.
        val triangleStroke = when {
            lengths != null && lengths.isSelected && lengths.outOfStock -> 1.dp
            else -> 0.5.dp
        }

        val borderStroke = when {
            lengths != null && lengths.isSelected && lengths.outOfStock -> 1.dp
            else -> 0.5.dp
        }

        // Refreshed on each layout by onGloballyPositioned below, and read only inside the click
        // handler.
        var itemPosition by remember { mutableStateOf(Offset.Zero) }
        var itemSize by remember { mutableStateOf(IntSize.Zero) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 2.dp, vertical = 4.dp)
                .border(borderStroke, ulineColor)
                .onGloballyPositioned {
                    itemPosition = it.positionInRoot()
                    itemSize = it.size
                }
                .safeClickable {
                    // Null or unavailable lengths ignore taps entirely, with no event and no
                    // callback.
                    if (lengths == null || !lengths.isAvailable) return@safeClickable

                    val isAlreadySelected = lengths.isSelected
                    // The value is sent as-is, so a null length becomes an empty string, the same
                    // value used to clear a selection.
                    val lengthValue = lengths.productVariantSubLenght.orEmpty()
                    // Unlike sizes, single stock here depends only on the length's own quantity
                    // being 1.
                    val hasUniqueStock = lengths.productVariantSizeQuantity == 1
                    val hasStock = lengths.productVariantSizeQuantity != 0

                    // Tapping the selected length clears it with an empty value.
                    val newSelection = if (isAlreadySelected) "" else lengthValue

                    if (isEditSizeScreen) {
                        onTriggerEvent(EditSizeEvent.SelectLength(length = newSelection))
                    } else {
                        // Coordinates are sent only when newly selecting a length with quantity 1;
                        // otherwise both are null.
                        onTriggerEvent(
                            QuickAddToBasketEvent.SelectLength(
                                size = newSelection,
                                selectedItemOffset = if (isAlreadySelected || !hasUniqueStock) null else itemPosition,
                                selectedItemSize = if (isAlreadySelected || !hasUniqueStock) null else itemSize
                            )
                        )
                    }

                    // Deselecting always reports true. Selecting reports false only when the
                    // quantity is exactly 0.
                    isSizeAvailable(if (isAlreadySelected) true else hasStock)
                }
                .background(color = containerColor)
        ) {

            // Draw out-of-stock diagonal line
            if (lengths?.outOfStock == true && lengths.isAvailable && showIndicators) {
                // The diagonal appears only for available out-of-stock lengths, and only while a
                // size is selected.
                Canvas(
                    modifier = Modifier.matchParentSize()
                ) {
                    drawLine(
                        color = ulineColor,
                        start = Offset(
                            x = 0f,
                            y = size.height
                        ),
                        end = Offset(
                            x = size.width,
                            y = 0f
                        ),
                        strokeWidth = triangleStroke.toPx()
                    )
                }
            }

            // Content Row
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 2.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clock icon also needs showIndicators. Otherwise the same 15dp-tall spacer
                // keeps rows aligned.
                if (lengths?.productVariantSizeQuantity == 1 && showIndicators) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_size_clock),
                        contentDescription = "",
                        modifier = Modifier.size(15.dp)
                    )
                    Spacer(Modifier.width(3.dp))
                } else {
                    Spacer(Modifier.height(15.dp))
                    Spacer(Modifier.width(3.dp))
                }
                val lengthText = lengths?.productVariantSubLenght.orEmpty()

                val initialFontSize = 10f
                val minimumFontSize = 7f
                // The font shrinks the same way as in the size cells: from 10sp down by 1sp per
                // overflowing layout, stopping at 7sp.
                val fontSizeSaver = remember { mutableFloatStateOf(initialFontSize) }

                Text(
                    text = lengthText,
                    textAlign = TextAlign.Center,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow && fontSizeSaver.floatValue > minimumFontSize) {
                            fontSizeSaver.floatValue =
                                (fontSizeSaver.floatValue - 1f).coerceAtLeast(minimumFontSize)
                        }
                    },
                    style = DefactoTypography.current.w300.copy(
                        fontSize = fontSizeSaver.floatValue.sp,
                        color = textColor
                    ),
                    maxLines = 1
                )
            }
        }

        // Show notification icon for incoming products
        if (lengths?.outOfStock == true && lengths.isAvailable && showIndicators) {
            // The bell is nested under the same out-of-stock, available and selected-size check as
            // the diagonal, plus the incoming flag.
            if (lengths.isInComingProduct) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_notification_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}

@Composable
fun ProductSizeHeader(
    showSizeChart: Boolean,
    onNavigateToMySizeClick: () -> Unit
) {
    // SpaceBetween keeps the title at the start and the size-chart link at the end of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            localRemote("productsizeoptions"),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )

        // The link is shown only when showSizeChart is true. Its whole row, including the text and
        // arrow, calls onNavigateToMySizeClick.
        if (showSizeChart) {
            Row(
                modifier = Modifier.safeClickable {
                    onNavigateToMySizeClick()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.weight(1f))
                Text(
                    text = localRemote("sizechart.button.text"),
                    modifier = Modifier.wrapContentWidth(),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                        textDecoration = TextDecoration.Underline,
                        fontSize = 12.sp
                    )
                )
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_product_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.rtl()
                )
            }
        }
    }

    // This 16dp gap is emitted after the Row, so inside the caller's Column it sits between the
    // header and the size grid.
    Spacer(Modifier.height(16.dp))

}
