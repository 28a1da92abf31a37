/*
 * Draws one cell of a lazy size-option grid by taking the item at the given index and rendering it
 * as an OptionItem.
 */
package com.zenlelor.product.productdetail.sizeguide.pages

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.zenlelor.product.productdetail.sizeguide.SizeGuideEvents
import com.zenlelor.product.productdetail.sizeguide.model.SizeGuideState
import com.zenlelor.product.productdetail.sizeguide.model.SizeOptionValuesModel

@Composable
fun LazyGridItemScope.SizeOptionItemContent(
    index: Int,
    items: List<SizeOptionValuesModel>,
    viewState: SizeGuideState,
    onTriggerEvent: (SizeGuideEvents) -> Unit
) {
    val item = items[index]

    // A cell counts as selected when its value equals the state's value for the current step, and
    // a tap sends SelectSizeOption with the argument OptionItem supplies.
    OptionItem(
        item,
        item.value == viewState.getSelectedValueForCurrentStep(),
        { onTriggerEvent.invoke(SizeGuideEvents.SelectSizeOption(it)) }
    )
}
