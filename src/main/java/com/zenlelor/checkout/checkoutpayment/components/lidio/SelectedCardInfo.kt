/*
 * The Lidio section's content once a card is chosen: the card's bank and the end of its masked
 * number, above the Lidio logo line, as the card picker's rows show them. A null card shows
 * nothing.
 */
package com.zenlelor.checkout.checkoutpayment.components.lidio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

/**
 * Renders the chosen card as two lines in a padded column: the bank name with the number's tail,
 * then the Lidio image beside its localised description.
 */
@Composable
fun SelectedCardInfo(card: CardModel?) {
    if (card == null) return
    val palette = localColorsPalette.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp)
    ) {
        // takeLast(7) keeps the last seven characters, spaces and masking included. For a number
        // masked as "5400 36** **** 1234" that gives "** 1234", and a shorter string is shown
        // whole.
        Text(
            text = "${card.bankName} - ${card.maskedCardNumber.takeLast(7)}",
            style = DefactoTypography.current.w400.copy(color = palette.blackDefault, fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(2.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the height is fixed at 12 dp; the image's width follows from its drawable's
            // proportions.
            Image(
                painter = painterResource(com.zenlelor.features.checkout.R.drawable.ic_lidio_checkout),
                contentDescription = "Lidio",
                modifier = Modifier.height(12.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The description uses the lighter w300 weight at 10 sp, beneath the card line's w400
            // at 12 sp.
            Text(
                text = localRemote("lidio.checkoutdescription"),
                style = DefactoTypography.current.w300.copy(color = palette.blackDefault, fontSize = 10.sp)
            )
        }
    }
}
