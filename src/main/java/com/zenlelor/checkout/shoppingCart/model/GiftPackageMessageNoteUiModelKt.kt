/*
 * Turns a network gift package message into its UI note, replacing null fields with empty strings
 * and always starting unchecked.
 */
@file:JvmName("GiftPackageMessageNoteUiModelKt")

package com.zenlelor.checkout.shoppingCart.model

import com.zenlelor.network.shoppingCart.model.GiftPackageMessageModel

fun GiftPackageMessageModel.toUiModel(): GiftPackageMessageNoteUiModel {
    return GiftPackageMessageNoteUiModel(
        noteId = noteId.orEmpty(),
        noteHeader = noteHeader.orEmpty(),
        noteText = noteText.orEmpty(),
        checked = false
    )
}
