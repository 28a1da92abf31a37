/*
 * The "about this product" block of the product information: the group's title above one bullet
 * row per item. Items without visible description text are left out.
 */
package com.zenlelor.product.productdetail.info.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.model.ProductDetailStaticContentItemUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductInfoAboutContainer(
    items: List<ProductDetailStaticContentItemUiModel?>?,
    title: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (title.isNotBlank()) {
            Text(
                text = title,
                style = DefactoTypography.current.w600.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 14.sp,
                )
            )
        }
        items.orEmpty()
            .filter { !it?.productDetailStaticContentItemDescription.isNullOrBlank() }
            .forEach { ProductInfosRow(it) }
    }
}
