/*
 * The gift note part of the special gift package sheet: the note toggle (GiftNoteOptionV2) with the
 * note's header and text. isSelected is the sheet's basket-variant flag, passed on by the sheet.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftPackageMessageNoteUiModel
import com.zenlelor.localStorage.localRemote

@Composable
fun GiftNoteForSpecialGiftPackageSheet(
    isSelected: Boolean,
    isNoteSelected: Boolean,
    giftPackageMessageNoteUiModel: GiftPackageMessageNoteUiModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    GiftNoteOptionV2(
        giftNoteChecked = isNoteSelected,
        title = localRemote("paid.gift.package.note.title"),
        infoMessage = localRemote("paid.gift.package.note.info"),
        giftPackageMessageNoteUiModel = giftPackageMessageNoteUiModel,
        onTriggerEvent = onTriggerEvent,
    )
}
