/*
 * Events of the edit-size sheet: size and length choices, color changes, the basket update and
 * stock-notify actions, dialog and warning toggles, and the loading/error signals the sheet's
 * host handles.
 */
package com.zenlelor.editsize

import com.zenlelor.base.IViewEvent
import com.zenlelor.editsize.model.EditSizeColorUiModel

sealed interface EditSizeEvent : IViewEvent {
    data class SelectedSize(val size: String?) : EditSizeEvent
    data class SelectLength(val length: String?) : EditSizeEvent
    data class OnColorSelected(val color: EditSizeColorUiModel) : EditSizeEvent
    data object UpdateBasket : EditSizeEvent
    data object NotifyWhenArrives : EditSizeEvent
    data class SuccessOnNotify(val message: String) : EditSizeEvent
    data object CloseDialog : EditSizeEvent
    data object CloseWarning : EditSizeEvent
    data object ShowWarning : EditSizeEvent
    data object RemoveSizeSelection : EditSizeEvent
    data object SizeModalVisible : EditSizeEvent
    data object LengthModalVisible : EditSizeEvent
    data class OnError(val errorMessage: String) : EditSizeEvent
    data object ShowRootLoading : EditSizeEvent
    data object DismissRootLoading : EditSizeEvent
}
