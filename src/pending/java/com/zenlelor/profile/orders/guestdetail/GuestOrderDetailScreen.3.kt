/*
 * Renders an order's delivery address block: a bold header row with an optional update action,
 * then the address title and description, a bold phone heading and the formatted phone number.
 * Every value comes from the parameters; the composable keeps no state of its own and reports taps
 * only through onUpdateButtonClick. When addressUiModel or any of its fields is null, the matching
 * line shows an empty string instead of being dropped, so the block's structure stays the same.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.toPhoneNumber
import com.zenlelor.features.common.R
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * All four text styles share size 14 sp and ordersListColorBlack; headings use the w700 weight and
 * values use w300.
 */
@Composable
fun OrderDetailAddressColumn(
    addressTitle: String,
    phoneTitle: String,
    modifyAddressEnable: Boolean? = null,
    updateButtonText: String,
    onUpdateButtonClick: () -> Unit = {},
    addressUiModel: AddressUiModel? = null
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = addressTitle,
                style = DefactoTypography.current.w700.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.ordersListColorBlack
                ),
                textAlign = TextAlign.Start
            )

            // Because the flag is a nullable Boolean compared with true, both null and false hide
            // the update action, and since the default is null a caller must pass true explicitly
            // to show it.
            if (modifyAddressEnable == true) {
                // The gap sits inside the condition, so no trailing space follows the title when
                // the action is hidden.
                Spacer(Modifier.width(24.dp))
                // The click modifier is on this inner Row, so the tap target covers only the label
                // and its icon, not the header title.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .safeClickable { onUpdateButtonClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = updateButtonText,
                        style = DefactoTypography.current.w700.copy(
                            fontSize = 14.sp,
                            color = localColorsPalette.current.ordersListColorBlack
                        ),
                        textAlign = TextAlign.Start
                    )

                    Spacer(Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_common),
                        contentDescription = "Error Icon",
                        modifier = Modifier.size(16.dp),
                        tint = localColorsPalette.current.ordersListColorBlack
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // A null model or null title gives an empty string through orEmpty, and the Text still
        // takes its place in the column.
        Text(
            text = addressUiModel?.title.orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = addressUiModel?.description.orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )

        // The wider 16 dp gap, against 8 dp elsewhere, sets the phone section apart from the
        // address lines.
        Spacer(Modifier.height(16.dp))
        Text(
            text = phoneTitle,
            style = DefactoTypography.current.w700.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The safe-call chain skips toPhoneNumber when the model or phoneNumber is null, and the
        // whole expression then falls back to an empty string.
        Text(
            text = addressUiModel?.phoneNumber?.toPhoneNumber().orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )
    }
}
