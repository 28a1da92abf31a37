/*
 * Shows one size row for each lazy-list index. It works out whether the row is selected, and a tap
 * selects the size and then dismisses.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.model.ProductDetailSizeUiModel

class SizeItemContent(
    private val items: List<ProductDetailSizeUiModel?>,
    private val selectedSize: String,
    private val onSizeSelected: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onTriggerEvent: (EditSizeEvent) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Either match marks the row selected, so two rows can both show as selected. A null item
        // is never selected, because selectedSize is non-null.
        val isSelected = item?.productVariantSubSize == selectedSize || item?.isSelected == true
        // Wraps onSizeSelected so every selection also calls onDismiss, with the selection first.
        val callback: (String) -> Unit = { productVariantSubSize ->
            onSizeSelected(
                productVariantSubSize
            )
            onDismiss()
        }
        SizeBottomSheetRow(
            model = item,
            isSelected = isSelected,
            onSizeSelected = callback,
            onTriggerEvent = onTriggerEvent
        )
    }
}
