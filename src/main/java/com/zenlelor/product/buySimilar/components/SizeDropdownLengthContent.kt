/*
 * Renders the length choices of a dropdown. It is given the available sizes, the chosen size and
 * the chosen length. A click collapses the menu held in isOtherMenuExpanded, then passes the
 * clicked item to onLengthSelected.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zenlelor.model.ProductDetailSizeUiModel

class SizeDropdownLengthContent(
	private val availableSizes: List<ProductDetailSizeUiModel>,
	private val selectedSize: ProductDetailSizeUiModel,
	private val selectedLength: ProductDetailSizeUiModel,
	private val onLengthSelected: (ProductDetailSizeUiModel) -> Unit,
	private val isOtherMenuExpanded: MutableState<Boolean>,
) {

	@Composable
	operator fun invoke(columnScope: ColumnScope) {
		// SizeDropLengthItem receives both selectedSize and selectedLength. The click handler
		// clears the expanded flag first and then calls onLengthSelected, so the menu closes
		// before the caller reacts.
		SizeDropLengthItem(
			sizes = availableSizes,
			selectedSize = selectedSize,
			selectedLength = selectedLength,
			onSizeSelected = { clickedItem ->
				isOtherMenuExpanded.value = false
				onLengthSelected(clickedItem)
			},
		)
	}
}
