/*
 * Renders the product-detail colour picker: a bordered panel with a header showing the selected
 * colour name, followed by a horizontally scrolling row of colour swatches. The panel composables
 * build the header and the row, and hand each colour model to a swatch composable together with
 * the shared event callback. Each swatch resolves its fill from the model's hex code. If there is
 * no usable hex code, it falls back to a palette drawable. Tapping an unselected swatch sends a
 * SelectColor event with the colour name. Selection state itself comes only from the model's
 * isSelected flag, never from local state.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.stringToColor

/**
 * Takes the full colour list and the selected name as separate inputs, so the header text and the
 * swatch highlight are driven independently by the caller.
 */
@Composable
fun ProductColors(
    colors: List<ProductDetailProductColorUiModel>,
    selectedColorName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.gray50New)
            .border(1.dp, LocalColorsPalette.current.productDetailComponentBorder)
            .padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProductColorHeader(selectedColor = selectedColorName)
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow {
            // The item count comes from the list size, and getOrNull skips any index with no
            // element instead of throwing.
            items(colors.size) { index ->
                colors.getOrNull(index)?.let { item ->
                    ProductColorRow(item, onTriggerEvent)
                }
            }
        }
    }
}

/**
 * Builds the label from the remote-config string for the given key, followed by the colour name in
 * a heavier weight at the same 12sp size.
 */
@Composable
fun ProductColorHeader(selectedColor: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // A trailing space is appended to the label so it stays separated from the colour name in
        // the adjacent Text.
        Text(
            modifier = Modifier,
            text = "${localRemote("product.detail.otherColors.selectedColor")} ",
            style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.productDetailColorHeaderGray, fontSize = 12.sp)
        )
        Text(
            modifier = Modifier,
            text = selectedColor,
            style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.productDetailColorHeaderBlack, fontSize = 12.sp)
        )
    }
}

/**
 * Draws one circular 20dp swatch. The border turns black when the model is selected and gray
 * otherwise.
 */
@Composable
fun ProductColorRow(
    colors: ProductDetailProductColorUiModel,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    val borderColor = if (colors.isSelected) LocalColorsPalette.current.blackDefault
    else LocalColorsPalette.current.productDetailColorHeaderGray
    // Uses the stringToColor result only when the hex code contains '#'. A null at any step of the
    // chain falls through to the drawable resource id, so image is either that result or an Int.
    val image =
        colors.pvpColorHexCode?.takeIf { it.contains("#") }?.stringToColor()
            ?: R.drawable.ic_variant_palette_product
    // The border is applied before the 2dp padding, so the circular fill sits inside a visible
    // gap. For example, a 20dp box minus 2dp on each side leaves a 16dp coloured circle. The click
    // handler only fires for unselected swatches, and a null colour name is sent as an empty
    // string.
    Box(
        modifier = Modifier
            .size(20.dp)
            .border(width = 1.dp, color = borderColor, shape = CircleShape)
            .padding(2.dp)
            .then(
                if (image is Color) Modifier.background(image, shape = CircleShape)
                else Modifier.background(Color.Transparent, shape = CircleShape)
            ).safeClickable(onClick = {
                if (colors.isSelected.not()) onTriggerEvent(ProductDetailEvent.SelectColor(colors.pvColorName ?: ""))
            })
    ) {
        // The drawable is drawn only on the fallback path. A resolved colour is already painted by
        // the background modifier.
        if (image is Int) {
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
    // Adds 12dp of horizontal space after the swatch within the same lazy item.
    Spacer(modifier = Modifier.width(12.dp))
}

/**
 * Same panel layout as ProductColors, but the caller's modifier is applied first, ahead of the
 * fixed width, background, border and padding. Each item is rendered with NewProductColorRow.
 */
@Composable
fun NewProductColors(
    modifier : Modifier = Modifier,
    colors: List<ProductDetailProductColorUiModel>,
    selectedColorName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.gray50New)
            .border(1.dp, LocalColorsPalette.current.productDetailComponentBorder)
            .padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProductColorHeader(selectedColor = selectedColorName)
        Spacer(modifier = Modifier.height(10.dp))
        LazyRow {
            items(colors.size) { index ->
                colors.getOrNull(index)?.let { item ->
                    NewProductColorRow(item, onTriggerEvent)
                }
            }
        }
    }
}

/**
 * A square variant of the swatch: 18dp with a 2dp rounded-corner border. Unselected swatches use
 * the unselected-container colour instead of gray.
 */
@Composable
fun NewProductColorRow(
    colors: ProductDetailProductColorUiModel,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    val borderColor = if (colors.isSelected) LocalColorsPalette.current.blackDefault
    else LocalColorsPalette.current.unselectedContainerColor
    val image =
        colors.pvpColorHexCode?.takeIf { it.contains("#") }?.stringToColor()
            ?: R.drawable.ic_variant_palette_product
    // The background is drawn without a shape after the 2dp padding, so the fill is a 14dp square
    // (18 minus 2 on each side) inside the rounded border.
    Box(
        modifier = Modifier
            .size(18.dp)
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(2.dp))
            .padding(2.dp)
            .then(
                if (image is Color) Modifier.background(image)
                else Modifier.background(Color.Transparent)
            ).safeClickable(onClick = {
                if (colors.isSelected.not()) onTriggerEvent(ProductDetailEvent.SelectColor(colors.pvColorName ?: ""))
            })
    ) {
        if (image is Int) {
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
    Spacer(modifier = Modifier.width(12.dp))
}

/**
 * The smallest variant: a 16dp square with no padding. Its fill covers the whole box under the 1dp
 * border, and the trailing gap is reduced to 8dp.
 */
@Composable
fun ProductColorRowV2(
    colors: ProductDetailProductColorUiModel,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    val borderColor = if (colors.isSelected) LocalColorsPalette.current.blackDefault
    else LocalColorsPalette.current.unselectedContainerColor
    val image =
        colors.pvpColorHexCode?.takeIf { it.contains("#") }?.stringToColor()
            ?: R.drawable.ic_variant_palette_product
    Box(
        modifier = Modifier
            .size(16.dp)
            .border(width = 1.dp, color = borderColor)
            .then(
                if (image is Color) Modifier.background(image)
                else Modifier.background(Color.Transparent)
            ).safeClickable(onClick = {
                if (colors.isSelected.not()) onTriggerEvent(ProductDetailEvent.SelectColor(colors.pvColorName ?: ""))
            })
    ) {
        if (image is Int) {
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
    Spacer(modifier = Modifier.width(8.dp))
}
