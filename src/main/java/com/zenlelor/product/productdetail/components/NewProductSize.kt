/*
 * Size picker of the first product page layout: one box per size of the product, the selected one
 * outlined in black, sold-out sizes greyed out. A tap sends SelectSize with the size's sub-size
 * (the value the view model matches sizes by), its position and its bounds, so the view model can
 * place the size bubble over it.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.LocalColorsPalette

/**
 * Sizes are read from viewState on each composition, and each size's selection and stock flags
 * come from the state. The picker keeps no selection of its own and redraws only when the view
 * model updates the state.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
fun NewProductSize(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    val palette = LocalColorsPalette.current
    // FlowRow wraps the fixed 56 by 40 dp boxes onto new lines with 8 dp gaps both ways, so any
    // number of sizes fits the width.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null sizes object, a null list and null entries all drop out here, and an empty result
        // draws an empty FlowRow. Each size's remembered bounds belong to its position in this
        // loop.
        viewState.sizes?.productDetailSize.orEmpty().filterNotNull().forEach { size ->
            val bounds = remember { mutableStateOf(Offset.Zero to IntSize.Zero) }
            Box(
                modifier = Modifier
                    .size(width = 56.dp, height = 40.dp)
                    .onGloballyPositioned {
                        // The window-relative top-left and the pixel size are stored on each
                        // placement, so a tap sends where the box is drawn now, even after
                        // scrolling. Because bounds is read only inside the click handler, this
                        // write does not recompose the box.
                        bounds.value = it.boundsInWindow().topLeft to it.size
                    }
                    .border(1.dp, if (size.isSelected) palette.blackDefault else palette.gray100)
                    .clickable(enabled = !size.outOfStock) {
                        // Sold-out sizes are not clickable, so SelectSize only carries in-stock
                        // sizes. A null sub-size is sent as an empty string.
                        onTriggerEvent(
                            ProductDetailEvent.SelectSize(
                                size = size.productVariantSubSize.orEmpty(),
                                selectedItemOffset = bounds.value.first,
                                selectedItemSize = bounds.value.second
                            )
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label falls back to the sub-size only when the size name is null. An empty
                // name is shown as empty and is not replaced.
                Text(
                    text = size.productVariantSizeName ?: size.productVariantSubSize.orEmpty(),
                    style = DefactoTypography.current.w400.copy(
                        color = if (size.outOfStock) palette.gray200 else palette.blackDefault,
                        fontSize = 12.sp
                    )
                )
            }
        }
    }
}
