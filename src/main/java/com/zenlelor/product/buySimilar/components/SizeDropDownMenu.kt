/*
 * Draws a read-only size picker in which a text field shows the chosen size, or a localized
 * prompt, and anchors a dropdown listing every available size. SizeDropDownMenu owns only the
 * expanded flag. The selection and the error flag come from the caller. Picking a row forwards the
 * size to the caller and collapses the menu, and the field changes only when the caller supplies a
 * new model. SizeDropDownItem draws the rows and also stands alone, as its preview shows.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.product.R
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.theme.localColorsPalette

/**
 * hasError only tints the underline and is never written here, so the caller sets and clears it.
 * dropdownMenuHeight, when given, fixes the menu height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SizeDropDownMenu(
    modifier: Modifier = Modifier,
    model: ProductDetailSizeUiModel?,
    availableSizes: List<ProductDetailSizeUiModel>,
    hasError: MutableState<Boolean> = mutableStateOf(false),
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
    dropdownMenuHeight: Dp? = null,
) {
    // The open/closed flag is remembered across recompositions and starts closed; it is the only
    // state this composable owns.
    val expanded = remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // Editing is disabled and onValueChange ignores input, so the text follows model alone. If
        // model or its productVariantSubSize is null, the localized "picksizemsg" text shows
        // instead. menuAnchor ties the field to the box for positioning and taps.
        BasicTextField(
            value = model?.productVariantSubSize ?: localRemote("picksizemsg"),
            onValueChange = {},
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth(),
            readOnly = true,
            textStyle = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
            ),
            singleLine = true,
            decorationBox = { innerTextField ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    innerTextField()
                    // The divider acts as the field's underline and turns to the theme error
                    // colour while hasError is true.
                    HorizontalDivider(
                        color = if (hasError.value) {
                            MaterialTheme.colorScheme.error
                        } else {
                            localColorsPalette.current.softGray
                        }
                    )
                }
            },
        )

        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(localColorsPalette.current.white)
                .then(
                    if (dropdownMenuHeight != null) {
                        // The height is fixed only when dropdownMenuHeight is non-null; otherwise
                        // an empty Modifier leaves the menu's own sizing untouched.
                        Modifier
                            .height(dropdownMenuHeight)
                    } else Modifier
                )
        ) {
            // The wrapper forwards the chosen size first and then closes the menu, so every
            // selection also collapses the list.
            SizeDropDownItem(
                sizes = availableSizes,
                selectedSize = model,
                onSizeSelected = {
                    onSizeSelected(it)
                    expanded.value = false
                }
            )
        }
    }
}

@Composable
fun SizeDropDownItem(
    modifier: Modifier = Modifier,
    sizes: List<ProductDetailSizeUiModel>,
    selectedSize: ProductDetailSizeUiModel?,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        for (size in sizes) {
            size ?: continue
            // The whole row is clickable, so tapping the label selects the same way as tapping the
            // icon. Out-of-stock rows stay selectable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable(onClick = { onSizeSelected(size) })
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection uses ==, so marking depends on ProductDetailSizeUiModel's equals, not
                // identity. A null selectedSize marks no row.
                val isSelected = size == selectedSize
                IconToggleButton(
                    checked = isSelected,
                    onCheckedChange = { onSizeSelected(size) },
                    modifier = Modifier.size(24.dp)
                ) {
                    // The icon picks its drawable with the same comparison. It has no content
                    // description because the checked state is carried by the toggle button.
                    Image(
                        painterResource(
                            if (size == selectedSize) {
                                R.drawable.ic_circle_checked
                            } else {
                                R.drawable.ic_circle_outline
                            }
                        ),
                        contentDescription = null
                    )
                }
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the label the remaining width and pushes any hint texts to the
                // row's right end. A missing size name shows as empty text.
                Text(
                    text = size.productVariantSubSize ?: "",
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400,
                    fontSize = 12.sp,
                    color = if (size.outOfStock) {
                        localColorsPalette.current.gray50
                    } else {
                        localColorsPalette.current.blackDefault
                    }
                )
                // Out-of-stock rows get a grey label plus an uppercased "notify" hint.
                if (size.outOfStock) {
                    Text(
                        text = localRemote("notify").uppercase(),
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderGray,
                            fontSize = 10.sp,
                        )
                    )
                }
                // Only a quantity of exactly 1 adds the last-item hint. It can appear alongside
                // the out-of-stock hint when both conditions hold.
                if (size.productVariantSizeQuantity == 1) {
                    Text(
                        text = localRemote("last.one.product"),
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderGray,
                            fontSize = 10.sp,
                        )
                    )
                }
            }
            // Dividers separate rows, so for five sizes four are drawn. The check compares each
            // row against the last element with ==.
            if (size != sizes.last())
                HorizontalDivider(color = localColorsPalette.current.softGray)
        }
    }
}

/**
 * The preview shows five rows with S selected and M out of stock, giving one greyed row with the
 * notify hint.
 */
@PreviewLightDark
@Composable
fun SizeDropDownItemPreview() {
    SizeDropDownItem(
        sizes = listOf(
            ProductDetailSizeUiModel(productVariantSubSize = "S"),
            ProductDetailSizeUiModel(productVariantSubSize = "M", outOfStock = true),
            ProductDetailSizeUiModel(productVariantSubSize = "L"),
            ProductDetailSizeUiModel(productVariantSubSize = "XL"),
            ProductDetailSizeUiModel(productVariantSubSize = "XXL")
        ),
        selectedSize = ProductDetailSizeUiModel(
            productVariantSubSize = "S"
        ),
        onSizeSelected = {},
    )
}

@PreviewLightDark
@Composable
fun SizeDropDownMenuPreview() {
    val list = listOf(
        ProductDetailSizeUiModel(productVariantSubSize = "S"),
        ProductDetailSizeUiModel(productVariantSubSize = "M", outOfStock = true),
        ProductDetailSizeUiModel(productVariantSubSize = "L"),
        ProductDetailSizeUiModel(productVariantSubSize = "XL"),
        ProductDetailSizeUiModel(productVariantSubSize = "XXL")
    )

    // The preview fixes the width at 96dp and leaves hasError at its default, so the underline
    // uses the normal colour.
    SizeDropDownMenu(
        modifier = Modifier.width(width = 96.dp),
        model = ProductDetailSizeUiModel(productVariantSubSize = "S"),
        availableSizes = list,
        onSizeSelected = {},
    )
}
