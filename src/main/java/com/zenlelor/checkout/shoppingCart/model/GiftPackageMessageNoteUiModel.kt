/*
 * One gift package message note; checked is a var, so selection can change on the same instance.
 */
package com.zenlelor.checkout.shoppingCart.model

data class GiftPackageMessageNoteUiModel(
    val noteId: String,
    val noteHeader: String,
    val noteText: String,
    var checked: Boolean = false
)
