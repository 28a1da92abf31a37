/*
 * Draws the compact title row of the quick add to basket sheet: a weighted column with the product
 * variant name and, when there is a positive normal price, the price block, followed by an
 * optional underlined link on the right. The link text comes from localRemote and tapping it runs
 * onClick. The price click state is kept in this composable and handed down to
 * QuickAddToBasketPriceContent. The preview at the end shows the row with the link hidden.
 */
package com.zenlelor.quickAddToBasket.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.toSafeDouble
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductDetailQuickTitle(
    modifier: Modifier = Modifier,
    productDetailData: ProductDescriptionsUiModel,
    onClick: () -> Unit = {},
    hideQuickAdd: Boolean,
    detailModel: ProductDetailDataUiModel? = null,
) {
    // Remembered, so it survives recomposition. The MutableState itself is passed as priceIsVisible
    // rather than a lambda, so any writes made by the price content go into this one holder.
    val showPriceDetail = remember {
        mutableStateOf(false)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all the width the link and its spacer leave over. A long
        // name therefore can't push the link off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null productVariantName is shown as empty text, so the Spacer and price below keep
            // their place.
            Text(
                text = productDetailData.productVariantName ?: "",
                overflow = TextOverflow.Ellipsis,
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                ),
            )
            Spacer(modifier = Modifier.height(10.dp))

            // A null detailModel, priceModel or normalPrice stops the chain, and the result goes
            // through safeGet(). The price block is drawn only when that value is above 0.0. For
            // example, "80.00" shows it and "0" hides it.
            if (detailModel?.priceModel?.normalPrice?.toSafeDouble().safeGet() > 0.0) {
                QuickAddToBasketPriceContent(
                    model = detailModel?.priceModel,
                    priceIsVisible = showPriceDetail
                )
            }
        }
        // The link and its fixed 48dp gap are added only when hideQuickAdd is false. Otherwise the
        // weighted column takes the full row.
        if (!hideQuickAdd) {
            Spacer(modifier = Modifier.width(48.dp))
            // align(Alignment.Top) overrides the row's vertical centring for this child only, so
            // the link sits level with the name rather than halfway down a column that may hold a
            // price.
            Text(
                text = localRemote("quick.add.detail"),
                modifier = Modifier
                    .safeClickable { onClick() }
                    .align(Alignment.Top),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                    textDecoration = TextDecoration.Underline,
                    fontSize = 10.sp
                )
            )
        }
    }
}


@Composable
@Preview
fun ProductDetailQuickTitlePreview() {
    // detailModel is left at its null default and the link is hidden, so only the name column is
    // built.
    ProductDetailQuickTitle(
        productDetailData = ProductDescriptionsUiModel(
            productName = "Ürün Adı",
            productImage = "",
            currency = "TL",
            price = 100.0,
            discountedPrice = 80.0,
            oldPrice = "80.00",
            discountBadgePrice = 20.0,
            productVariantName = "Sebette",
        ),
        hideQuickAdd = true
    )
}
