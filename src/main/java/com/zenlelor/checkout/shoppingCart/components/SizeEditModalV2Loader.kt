/*
 * Asks the view model to load sizes and colours for the stored edit-size arguments, suspending
 * until that call returns.
 */
package com.zenlelor.checkout.shoppingCart.components

import com.zenlelor.editsize.EditSizeViewModel
import com.zenlelor.editsize.model.EditSizeArguments

class SizeEditModalV2Loader(
    private val viewModel: EditSizeViewModel,
    private val editSizeArguments: EditSizeArguments
) {
    suspend operator fun invoke() {
        viewModel.getSizesAndColors(editSizeArguments)
    }

}
