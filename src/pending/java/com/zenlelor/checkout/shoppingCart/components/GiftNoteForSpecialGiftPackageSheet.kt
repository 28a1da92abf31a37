/*
 * The gift note part of the special gift package sheet: while the package is chosen it shows the
 * note toggle (GiftNoteOptionV2) with the note's header and text; without the package there is no
 * note to add, so nothing is drawn.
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
    if (!isSelected) return
    GiftNoteOptionV2(
        giftNoteChecked = isNoteSelected,
        title = localRemote("paid.gift.package.note.title"),
        infoMessage = localRemote("paid.gift.package.note.info"),
        giftPackageMessageNoteUiModel = giftPackageMessageNoteUiModel,
        onTriggerEvent = onTriggerEvent,
    )
}
