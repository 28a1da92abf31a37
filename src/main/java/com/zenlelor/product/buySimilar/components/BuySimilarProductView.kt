/*
 * Renders one product card in a "buy similar" list with Jetpack Compose. The card has an image
 * with an out-of-stock overlay, the name with a favourite icon, an optional price block, size and
 * optional length pickers, and one action button. The caller owns the chosen size and length; it
 * passes them in and hears about changes through callbacks, so only the two error flags live here.
 * On every recomposition, completeness and stock status are worked out from
 * `model.productDetailSize` and the current selections. The button click then picks one of three
 * outcomes: notify, flag the missing selections, or add to basket.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.theme.localColorsPalette

@Composable
fun BuySimilarProductView(
    onLikeClick: () -> Unit = {},
    model: QuickProduct,
    onProductClick: (productVariantId: String) -> Unit = {},
    onAddToBasket: () -> Unit = {},
    onOutOfStockNotify: () -> Unit = {},
    selectedSize: ProductDetailSizeUiModel? = null,
    selectedLength: ProductDetailSizeUiModel? = null,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit = {},
    onLengthSelected: (ProductDetailSizeUiModel) -> Unit = {},
    isFavorite: Boolean = false,
    productImageName: String? = null,
) {
    // Remembered across recompositions. The button sets it to true when a size is required but
    // missing, and any size or length pick clears it.
    val sizeError = remember { mutableStateOf(false) }
    // Works the same way as sizeError, but for the length picker.
    val lengthError = remember { mutableStateOf(false) }
    val hasSize = selectedSize != null
    val hasLength = selectedLength != null
    // Products with lengths need both picks, and all others need only a size. For example,
    // isLengthAvailable true with a size chosen and length null gives false.
    val isComplete = if (model.isLengthAvailable) hasSize && hasLength else hasSize
    // True when an entry matches both selected sub-size and sub-length and is flagged outOfStock.
    // With no length selected, the right-hand value is null, so only entries whose length field is
    // null can match. A null list yields false through the elvis.
    val isVariantOutOfStock = model.productDetailSize?.any {
        it?.productVariantSubSize == selectedSize?.productVariantSubSize &&
            it?.productVariantSubLenght == selectedLength?.productVariantSubLenght && it?.outOfStock == true
    } ?: false
    // This is the same match as above without the stock flag. If no entry matches a complete
    // selection, the card is treated as out of stock below.
    val variantExists = model.productDetailSize?.any {
        it?.productVariantSubSize == selectedSize?.productVariantSubSize &&
            it?.productVariantSubLenght == selectedLength?.productVariantSubLenght
    } ?: false
    // A complete selection is out of stock if the product-level flag, the variant flag or a
    // missing combination says so. An incomplete selection counts as out of stock only when there
    // are no size entries at all.
    val isOutOfStock = if (isComplete) {
        model.outOfStockProduct || isVariantOutOfStock || !variantExists
    } else {
        model.productDetailSize.isNullOrEmpty()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box {
            // Uses productImageName when given, otherwise the first picture's name. Tapping the
            // image reports model.productVariantId.
            DefactoAsyncImage(
                modifier = Modifier
                    .size(width = 120.dp, height = 180.dp)
                    .safeClickable { onProductClick(model.productVariantId) },
                model = productImageName ?: model.productDetailPictures.firstOrNull()?.productPictureName,
                contentScale = ContentScale.Fit,
                contentDescription = "Product Image",
            )
            // The overlay is centred over the image, and its 120.dp width matches the image width
            // so the band spans it fully.
            if (isOutOfStock) {
                Text(
                    text = localRemote("outofstock"),
                    modifier = Modifier
                        .background(localColorsPalette.current.white)
                        .padding(vertical = 4.dp)
                        .align(Alignment.Center)
                        .width(120.dp),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        }
        Spacer(Modifier.width(10.dp))
        // The weight takes the width left after the image and spacers. The 180.dp height equals
        // the image height, so the centred content lines up against it.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(180.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(Modifier.fillMaxWidth()) {
                Text(
                    text = model.productName,
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.black800,
                        fontSize = 10.sp,
                    ),
                )
                Spacer(Modifier.width(18.dp))

                // Only displays isFavorite. The icon does not change itself, so the caller must
                // update isFavorite after onLikeClick for the heart to switch.
                Image(
                    painter = if (isFavorite) {
                        painterResource(R.drawable.ic_heart_black_common)
                    } else {
                        painterResource(R.drawable.ic_heart_outlined_common)
                    },
                    contentDescription = "Like",
                    modifier = Modifier
                        .size(16.dp)
                        .safeClickable { onLikeClick() },
                )
            }
            Spacer(Modifier.height(5.dp))
            // The price block is shown only when the model allows it, and discountedPrice is
            // passed in as its string form.
            if (model.isPriceVisible) {
                BuySimilarPriceContent(
                    price = model.price,
                    label = model.productVariantCampaignBadgeDescription,
                    bestPrice = model.discountedPrice.toString(),
                    discountedPrice = model.productVariantCampaignDiscountedPriceInclTax,
                    discountRate = model.productVariantCampaignDiscountRate,
                )
            }
            Spacer(Modifier.height(10.dp))
            val sizes = model.productDetailSize
            // Pickers appear only for a non-empty list. Otherwise isOutOfStock is already true and
            // the button offers notify.
            if (!sizes.isNullOrEmpty()) {
                if (model.isLengthAvailable) {
                    // Products with lengths use the two-part selector. Both callbacks clear both
                    // error flags before forwarding, so any new pick hides earlier errors.
                    ProductSizeSelection(
                        modifier = Modifier.fillMaxWidth(),
                        selectedSize = selectedSize,
                        selectedLength = selectedLength,
                        availableSizes = sizes,
                        hasBodyError = sizeError.value,
                        hasLengthError = lengthError.value,
                        onSizeSelected = {
                            sizeError.value = false
                            lengthError.value = false
                            onSizeSelected(it)
                        },
                        onLengthSelected = {
                            sizeError.value = false
                            lengthError.value = false
                            onLengthSelected(it)
                        },
                    )
                } else {
                    // Lists longer than six get a fixed 260.dp menu, and null leaves the width to
                    // SizeDropDownMenu. For example, 7 sizes give 260.dp and 6 sizes give null.
                    val menuWidth = if (sizes.size > 6) 260.dp else null
                    // The MutableState itself is passed here rather than its value, so the menu
                    // reads the flag directly.
                    SizeDropDownMenu(
                        modifier = Modifier.fillMaxWidth(),
                        model = selectedSize,
                        availableSizes = sizes,
                        hasError = sizeError,
                        onSizeSelected = { size ->
                            sizeError.value = false
                            onSizeSelected(size)
                        },
                        dropdownMenuHeight = menuWidth,
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // Out of stock is checked first, so notify wins even when the selection is incomplete.
            // Add to basket runs only for a complete, in-stock selection.
            Button(
                onClick = {
                    if (isOutOfStock) {
                        onOutOfStockNotify()
                    } else if (!isComplete) {
                        // Only the dimensions the model marks as available and that are still
                        // unselected are flagged. For example, with a size chosen but length
                        // required and missing, only lengthError becomes true.
                        if (model.isSizeAvailable && !hasSize) sizeError.value = true
                        if (model.isLengthAvailable && !hasLength) lengthError.value = true
                    } else {
                        onAddToBasket()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = localColorsPalette.current.blackDefault,
                    contentColor = localColorsPalette.current.blackDefault,
                    disabledContainerColor = localColorsPalette.current.gray200,
                ),
            ) {
                // The label follows the same isOutOfStock decision as the click handler, so the
                // text always matches the action.
                Text(
                    text = if (isOutOfStock) localRemote("notify") else localRemote("addproducttobasket"),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.white,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
        Spacer(Modifier.width(30.dp))
    }
}

@Preview
@Composable
fun BuySimilarProductViewPreview() {
    // Only name and price are given, so the remaining QuickProduct fields take their defaults and
    // the callbacks stay no-ops.
    BuySimilarProductView(
        model = QuickProduct(
            productName = "Coool Oversize Fit V Yaka Baskılı Kısa Kollu Tişört",
            price = 120.0,
        ),
    )
}
