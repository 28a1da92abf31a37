/*
 * Renders the body-size choices of a dropdown from a fixed list and the current selection. A click
 * collapses the menu through the shared expanded state, then passes the clicked size to the
 * caller.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zenlelor.model.ProductDetailSizeUiModel

class SizeDropdownBodyContent(
	private val availableSizes: List<ProductDetailSizeUiModel>,
	private val selectedSize: ProductDetailSizeUiModel,
	private val onSizeSelected: (ProductDetailSizeUiModel) -> Unit,
	private val isMenuExpanded: MutableState<Boolean>
) {

	@Composable
	operator fun invoke(columnScope: ColumnScope) {
		// The menu state is set to false before the callback runs, so the menu closes even if the
		// callback throws or recomposes the screen.
		SizeDropBodyItem(
			sizes = availableSizes,
			selectedSize = selectedSize,
			onSizeSelected = { clickedItem ->
				isMenuExpanded.value = false
				onSizeSelected(clickedItem)
			},
		)
	}
}
