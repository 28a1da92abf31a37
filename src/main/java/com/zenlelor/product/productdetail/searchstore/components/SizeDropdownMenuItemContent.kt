/*
 * Text of one size in the in-store size menu: the size name, bold when it is the selected size and
 * greyed out when the size is out of stock.
 */
package com.zenlelor.product.productdetail.searchstore.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun SizeDropdownMenuItemContent(
    size: ProductDetailSizeUiModel,
    selectedSize: ProductDetailSizeUiModel?,
) {
    val isSelected = selectedSize?.productVariantSizeId != null &&
        selectedSize.productVariantSizeId == size.productVariantSizeId
    val palette = LocalColorsPalette.current
    val style = if (isSelected) DefactoTypography.current.w700 else DefactoTypography.current.w400
    Text(
        text = size.productVariantSizeName ?: size.productVariantSubSize.orEmpty(),
        style = style.copy(
            color = if (size.outOfStock) palette.gray200 else palette.blackDefault,
            fontSize = 14.sp
        )
    )
}
