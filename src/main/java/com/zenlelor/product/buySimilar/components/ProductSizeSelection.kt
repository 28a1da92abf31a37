/*
 * Renders two side-by-side dropdowns for choosing a product's size and length from a list of
 * variant models. The caller owns both selections: it passes the current size and length in and
 * gets choices back through onSizeSelected and onLengthSelected, while this code only tracks
 * whether each menu is open. The size menu lists each distinct size once, and the length menu
 * lists distinct lengths narrowed to the chosen size. Each entry is drawn by SizeDropBodyItem or
 * SizeDropLengthItem, which show a radio icon and the label, greyed with a notification icon when
 * the option counts as out of stock.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.product.R
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * The error flags only change each anchor's decoration, and a null selection shows the localized
 * placeholder text instead of a value.
 */
@Composable
fun ProductSizeSelection(
    modifier: Modifier = Modifier,
    selectedSize: ProductDetailSizeUiModel?,
    selectedLength: ProductDetailSizeUiModel?,
    availableSizes: List<ProductDetailSizeUiModel>,
    hasBodyError: Boolean=false,
    hasLengthError: Boolean=false,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
    onLengthSelected:(ProductDetailSizeUiModel) -> Unit
) {
    // Each menu has its own open flag, so opening one does not close the other; tapping an anchor
    // flips its flag, and picking an item or dismissing sets it back to false.
    var isExpanded = remember { mutableStateOf(false) }
    var isExpandedOther = remember { mutableStateOf(false) }

    Row {
        // The same modifier is given to both boxes, each with weight 1f, so the two dropdowns
        // split the row's width equally.
        ExposedDropdownMenuBox(
            expanded = isExpanded.value,
            onExpandedChange = { isExpanded.value = !isExpanded.value },
            modifier = modifier
                .weight(1f)
        ) {
            // The anchor is disabled and read-only, so it never takes text input; it only shows
            // the chosen size or the placeholder.
            BasicTextField(
                value = selectedSize?.productVariantSubSize ?: localRemote("cart.product.size"),
                onValueChange = { /* Read-only */ },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                ),
                singleLine = true,
                decorationBox = { innerTextField -> BodyErrorFieldWrapper(hasBodyError)(innerTextField) }
            )
            
            // Selection is handled by the row inside each SizeDropBodyItem, so the
            // DropdownMenuItem onClick does nothing.
            ExposedDropdownMenu(
                expanded = isExpanded.value,
                onDismissRequest = { isExpanded.value = false },
                modifier = Modifier.background(localColorsPalette.current.white),

            ) {
                // distinctBy keeps the first model for each size, so entries (M,30), (M,32),
                // (L,30) list only M and L, and choosing M emits the (M,30) model.
                val uniqueSizes = availableSizes.distinctBy { it.productVariantSubSize }

                uniqueSizes.forEach { selectionOption ->
                    val isLastItem = selectionOption == uniqueSizes.last()

                    val size = selectionOption

                    // Each item passes every variant of its size to SizeDropBodyItem, so the size
                    // looks out of stock only when all of its variants are.
                    DropdownMenuItem(
                        text = {
                            SizeDropBodyItem(
                                sizes = availableSizes.filter { it.productVariantSubSize == size.productVariantSubSize },
                                selectedSize = selectedSize,
                                onSizeSelected = {
                                    onSizeSelected(it)
                                    isExpanded.value = false
                                },
                                modifier = if (isLastItem) {
                                    // Only the last entry gets an explicit white background; the
                                    // others take the plain Modifier.
                                    Modifier.background(localColorsPalette.current.white)
                                } else {
                                    Modifier
                                }


                            )
                        },
                        onClick = {  },
                        modifier = Modifier.padding(0.dp) )
                }
            }
        }
        // Fixed 12 dp gap between the size and length dropdowns.
        Spacer(modifier = Modifier.width(12.dp))
        ExposedDropdownMenuBox(
            expanded = isExpandedOther.value,
            onExpandedChange = { isExpandedOther.value = !isExpandedOther.value },
            modifier = modifier
                .weight(1f)
        ) {
            // The anchor shows the chosen length, or the size2 placeholder when no length is
            // selected.
            BasicTextField(
                value = selectedLength?.productVariantSubLenght
                    ?: localRemote("product.detail.size2.label"),
                onValueChange = { /* Read-only */ },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                enabled = false,
                readOnly = true,
                textStyle = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp
                ),
                singleLine = true,
                decorationBox = { innerTextField -> LengthErrorFieldWrapper(hasLengthError)(innerTextField) }
            )
            ExposedDropdownMenu(
                expanded = isExpandedOther.value,
                onDismissRequest = { isExpandedOther.value = false },

                modifier = Modifier.background(localColorsPalette.current.white)
            ) {
                // Blank or null lengths are dropped, and when a size is chosen only its variants
                // remain; for (M,30), (M,32), (L,34) with M selected this gives 30 and 32, and
                // with nothing selected it gives 30, 32 and 34.
                val uniqueLengths = availableSizes
                    .filter { !it.productVariantSubLenght.isNullOrEmpty() }
                    .filter { selectedSize == null || it.productVariantSubSize == selectedSize.productVariantSubSize }
                    .distinctBy { it.productVariantSubLenght }

                uniqueLengths.forEach { lengthOption ->
                    val isLastItem = lengthOption == uniqueLengths.last()

                    // Use the real variant models of this length, so their stock flags and other
                    // fields are kept.
                    val size = lengthOption

                    // As in the size menu, the click is taken by the inner row; choosing an entry
                    // reports through onLengthSelected and closes this menu.
                    DropdownMenuItem(
                        text = {
                            SizeDropLengthItem(
                                sizes = availableSizes.filter { it.productVariantSubLenght == size.productVariantSubLenght },
                                selectedSize = selectedSize,
                                selectedLength = selectedLength,
                                onSizeSelected = {
                                    onLengthSelected(it)
                                    isExpandedOther.value = false
                                },
                                modifier = if (isLastItem) {
                                    Modifier.background(localColorsPalette.current.white)
                                } else {
                                    Modifier
                                }
                            )
                        },
                        modifier = Modifier.padding(0.dp) ,
                        onClick = {}

                    )
                }
            }
        }

    }
}
/**
 * Draws one radio-style row per distinct size in sizes, checked when it matches selectedSize by
 * size text, and reports the first model with that size when tapped.
 */
