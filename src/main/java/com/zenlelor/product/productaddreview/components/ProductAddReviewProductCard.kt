/*
 * Shows a product summary for the add-review screen: a cropped image on the left, and on its right
 * the variant name above one or two prices. All content comes from one optional model. A null
 * model still lays out fully, with blank text and null passed to the image and price calls.
 */
package com.zenlelor.product.productaddreview.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * Both parameters are optional; the caller's modifier is extended here with full width and top
 * padding, so the row always spans its parent.
 */
@Composable
fun ProductAddReviewProductCard(
    modifier: Modifier = Modifier,
    model: ProductDescriptionsUiModel? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The padding comes after size, so it is taken from inside the 84 by 120 dp box and the
        // picture area is 68 dp wide by 120 dp tall.
        DefactoAsyncImage(
            modifier = Modifier
                .size(
                    84.dp,
                    120.dp
                )
                .padding(horizontal = 8.dp),
            model = model?.productImage,
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row already has 8 dp of top padding, so this spacer puts the name 16 dp below
            // the row's outer edge while the image starts at 8 dp.
            Spacer(modifier = Modifier.height(8.dp))
            // When the model or its variant name is null, orEmpty yields an empty string and the
            // text slot still takes its place in the column.
            Text(
                text = model?.productVariantName.orEmpty(),
                style = DefactoTypography.current.w400.copy(
                    fontSize = 12.sp,
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The regular price is struck through when a discounted price is shown next to it
                Text(
                    text = model?.price.getPriceWithCurrency(),
                    style = DefactoTypography.current.w700.copy(
                        fontSize = 14.sp,
                        color = LocalColorsPalette.current.textDefaultBlack,
                        textDecoration = if (model?.discountedPrice == null) TextDecoration.None else TextDecoration.LineThrough
                    )
                )
                // The second price appears only when a discounted price exists; otherwise the row
                // holds just the regular price, undecorated.
                model?.discountedPrice?.let {
                    Text(
                        text = it.getPriceWithCurrency(),
                        style = DefactoTypography.current.w700.copy(
                            fontSize = 14.sp,
                            color = LocalColorsPalette.current.textDefaultBlack
                        )
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun PreviewComponent() {
    // Because discountedPrice is set here, the preview shows both prices, with 16.74 struck
    // through beside 15.56.
    ProductAddReviewProductCard(
        model = ProductDescriptionsUiModel(
            productName = "Example Product",
            productImage = "imgUrl",
            currency = "₺",
            price = 16.74,
            discountedPrice = 15.56
        )
    )
}
