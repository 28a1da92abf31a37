/*
 * Renders the body of a bottom sheet that lists saved cards and lets the user pick one.
 * CardSelectBottomSheetContent draws a tappable header that calls onDismiss, then one
 * CardSelectItem per card. The item whose cardToken matches model's is highlighted. Tapping an
 * item passes that card to onCardSelect. The sheet holds no selection state of its own, so the
 * highlight moves only when the caller supplies a new model. Labels come from localRemote keys and
 * colors from localColorsPalette.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import kotlin.text.takeLast

@Composable
fun CardSelectBottomSheetContent(
    list: List<CardModel>?,
    model: CardModel?,
    onDismiss: () -> Unit,
    onCardSelect: (CardModel) -> Unit
) {
    val palette = localColorsPalette.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable(onClick = onDismiss)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = localRemote("checkout.savedcards.select.title").uppercase(),
                style = DefactoTypography.current.w500.copy(
                    color = palette.blackDefault,
                    fontSize = 14.sp
                )
            )
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_up_common_24dp),
                contentDescription = "Collapse",
                modifier = Modifier.size(20.dp)
            )
        }

        HorizontalDivider(thickness = 1.dp, color = palette.black200)

        Spacer(modifier = Modifier.height(16.dp))

        // Card list
        list?.forEach { card ->
            CardSelectItem(
                card = card,
                selected = card.cardToken == model?.cardToken,
                onClick = { onCardSelect(card) }
            )
            // This spacer follows every item, including the last. That last 12dp adds to the
            // column's 24dp bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
fun CardSelectItem(
    card: CardModel,
    selected: Boolean,
    onClick: () -> Unit
) {
    val palette = localColorsPalette.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(
                1.dp,
                if (selected) palette.blackDefault else palette.softGray
            )
            .safeClickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = "${card.bankName} - ${card.maskedCardNumber.takeLast(7)}",
                style = DefactoTypography.current.w400.copy(
                    color = palette.blackDefault,
                    fontSize = 12.sp
                )
            )

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(com.zenlelor.features.checkout.R.drawable.ic_lidio_checkout),
                    contentDescription = "Lidio",
                    modifier = Modifier.height(12.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = localRemote("lidio.checkoutdescription"),
                    style = DefactoTypography.current.w300.copy(
                        color = palette.blackDefault,
                        fontSize = 10.sp
                    )
                )
            }
        }

        // Zero is never a valid Android resource id, so a value of 0 means no brand image is
        // shown. Skipping it here avoids passing 0 to painterResource.
        if (card.cardImageByBinNumber != 0) {
            Image(
                painter = painterResource(id = card.cardImageByBinNumber),
                contentDescription = "Card Brand",
                modifier = Modifier.height(12.dp)
            )
        }
    }
}
