/*
 * Draws the collapsed row for the Lidio option. On the left it shows the Lidio icon and a
 * localized description, and on the right an underlined "use" label that calls onUseClick when
 * tapped. Texts come from localRemote keys and colors from localColorsPalette, so both follow the
 * values current in the composition. The caller decides what the click does.
 */
package com.zenlelor.checkout.checkoutpayment.components.lidio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Layout for lidio when its collapsed
 */
@Composable
fun CollapsedLidioContent(onUseClick : () -> Unit) {
    // SpaceBetween pushes the description group to the start and the use label to the end of the
    // full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives this group all the width left after the use label is measured, so a long
        // description wraps here instead of squeezing the label.
        Row(
            modifier = Modifier
                .weight(1f, fill = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
                Image(
                    painterResource(id = R.drawable.ic_lidio_checkout),
                    contentDescription = "Lidio",
                    modifier = Modifier
                        .height(12.dp)
                )
                Spacer(Modifier.width(4.dp))

                Text(
                    text = localRemote("lidio.checkoutdescription"),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
        }

      // Upper-casing happens after the lookup, so the label is always shown in capitals whatever
      // case the stored text uses.
      Text(
            modifier = Modifier.safeClickable { onUseClick() },
            text = localRemote("checkout.savedcards.use.button").uppercase(),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 10.sp,
                textDecoration = TextDecoration.Underline
            )
        )

    }
}
