/*
 * Renders the header of one shipment on an order detail screen as a full-width column with three
 * sections: a title row with an optional underlined cargo-tracking link, an optional labelled date
 * row, and a comma-separated line of colored status labels. The status text is built first as one
 * styled string, with each entry colored through getColorFromString. The column then lays out the
 * sections from top to bottom. Nothing is stored here, and tapping the link only calls
 * onCargoTrackingClicked.
 */
package com.zenlelor.profile.orders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.orders.model.ShipmentColorUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun OrderDetailShipmentHeaderRow(
    shipmentTitle: String,
    shipmentDateTitle: String,
    shipmentDate: String? = null,
    shipmentStatuses: List<ShipmentColorUiModel>, //model of title and color list
    trackingNumber: String?,
    showCargoTracking: Boolean,
    hideShipmentDate: Boolean,
    onCargoTrackingClicked: () -> Unit,
    ) {

    // The string is built on every composition, even when the list is empty, but it is displayed
    // only when shipmentStatuses has entries.
    val statusList = buildAnnotatedString {
        shipmentStatuses.forEachIndexed { index, model ->
            withStyle(
                style = SpanStyle(
                    color = model?.color?.getColorFromString()?: LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp
                )
            ) {
                append(model?.title)
                // The separator is appended inside the same styled span, so each comma takes its
                // status's color. For statuses A (red) and B (green), the text reads "A, B" with
                // "A, " in red, and the last entry gets no trailing comma.
                if (index < shipmentStatuses.size - 1) {
                    append(", ")
                }
            }
        }
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalColorsPalette.current.ordersListTextInputBackground)
    ) {
        // This top gap is always present, unlike the later spacers, which appear only with their
        // sections.
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The escaped angle brackets and ampersand are turned back into characters
            // case-insensitively before HTML parsing, so a title like "&lt;b&gt;Box&lt;/b&gt;"
            // renders "Box" in bold. Converting the parsed text to an annotated string keeps that
            // styling for Compose. Weight 1f gives the title the remaining width, so the link
            // stays at the end of the row.
            Text(
                text = HtmlCompat.fromHtml(
                    shipmentTitle.replace("&LT;",
                        "<",
                        ignoreCase = true,).replace(
                            "&GT;",
                            ">",
                        ignoreCase = true,).replace(
                            "&AMP;",
                            "&",
                            ignoreCase = true),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toAnnotatedString(),
                modifier = Modifier.weight(1f),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp,
                ),
            )
            // The link needs both a non-blank tracking number and the caller's flag, and its label
            // is looked up through localRemote under the "cargo.tracking" key.
            if(!trackingNumber.isNullOrBlank() && showCargoTracking){
                Text(
                    text = localRemote(key = "cargo.tracking"),
                    modifier = Modifier.safeClickable(onClick = { onCargoTrackingClicked() }),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.ordersListColorBlack,
                        fontSize = 12.sp,
                    ),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.End
                )
            }
        }
        // The date row is dropped when the date is null or blank, or when hideShipmentDate is
        // true, and its spacer goes with it.
        if(!shipmentDate.isNullOrBlank() && !hideShipmentDate){
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                // A colon is appended to the label, so a title of "Date" is shown as "Date:"
                // followed by a 4 dp gap and then the value.
                Text(
                    text = "$shipmentDateTitle:",
                    modifier = Modifier
                        .padding(start = 16.dp),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.ordersListColorBlack,
                        fontSize = 10.sp,
                    ),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = shipmentDate,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.ordersListColorBlack,
                        fontSize = 10.sp,
                    ),
                )
            }
        }
        // The spacer sits inside the check, so an empty status list leaves no blank gap at the
        // bottom.
        if(shipmentStatuses.isNotEmpty()){
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = statusList,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = DefactoTypography.current.w700.copy(
                    color = LocalColorsPalette.current.ordersListColorBlack,
                    fontSize = 12.sp,

                    ),

                )
        }
    }
}

/**
 * Matching is exact and case-sensitive, so "Red" or any unknown name falls back to black, the same
 * as "black". The function is marked composable because it reads LocalColorsPalette, which means
 * it can only be called during composition, as it is inside the status builder.
 */
@Composable
fun String.getColorFromString(): Color {
    return when (this) {
        "red" -> LocalColorsPalette.current.ordersListColorRed
        "green" -> LocalColorsPalette.current.ordersListColorGreen
        "black" -> LocalColorsPalette.current.ordersListColorBlack
        else -> LocalColorsPalette.current.ordersListColorBlack
    }
}
