/*
 * Holds the edit-size screen's state as one immutable data class, so each change produces a new
 * instance, for example through copy, rather than altering fields in place.
 */
package com.zenlelor.editsize

import com.zenlelor.base.IViewState
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.editsize.model.EditSizeColorUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.quickAddToBasket.QuickAddToBasketDialogStateEnum

/**
 * Every property has a default, so EditSizeState() is the starting state: not loading, no
 * warnings, no size, length or color data, dialogState NONE, the size modal shown and the length
 * modal hidden. Equality compares all sixteen properties.
 */
data class EditSizeState(
    val isLoading: Boolean = false,
    val selectedSize: String? = null,
    val selectedSizeModel: ProductDetailSizeUiModel? = null,
    val selectedLength: ProductSubLengths? = null,
    val showWarning: Boolean = false,
    val sizes: ProductSizeUiModel? = null,
    val length: List<ProductSubLengths?>? = null,
    val colors: List<EditSizeColorUiModel>? = null,
    val dialogState: QuickAddToBasketDialogStateEnum = QuickAddToBasketDialogStateEnum.NONE,
    val dialogMessage: String? = null,
    val isProductSizeSelectionInvalid: Boolean = false,
    val editSizeArguments: EditSizeArguments? = null,
    val productVariantMatrixId: String? = null,
    val lastResetAt:Long? = null,
    val isSizeModalVisible:Boolean = true,
    val isLengthModalVisible:Boolean = false,
    val showDialog: Boolean = false,

    ): IViewState
