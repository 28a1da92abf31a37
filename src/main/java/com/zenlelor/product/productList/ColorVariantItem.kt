/*
 * One colour variant in the product list's colour sheet: the variant's picture with its colour
 * name below. A tap reports the variant's product index as a string.
 */
package com.zenlelor.product.productList

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun colorVariantItem(
    colorVariant: ProductListColorVariantsUi,
    onItemClick: (productIndex: String) -> Unit
) {
    // Padding comes before safeClickable, so the 4 dp margin lies outside the tappable area. The
    // tap passes the index converted to a string, for example 57 becomes "57".
    Column(
        modifier = Modifier
            .padding(4.dp)
            .safeClickable(onClick = { onItemClick(colorVariant.productVariantIndex.toString()) }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is fixed at 80 by 120 dp and uses Crop, so pictures of any shape fill it and are
        // trimmed rather than letterboxed. A missing colour name gives an empty content
        // description.
        DefactoAsyncImage(
            modifier = Modifier.size(width = 80.dp, height = 120.dp),
            model = colorVariant.productVariantPicture,
            contentDescription = colorVariant.colorName.orEmpty(),
            contentScale = ContentScale.Crop
        )
        // The label uses the same null-to-empty rule as the image description, so both always show
        // the same name.
        Text(
            text = colorVariant.colorName.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp,
            )
        )
    }
}
