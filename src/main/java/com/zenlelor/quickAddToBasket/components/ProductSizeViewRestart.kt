package com.zenlelor.quickAddToBasket.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.quickAddToBasket.QuickAddToBasketEvent

// Recomposes ProductSizeView with the arguments it was last called with
fun productSizeViewRestart(
    model: ProductSizeUiModel,
    lengthList: List<ProductSubLengths>,
    onTriggerEventQuick: (QuickAddToBasketEvent) -> Unit,
    isSizeSelected: Boolean,
    onTriggerEventEdit: (EditSizeEvent) -> Unit,
    isSizeAvailable: (Boolean) -> Unit,
    modifier: Modifier,
    isProductSizeSelectionInvalid: Boolean,
    onSizeClick: () -> Unit,
    isEditSizeScreen: Boolean,
    isSizeEnabled: Boolean,
): @Composable () -> Unit = {
    ProductSizeView(model, lengthList, isSizeAvailable, isProductSizeSelectionInvalid,
            onTriggerEventQuick, onTriggerEventEdit, modifier, onNavigateToMySizeClick = onSizeClick,
            showSizeChart = isSizeEnabled, isEditSizeScreen = isEditSizeScreen)
}
