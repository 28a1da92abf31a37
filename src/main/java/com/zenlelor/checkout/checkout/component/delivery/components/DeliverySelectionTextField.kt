/*
 * Draws a full-width selector row with a label, a dropdown arrow, a spacer and a divider under
 * them. A tap anywhere on the column calls onItemClicked. The borderless flag picks the label
 * style. It also decides whether the divider gets a 1dp black border or uses the caller's
 * modifier, which is applied only in borderless mode.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DeliverySelectionTextField(
    onItemClicked: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    borderless: Boolean = false
) {
    // The style starts as the borderless look: 10sp w300 in the field-border colour. It is a var
    // because bordered mode replaces it below, and it is rebuilt on each recomposition.
    var textStyle = DefactoTypography.current.w300.copy(fontSize = 10.sp, color = LocalColorsPalette.current.pointTextFieldBorder)

    // safeClickable comes before padding, so the 8dp vertical padding is part of the tap area.
    Column(
        Modifier
            .fillMaxWidth()
            .safeClickable { onItemClicked() }
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Worked case: borderless = false gives a 12sp w400 black label, and borderless = true
            // keeps the 10sp border-coloured label.
            if (!borderless) {
                textStyle =
                    DefactoTypography.current.w400.copy(
                        fontSize = 12.sp,
                        color = LocalColorsPalette.current.blackDefault
                    )
            }

            Text(label, style = textStyle)

            // The arrow has no content description, so only the label text describes the control.
            Icon(
                painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                tint = LocalColorsPalette.current.blackDefault
            )
        }

        Spacer(
            modifier = Modifier.height(8.dp)
        )

        // In bordered mode the divider is drawn with a 1dp black border, and the modifier argument
        // is not used.
        HorizontalDivider(
            modifier = (if (!borderless) Modifier.border(1.dp, LocalColorsPalette.current.blackDefault) else modifier)
        )
    }
}
