/*
 * Renders the shopping cart row where the user turns a paid gift package on or off and, once it is
 * on, opens its edit action. The whole row and the checkbox both send the same toggle event to
 * onTriggerEvent. The checked state is read only from the model, so the row changes only after the
 * caller passes in an updated GiftPackage. Compact mode makes the background transparent, hides
 * the gift icon and its spacer, and narrows the start margin from 16dp to 8dp.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.GiftPackage
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun GiftPackageView(
    model: GiftPackage,
    compact: Boolean = false,
    onTriggerEvent: (ShoppingCartEvent) -> Unit
) {
    val backgroundColor =
        if (compact) LocalColorsPalette.current.transparent else LocalColorsPalette.current.black100

    // Modifier order matters here: the outer padding comes before background, so the margin stays
    // uncoloured, and the 12dp inner padding sits inside the coloured box. Because safeClickable
    // comes first, the click area also covers the margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .safeClickable {
                onTriggerEvent(ShoppingCartEvent.OnGiftPackageCheckedChange)
            }
            .padding(start = if (compact) 8.dp else 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .background(backgroundColor)
            .padding(12.dp), // Inner padding
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The checkbox only mirrors model.isCheckedSpecialGift and sends the same event as the
        // row, so the caller is the one that flips the flag.
        DynamicCheckBox(
            checked = model.isCheckedSpecialGift,
            onCheckedChange = {
                onTriggerEvent(ShoppingCartEvent.OnGiftPackageCheckedChange)
            },
            size = 16,
            borderColor = LocalColorsPalette.current.gray50,
        )

        if (!compact) {
            Spacer(modifier = Modifier.width(8.dp))
        }

        if (!compact) {
            Icon(
                painterResource(R.drawable.ic_gift_package_cart),
                contentDescription = "Gift Icon",
                modifier = Modifier.size(18.dp),
                tint = Color.Unspecified
            )
        }

        // This spacer is always shown; in compact mode it is the only gap between the checkbox and
        // the label.
        Spacer(modifier = Modifier.width(8.dp))

        // Texts
        Text(
            text = localRemote("paid.gift.package"),
            style = DefactoTypography.current.w300.copy(
                fontSize = 10.sp
            )
        )

        // The weight(1f) spacer fills the remaining width, which pushes the Edit link to the end
        // of the row.
        if (model.isCheckedSpecialGift) {
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = localRemote("button.edit"),
                modifier = Modifier
                    .safeClickable {
                        // Sends its own event, separate from the checked-change toggle.
                        onTriggerEvent(ShoppingCartEvent.OnGiftPackageEditClick)
                    },
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline,
                style = DefactoTypography.current.w400
            )
        }
    }
}


@Preview(showBackground = true)
@Composable
fun GiftPackageViewPreview() {
    // Preview uses the default non-compact layout with an unchecked model and a no-op handler, so
    // the Edit link is hidden.
    GiftPackageView(GiftPackage(isCheckedSpecialGift = false)) {

    }


}
