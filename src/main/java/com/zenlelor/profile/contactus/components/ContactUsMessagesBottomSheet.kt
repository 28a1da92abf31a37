/*
 * Shows a fixed-height sheet that lists contact message types as radio rows and reports the user's
 * choices upward as ContactUsViewEvent values instead of changing any state itself.
 * ContactUsMessagesBottomSheet draws the header, the close control and the list, and SortRow draws
 * each entry and only forwards its click. The selection shown comes entirely from each model's
 * isSelected flag, so the sheet looks different only after the caller updates its state and
 * recomposes.
 */
package com.zenlelor.profile.contactus.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.features.common.R
import com.zenlelor.profile.contactus.model.ContactUsBottomSheetStateEnum
import com.zenlelor.profile.contactus.model.ContactUsMessageTypesUIModel
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun ContactUsMessagesBottomSheet(
    title: String,
    messageTypes: List<ContactUsMessageTypesUIModel>,
    onTriggerEvent: (ContactUsViewEvent) -> Unit = {},
) {
    // The height is fixed at 300dp, so the LazyColumn below scrolls once the rows need more space
    // than the header leaves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(
                color = localColorsPalette.current.white, shape = RectangleShape
            )
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = title,
                style =
                    DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                    )
            )
            // The close control is a 16dp square pinned to the header's end. It sends
            // ShowMessageTypesBottomSheet with NONE, the same event a row click sends, but without
            // any selection or subtype request.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .safeClickable {
                            onTriggerEvent(
                                ContactUsViewEvent.ShowMessageTypesBottomSheet(
                                    ContactUsBottomSheetStateEnum.NONE
                                )
                            )
                        }.padding(end = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_common),
                    contentDescription = "Close",
                    modifier = Modifier,
                    tint = localColorsPalette.current.blackDefault
                )
            }
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = localColorsPalette.current.black200,
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),

            ) {
            // A row click fires three events in this order: select by index, set the sheet state
            // to NONE, then request subtypes for the item's key, or for an empty string when the
            // key is null. indexOf returns the first equal element, so clicking the third of five
            // distinct items sends SelectMessageType(2), while equal duplicates all report the
            // first one's index.
            items(messageTypes) { item ->
                SortRow(
                    messageType = item,
                    selected = item.isSelected,
                    onClick = {
                        onTriggerEvent(
                            ContactUsViewEvent.SelectMessageType(
                                messageTypes.indexOf(item)
                            )
                        )
                        onTriggerEvent(
                            ContactUsViewEvent.ShowMessageTypesBottomSheet(
                                ContactUsBottomSheetStateEnum.NONE
                            )
                        )
                        onTriggerEvent(ContactUsViewEvent.GetContactMessageSubTypes(item.key?:""))

                    },
                )

                // This draws dividers only between rows. For [A, B, C], dividers follow A and B.
                // An item equal to the last element also gets none. last() is reached only inside
                // the loop, so an empty list never calls it.
                if (item != messageTypes.last())
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = localColorsPalette.current.black200,
                    )

            }

            // The trailing 16dp spacer keeps the final row off the sheet's bottom edge.
            item {
                Spacer(Modifier.height(16.dp))
            }

        }

    }
}

@Composable
fun SortRow(
    messageType: ContactUsMessageTypesUIModel,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The background comes before the padding in the chain, so the black200 highlight of a
    // selected row fills the padded area as well.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .safeClickable { onClick() }
                .background(
                    if (selected) localColorsPalette.current.black200 else localColorsPalette.current.white,
                ).padding(vertical = 18.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button gets the same onClick as the row, so tapping either one triggers the
        // full event sequence of the parent.
        CustomRadioButtonM3(
            selected = selected,
            modifier = Modifier.size(16.dp),
            onClick = onClick,
            16.dp,
            1.dp,
            12.dp,
        )

        Spacer(Modifier.width(12.dp))
        // A null name shows as empty text. The selected row is drawn at weight W700 and the others
        // at W400.
        Text(
            text = messageType.name ?: "",
            style =
                DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.W700 else FontWeight.W400,
                    lineHeight = 12.sp,
                )
        )
    }
}
