/*
 * Renders a saved-card payment option as a stateless composable: the caller owns every flag, the
 * selected card and the selected installment, and the UI only reports events back through the
 * callbacks. A header label gains a "change card" link once a card is selected, and a bordered
 * card box shows either a collapsed "use" prompt or the selected card. An installment trigger
 * appears under the box only while the section is active, a card is selected and options exist.
 * Two modal bottom sheets, one for cards and one for installments, are shown purely from the
 * caller's visibility flags, and closing them is also reported upward.
 */
package com.zenlelor.checkout.checkoutpayment.components.lidio

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkoutpayment.components.creditcard.InstallmentBottomSheetContent
import com.zenlelor.features.common.R

/**
 * Lidio saved cards section.
 *
 * - Header: "use saved card" label and, once a card is selected, a "change card" link
 * - Card area box with border: collapsed content while no card is selected, otherwise the selected card info
 * - Footer: installment options trigger (separate from the card box)
 * - Bottom sheets for card selection and installment selection
 */
@Composable
fun LidioSavedCardsSection(
    lidioCards: List<CardModel>?,
    selectedLidioCard: CardModel?,
    hasSelectedCard: Boolean,
    isSectionActive: Boolean,
    isCardSheetVisible: Boolean,
    installmentOptions: List<InstallmentModel>?,
    selectedInstallment: InstallmentModel?,
    isInstallmentSheetVisible: Boolean,
    hasInstallmentError: Boolean,
    onUseClick: () -> Unit,
    onChangeCardClick: () -> Unit,
    onCardSelect: (CardModel) -> Unit,
    onToggleInstallmentExpanded: (Boolean) -> Unit,
    onInstallmentSelect: (InstallmentModel) -> Unit,
    onSectionClick: () -> Unit,
) {
    // Both sheet states are remembered unconditionally at the top, so they keep their identity
    // across recompositions even while their sheet is hidden; skipPartiallyExpanded makes each
    // sheet open straight to full height with no half-open stop.
    val cardSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val installmentSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    Column(modifier = Modifier.fillMaxWidth()) {
        // Header: "Use Saved Card | Change Card"
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Header text comes from remote resources by key, so the displayed wording is set by
            // that lookup, not by this code.
            Text(
                text = localRemote("resourcePaymentUseSavedCard"),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                ),
            )

            // The change link exists only after a selection, so before that the only way into the
            // flow is the use prompt inside the card box.
            if (hasSelectedCard) {
                Text(
                    modifier = Modifier.safeClickable { onChangeCardClick() },
                    text = localRemote("resourcePaymentChangeCard"),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline,
                    ),
                )
            }
        }

        // Separates the header from the bordered card area.
        Spacer(modifier = Modifier.height(12.dp))

        // Card area box
        val borderColor = if (isSectionActive) {
            localColorsPalette.current.blackDefault
        } else {
            localColorsPalette.current.softGray
        }

        // The whole box reports onSectionClick on any tap, separately from onUseClick, which the
        // collapsed content receives for its own control.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = borderColor,
                )
                .safeClickable { onSectionClick() },
        ) {
            // The hasSelectedCard flag, not the nullability of selectedLidioCard, decides which
            // content shows, so SelectedCardInfo can be handed a null card if the two disagree.
            if (!hasSelectedCard) {
                // No card selected yet
                CollapsedLidioContent(onUseClick = onUseClick)
            } else {
                // Card selected - show selected card
                SelectedCardInfo(card = selectedLidioCard)
            }
        }

        // Show installment row only when section is active and a card is selected
        if (isSectionActive && hasSelectedCard) {
            // Installment trigger button (outside card box)
            if (!installmentOptions.isNullOrEmpty()) {
                // When hasInstallmentError is set, the trigger text switches to the error colour.
                val textColor = if (hasInstallmentError) {
                    localColorsPalette.current.errorDefault
                } else {
                    localColorsPalette.current.blackDefault
                }

                // Arrangement.End pins the trigger to the right edge, under the card box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column {
                        // Padding is applied after safeClickable, so the vertical padding is part
                        // of the tappable area; the tap asks the caller to expand with true.
                        Row(
                            modifier = Modifier
                                .safeClickable { onToggleInstallmentExpanded(true) }
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows the chosen installment's htmlText as plain text, or the remote
                            // "installment options" label while none is chosen.
                            Text(
                                text = selectedInstallment?.htmlText ?: localRemote("creditcard.installment.options"),
                                style = DefactoTypography.current.w300.copy(
                                    color = textColor,
                                    fontSize = 12.sp,
                                ),
                            )

                            Spacer(modifier = Modifier.width(8.dp))

                            // The chevron is decorative beside the label; tapping anywhere in the
                            // row toggles the sheet.
                            Image(
                                painter = painterResource(id = R.drawable.ic_chevron_down_common_24dp),
                                contentDescription = "Expand",
                                modifier = Modifier.size(20.dp),
                            )
                        }
                    }
                }
            }
        }
    }

    // Card Selection Bottom Sheet
    if (isCardSheetVisible) {
        // Dismissal reuses onChangeCardClick, the same event as the header link, so the caller's
        // handling of that one event must both open and close the sheet.
        ModalBottomSheet(
            onDismissRequest = { onChangeCardClick() },
            sheetState = cardSheetState,
            shape = RectangleShape,
            containerColor = Color.White,
            dragHandle = null,
        ) {
            // Card selection is forwarded unchanged; unlike the installment sheet, this sheet does
            // not close itself after a pick, so closing is left to the caller.
            CardSelectBottomSheetContent(
                list = lidioCards,
                model = selectedLidioCard,
                onDismiss = { onChangeCardClick() },
                onCardSelect = { card -> onCardSelect(card) },
            )
        }
    }

    // Installment Selection Bottom Sheet
    if (isSectionActive && isInstallmentSheetVisible) {
        // This sheet requires only isSectionActive and the visibility flag, not a selected card or
        // non-empty options, so it can open over an empty list.
        ModalBottomSheet(
            onDismissRequest = { onToggleInstallmentExpanded(false) },
            sheetState = installmentSheetState,
            shape = RectangleShape,
            containerColor = Color.White,
            dragHandle = null,
        ) {
            // Null options become an empty list; a pick first reports the installment, then sends
            // false to collapse, so the selection is recorded before the sheet closes.
            InstallmentBottomSheetContent(
                installmentOptions = installmentOptions ?: emptyList(),
                model = selectedInstallment,
                onDismiss = { onToggleInstallmentExpanded(false) },
                onInstallmentSelect = { installment ->
                    onInstallmentSelect(installment)
                    onToggleInstallmentExpanded(false)
                },
            )
        }
    }
}
