/*
 * The parts of the size and length sheets of the basket's edit-size modal, as lazy-list items:
 * spacers and the colour-options label, dividers, the colour row, the sheet titles and the
 * "find my size" footer, and one colour cell.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.editsize.EditSizeState
import com.zenlelor.editsize.model.EditSizeColorUiModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette
import com.zenlelor.theme.localColorsPalette

/**
 * A 16 dp gap that opens the size sheet. Like the other parts here, it is an extension on
 * LazyItemScope, so it is called from inside a lazy-list item block, though this body does not use
 * the scope.
 */
@Composable
fun LazyItemScope.SizeSelectionHeader() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun LazyItemScope.SizeSelectionSubHeader() {
    // The label above the colour row, inset 24 dp like the length title. Its colour comes from the
    // current palette, while the length title takes the palette passed in.
    Text(
        text = localRemote("productcolor.options"),
        modifier = Modifier.padding(start = 24.dp),
        style = DefactoTypography.current.w400.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 12.sp
        )
    )
}

/** Without a palette a 16 dp gap; with one, the soft-gray divider line. */
@Composable
fun LazyItemScope.SizeSelectionDivider(colors: BasePalette? = null) {
    if (colors == null) {
        Spacer(modifier = Modifier.height(16.dp))
    } else {
        // SizeDividerItemContent is built with the palette and then invoked with this item scope,
        // so the divider draws inside the current lazy item.
        SizeDividerItemContent(colors)(this)
    }
}

@Composable
fun LazyItemScope.SizeSelectionColors(
    colors: List<EditSizeColorUiModel>?,
    viewState: EditSizeState,
    onTriggerEvent: (EditSizeEvent) -> Unit,
) {
    // The colour list may be null and is passed on unchanged. The same build-then-invoke pattern
    // hands over this item scope.
    ColorsRowItemContent(colors, viewState, onTriggerEvent)(this)
}

@Composable
fun LazyItemScope.SizeSelectionFooter(
    colors: BasePalette,
    productLongCode: String,
    findMySizeCallback: (String, Int) -> Unit,
    sizeCloseCallback: () -> Unit,
) {
    // FindMySizeItem takes the callback before the product code, the reverse of this function's
    // parameter order, so keep the positions when editing. The length footer shares it and only
    // swaps in its own close callback.
    FindMySizeItem(colors, findMySizeCallback, productLongCode, sizeCloseCallback)(this)
}

@Composable
fun LazyItemScope.LengthSelectionHeader(
    title: String,
    colors: BasePalette,
) {
    Spacer(modifier = Modifier.height(16.dp))
    // The title sits between a 16 dp gap above and an 8 dp gap below.
    Text(
        text = title,
        modifier = Modifier.padding(start = 24.dp),
        style = DefactoTypography.current.w400.copy(color = colors.blackDefault, fontSize = 12.sp)
    )
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun LazyItemScope.LengthSelectionFooter(
    colors: BasePalette,
    productLongCode: String,
    findMySizeCallback: (String, Int) -> Unit,
    lengthCloseCallback: () -> Unit,
) {
    FindMySizeItem(colors, findMySizeCallback, productLongCode, lengthCloseCallback)(this)
}

/** One colour of the product as a round swatch; a tap selects that colour. */
@Composable
fun ColorItem(
    model: EditSizeColorUiModel,
    onTriggerEvent: (EditSizeEvent) -> Unit,
) {
    // parseColor throws IllegalArgumentException on a code it cannot read, so runCatching falls
    // back to light gray: "#1A2B3C" gives that colour, while "blue-ish" gives LightGray.
    val swatch = runCatching { Color(android.graphics.Color.parseColor(model.productVariantColorHtmlCode)) }
        .getOrDefault(Color.LightGray)
    // Clipping comes first so the border and the fill both stay circular.
    Spacer(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .border(1.dp, localColorsPalette.current.softGray, CircleShape)
            .background(swatch)
            .safeClickable { onTriggerEvent(EditSizeEvent.OnColorSelected(model)) }
    )
}
