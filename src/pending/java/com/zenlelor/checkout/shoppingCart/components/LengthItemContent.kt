/*
 * Draws one row of a length list. It casts the item at index i to ProductSubLengths, works out
 * whether that length is selected, and hands both, along with a remembered select action, to
 * LengthBottomSheetRow.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zenlelor.model.ProductSubLengths

class LengthItemContent(
    private val items: List<Any?>,
    private val selectedLength: String,
    private val onLengthSelected: (ProductSubLengths) -> Unit,
    private val onDismiss: () -> Unit,
    private val onTriggerEvent: (ProductSubLengths) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val lengthItem = items[i] as ProductSubLengths?
        val isLengthSelected =
            lengthItem?.productVariantSubLenght == selectedLength || lengthItem?.isSelected == true
        val lengthSelectAction = remember(onLengthSelected, onDismiss) {
            LengthSelectedAction(
                onLengthSelected,
                onDismiss
            )
        }
        LengthBottomSheetRow(
            lenghtItem = lengthItem,
            isLengthSelected = isLengthSelected,
            selectAction = lengthSelectAction,
            onTriggerEvent = onTriggerEvent,
            onDismiss = onDismiss
        )
    }
}
