/*
 * Builds the shopping cart's special gift package sheet in Compose. A scrolling list holds a
 * sticky header, the package info, actions, footer, an optional sticker row and an optional gift
 * note section, with a save button laid over the bottom of the list. Every user action leaves as a
 * ShoppingCartEvent through one onTriggerEvent callback. The only local state is the checkbox flag
 * that GiftNoteOption remembers; GiftNoteOptionV2 takes its checked flag from the caller and only
 * reports changes as events.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftPackageMessageNoteUiModel
import com.zenlelor.checkout.shoppingCart.model.SpecialGiftPackageState
import com.zenlelor.checkout.shoppingCart.model.StickerImageUiModel
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.selector.CustomCheckbox
import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

/**
 * Renders the whole sheet from specialGiftPackageState. The same isSelected flag goes to the
 * header, info, footer and note section, so one value switches all of them together. The sticker
 * row appears only when stickers is non-null, and the note section only when
 * giftPackageMessageNoteUiModel is non-null. Saving never reads local state: the button only sends
 * SaveSpecialGiftSelections, so the handler must already hold every selection from earlier events.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SpecialGiftPackageSheet(
    isSelected: Boolean = false,
    modifier: Modifier,
    specialGiftPackageState: SpecialGiftPackageState,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
    isNoteSelected: Boolean = false
) {
    // The empty safeClickable handler makes the whole sheet area a click target that runs no
    // action of its own.
    Box(
        modifier = modifier
            .safeClickable { }
    ) {
        // The list fills the Box and the save button is drawn over its bottom edge, so the list
        // content runs underneath the button.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // stickyHeader needs the ExperimentalFoundationApi opt-in above. It keeps the header
            // pinned at the top while the rest of the items scroll.
            stickyHeader {
                SpecialGiftPackageSheetStickyHeader(isSelected, onTriggerEvent)(this, 0)
            }
            item {
                SpecialGiftPackageInfo(isSelected, specialGiftPackageState)
            }
            item {
                SpecialGiftPackageActions(specialGiftPackageState, onTriggerEvent)
            }
            item {
                SpecialGiftPackageFooter(isSelected)
            }
            // The property is copied into a local so that the null check smart-casts it to a
            // non-null list inside the item lambda.
            val stickers = specialGiftPackageState.stickers
            if (stickers != null) {
                item {
                    GiftStickerList(
                        stickers = stickers,
                        selectedSticker = specialGiftPackageState.selectedStickerIndex,
                        onTriggerEvent = onTriggerEvent
                    )
                }
            }
            // it is the non-null note model; when it is null, no note item is added to the list.
            specialGiftPackageState.giftPackageMessageNoteUiModel?.let {
                item {
                    GiftNoteForSpecialGiftPackageSheet(
                        isSelected,
                        isNoteSelected,
                        it,
                        onTriggerEvent
                    )
                }
            }
            // Trailing space lets the last real item scroll up past the overlaid save button
            // instead of staying hidden behind it.
            item { Spacer(modifier = Modifier.height(60.dp)) }
        }
        // The button comes after the LazyColumn inside the Box, so it draws on top. Background is
        // applied before padding, so the white strip spans the full width including the 16dp
        // margins, while the black container sits inside them.
        Button(
            onClick = safeClick { onTriggerEvent(ShoppingCartEvent.SaveSpecialGiftSelections) },
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalColorsPalette.current.white)
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.textDefaultBlack
            ),
            shape = RectangleShape
        ) {
            Text(
                text = stringResource(R.string.button_save_and_continue_text),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w600.copy(
                    color = LocalColorsPalette.current.textDefactoGreen,
                    fontSize = 16.sp
                )
            )
        }
    }
}

/**
 * Each row item receives the full list, its index and its own model, along with selectedSticker,
 * so the item can tell whether it is the selected one.
 */
@Composable
fun GiftStickerList(
    stickers: List<StickerImageUiModel>,
    selectedSticker: Int?,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    // clipToBounds keeps the horizontally scrolled items from drawing outside the row's bounds;
    // items are 5dp apart.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clipToBounds(),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        content = {
            itemsIndexed(stickers) { index, sticker ->
                StickerItemContent(stickers, selectedSticker, onTriggerEvent, stickers)(index)
            }
        }
    )
}