@Composable
fun SizeDropBodyItem(
    sizes: List<ProductDetailSizeUiModel?>,
    selectedSize: ProductDetailSizeUiModel?,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Null models and null sizes are dropped, and sizes keep the order in which they first appear.
    val uniqueSizes = sizes.mapNotNull { it?.productVariantSubSize }.distinct()
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        uniqueSizes.forEach { sizeOption ->
            val size =
                sizes.firstOrNull { it?.productVariantSubSize == sizeOption } ?: return@forEach

            // A size is out of stock only when every model with that size has outOfStock true; a
            // null value counts as in stock here.
            val sizesWithOption = sizes.filter { it?.productVariantSubSize == sizeOption }
            val hasOutOfStockOption = sizesWithOption.all { it?.outOfStock == true }

            // The whole row and the toggle both call onSizeSelected with the same model, so
            // tapping either one selects it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable { onSizeSelected(size) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Checked compares only the size text, so any variant sharing the selected size
                // shows as checked.
                IconToggleButton(
                    checked = selectedSize?.productVariantSubSize == sizeOption,
                    onCheckedChange = {
                        onSizeSelected(size)
                    },
                    modifier = Modifier.size(24.dp), enabled = true,

                    content = {
                        Image(
                            painter = painterResource(id = if (selectedSize?.productVariantSubSize == sizeOption) R.drawable.ic_circle_checked else R.drawable.ic_circle_outline),
                            contentDescription = null,
                        )
                    }
                )

                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = sizeOption,
                    modifier = Modifier.weight(1f),
                    color = if (hasOutOfStockOption) localColorsPalette.current.gray50 else localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    style = DefactoTypography.current.w400,
                )

                // Out-of-stock rows stay clickable; they differ only by grey text and this icon.
                if (hasOutOfStockOption) {
                    Image(
                        imageVector = ImageVector.vectorResource(CommonR.drawable.ic_notification_icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            // A divider follows every row, including the last.
            HorizontalDivider(color = localColorsPalette.current.softGray)
        }
    }
}

// Component for length dropdown items
@Composable
fun SizeDropLengthItem(
    sizes: List<ProductDetailSizeUiModel?>,
    selectedSize: ProductDetailSizeUiModel?,
    selectedLength: ProductDetailSizeUiModel?,
    onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Lengths are de-duplicated in first-seen order, and models with no length are skipped.
    val uniqueLengths = sizes.mapNotNull { it?.productVariantSubLenght }.distinct()
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        uniqueLengths.forEach { lengthOption ->
            val size = sizes.filterNotNull().firstOrNull {

                // With a size selected, the model must match both size and length; without one,
                // the first model with this length is taken.
                if (selectedSize != null) {
                    it.productVariantSubSize == selectedSize.productVariantSubSize &&
                            it.productVariantSubLenght == lengthOption
                } else {
                    // When no model matches, the code below builds an out-of-stock model from this
                    // length and the selected size, so a tap still has a value to report.
                    it.productVariantSubLenght == lengthOption
                }

            } ?: ProductDetailSizeUiModel(
                productVariantSubLenght = lengthOption,
                productVariantSubSize = selectedSize?.productVariantSubSize,
                outOfStock = true
            )

            // The stock check uses the same size rule as the match above, limited to models with
            // this length.
            val sizesWithOption = sizes.filter {
                it?.productVariantSubLenght == lengthOption &&
                        (selectedSize?.productVariantSubSize == null || it?.productVariantSubSize == selectedSize.productVariantSubSize)
            }
            // Unlike the size rows, a null outOfStock counts as out of stock here, and an empty
            // match list also does, because all() is true on empty; one model (L,30) with M
            // selected makes length 30 grey.
            val hasOutOfStockOption = sizesWithOption.all { it?.outOfStock != false }

            // Selection compares only the length text, ignoring size, so a length stays checked
            // after the size changes if the text is the same.
            val isSelected =
                selectedLength?.productVariantSubLenght == lengthOption

            // The row and the toggle both report the matched or built model through
            // onSizeSelected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable { onSizeSelected(size) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconToggleButton(
                    checked = isSelected,
                    onCheckedChange = { onSizeSelected(size) },
                    modifier = Modifier.size(24.dp), enabled = true,

                    content = {
                        Image(
                            painter = painterResource(
                                id = if (selectedLength?.productVariantSubLenght == lengthOption
                                ) R.drawable.ic_circle_checked else R.drawable.ic_circle_outline
                            ),
                            contentDescription = null,
                        )
                    }
                )

                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = lengthOption,
                    modifier = Modifier.weight(1f),
                    color = if (hasOutOfStockOption) localColorsPalette.current.gray50 else localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    style = DefactoTypography.current.w400,
                )

                // The notification icon appears only for lengths judged out of stock by the rule
                // above.
                if (hasOutOfStockOption) {
                    Image(
                        imageVector = ImageVector.vectorResource(CommonR.drawable.ic_notification_icon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            // A divider is drawn after every length row, including the last.
            HorizontalDivider(color = localColorsPalette.current.softGray)
        }
    }
}
