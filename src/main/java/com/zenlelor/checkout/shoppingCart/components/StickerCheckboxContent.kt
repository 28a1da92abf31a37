/*
 * Places a sticker's checkbox in the top-start corner of the enclosing Box. It is checked only
 * when index equals selectedIndex. Its change handler comes from StickerCheckboxToggle, so ticking
 * selects the sticker and unticking the selected one removes it.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel
import com.zenlelor.components.selector.CustomCheckbox

/**
 * A BoxScope receiver is required because align is only available inside a Box.
 */
@Composable
internal inline fun BoxScope.StickerCheckboxContent(
    selectedIndex: Int?,
    index: Int,
    noinline onTriggerEvent: (ShoppingCartEvent) -> Unit,
    stickers: List<StickerImageUiModel>
) = CustomCheckbox(
    enabled = true,
    checked = selectedIndex != null && selectedIndex == index,
    onCheckedChange = StickerCheckboxToggle(selectedIndex, index, onTriggerEvent, stickers),
    modifier = Modifier.Companion.align(Alignment.TopStart),
    checkboxSize = 16.dp,
    isError = false
)
