/*
 * Draws a lazy-list row with a checkbox and a label for marking the billing address as updated the
 * same way as the delivery address. The checked state is read only from viewState. A toggle does
 * not change the box directly: it sends a CheckBillingAddressUpdatedAsTheSame event, so the box
 * redraws only when a new state arrives with the changed flag. The label comes from localRemote,
 * using the key held in viewState.getCheckboxText.
 */
package com.zenlelor.profile.orders.updateaddress

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * Called with the lazy item scope from inside lazy item content. The item scope it receives is
 * never used.
 */
class BillingAddressCheckboxItem(
    private val viewState: OrderUpdateAddressState, private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The 16dp side inset lines this row up with the continue button, which uses the same
        // horizontal padding.
        Row(
            Modifier
                .padding(
                    horizontal = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is forced to 16dp and centred vertically, so it matches the height of the
            // 14sp label.
            DynamicCheckBox(
                checked = viewState.isBillingAddressUpdatedAsTheSame,
                onCheckedChange = { isChecked ->
                    onTriggerEvent(
                        OrderUpdateAddressEvent.CheckBillingAddressUpdatedAsTheSame(
                            isChecked
                        )
                    )
                },
                borderWidth = 0,
                modifier = Modifier
                    .size(16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                backgroundColor = Color.Gray
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localRemote(viewState.getCheckboxText),
                style = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp,
                    color = LocalColorsPalette.current.blackDefault
                )
            )
        }
    }
}