/**
 * Stateful note toggle. The checked flag is seeded from the model on first composition only,
 * because remember has no key. A later change to giftPackageMessageNoteUiModel.checked does not
 * update the shown state while this composable stays in composition.
 */
@Composable
fun GiftNoteOption(
    title: String,
    infoMessage: String,
    giftPackageMessageNoteUiModel: GiftPackageMessageNoteUiModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    val giftNoteChecked = remember { mutableStateOf(giftPackageMessageNoteUiModel.checked) }
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
    ) {
        Text(
            text = title,
            style = DefactoTypography.current.w500.copy(
                color = LocalColorsPalette.current.textDefaultBlack
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Turning this local off drops Material 3's minimum interactive size padding for
            // components inside, so the checkbox sits tight against its label.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false
            ) {
                // Passing the MutableState rather than its value lets the checkbox both read and
                // write the flag that drives the note box below.
                GiftNoteOptionCheckbox(isChecked = giftNoteChecked, onTriggerEvent = onTriggerEvent)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = giftPackageMessageNoteUiModel.noteHeader,
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )
        }
        // The bordered note text is shown only while the local flag is true.
        if (giftNoteChecked.value) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .border(1.dp, LocalColorsPalette.current.softGray)
            ) {
                Text(
                    text = giftPackageMessageNoteUiModel.noteText,
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp, end = 7.dp, bottom = 17.dp),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.steelGray,
                        fontSize = 12.sp
                    )
                )
            }
        }
        // The gap before the info row changes with the checkbox: 24dp when the note is hidden,
        // 10dp under the visible note box.
        when (giftNoteChecked.value) {
            false -> {
                Spacer(modifier = Modifier.height(24.dp))
            }

            true -> {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_info_special_gift_package),
                contentDescription = "Icon Info",
                modifier = Modifier
                    .size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // HTML entity names are case-sensitive, so every casing of the non-breaking space
            // entity is lowered before conversion. For example, "A&Nbsp;B" becomes "A&nbsp;B".
            Text(
                text = infoMessage.replace("&NBSP;", "&nbsp;", ignoreCase = true).fromHtmlToString(10),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.steelGray,
                    fontSize = 10.sp
                )
            )
        }
    }
}

/**
 * Stateless form of the note toggle. What is shown depends only on the giftNoteChecked argument,
 * so the note text appears or hides only after the caller recomposes this with a new value.
 */
@Composable
fun GiftNoteOptionV2(
    giftNoteChecked: Boolean = false,
    title: String,
    infoMessage: String,
    giftPackageMessageNoteUiModel: GiftPackageMessageNoteUiModel,
    onTriggerEvent: (ShoppingCartEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
    ) {
        Text(
            text = title,
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.textDefaultBlack,
                fontSize = 12.sp
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false
            ) {
                // Each toggle sends two events in a fixed order: MessageNoteChecked first, then
                // OnCheckedGiftNote with the new checked value. The checkbox itself keeps showing
                // the passed-in giftNoteChecked until the caller updates it.
                CustomCheckbox(
                    enabled = true,
                    checked = giftNoteChecked,
                    checkboxSize = 16.dp,
                    onCheckedChange = { isChecked ->
                        onTriggerEvent(ShoppingCartEvent.MessageNoteChecked)
                        onTriggerEvent(ShoppingCartEvent.OnCheckedGiftNote(isChecked))
                    }
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = giftPackageMessageNoteUiModel.noteHeader,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )
        }
        // Unlike GiftNoteOption, the note text here has no border box and uses a lighter, smaller
        // style.
        if (giftNoteChecked) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = giftPackageMessageNoteUiModel.noteText,
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.steelGray,
                    fontSize = 10.sp
                )
            )
        }
        // The gap before the info row is 24dp when the note is hidden and 12dp below the visible
        // note text.
        when (giftNoteChecked) {
            false -> {
                Spacer(modifier = Modifier.height(24.dp))
            }

            true -> {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_info_special_gift_package),
                contentDescription = "Icon Info",
                modifier = Modifier.size(
                    width = 16.dp,
                    height = 16.dp
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Same normalisation as in GiftNoteOption: any casing of the entity is lowered before
            // the HTML is converted to plain text.
            Text(
                text = infoMessage.replace("&NBSP;", "&nbsp;", ignoreCase = true).fromHtmlToString(10),
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.steelGray,
                    fontSize = 10.sp
                )
            )
        }
    }
}
