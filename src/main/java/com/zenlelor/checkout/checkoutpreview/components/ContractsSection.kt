/*
 * Renders the checkout preview's contract area: two collapsible accordions that show HTML contract
 * text, a plain consent notice, and a consent checkbox that can show an error state. Every
 * composable here is stateless. Expansion and checked flags come from the caller, and taps only
 * report the requested new value through callbacks, so nothing opens, closes or checks until the
 * caller passes the updated flag back in. Accordion bodies turn their HTML into paragraphs and
 * list them in a fixed-height scrolling column. All labels are fetched by localRemote key and
 * converted from HTML before display.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.parseHtmlToParagraphs
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun ContractsSection(
    preInfoContent: String?,
    saleContractContent: String?,
    preInfoExpanded: Boolean,
    saleContractExpanded: Boolean,
    onPreInfoToggle: (Boolean) -> Unit,
    onSaleContractToggle: (Boolean) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PreviewAccordion(
            title = localRemote("sales.pre.information.form"),
            content = preInfoContent.orEmpty(),
            expanded = preInfoExpanded,
            onToggle = onPreInfoToggle
        )

        Spacer(modifier = Modifier.height(10.dp))

        PreviewAccordion(
            title = localRemote("distance.sales.contract"),
            content = saleContractContent.orEmpty(),
            expanded = saleContractExpanded,
            onToggle = onSaleContractToggle
        )
    }
}
@Composable
fun PreviewAccordion(
    title: String,
    content: String,
    expanded: Boolean,
    onToggle: (Boolean) -> Unit
) {

    // Remembered so the same source survives recomposition; it is paired with indication = null,
    // so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // The whole column is clickable, including the open body, and it reports the
                // negated flag: a tap while expanded is true calls onToggle(false).
                onToggle(!expanded)
            }
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = title,
                modifier = Modifier.padding(vertical = 14.dp),
                style = DefactoTypography.current.w400.copy(fontSize = 14.sp)
            )

            // The icon shows minus while open and plus while closed, so it always reflects the
            // flag that was passed in.
            Image(
                painter = painterResource(
                    if (expanded)
                        R.drawable.ic_menu_minus
                    else
                        R.drawable.ic_menu_plus
                ),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }

        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {

            // Keyed on content, so parsing re-runs only when the HTML string changes, not on every
            // recomposition or animation frame.
            val paragraphs = remember(content) {
                parseHtmlToParagraphs(content)
            }

            // Height is applied before padding, so the 12dp top padding is taken from inside the
            // fixed 150dp, leaving 138dp for text. Longer contracts scroll within this area.
            LazyColumn(
                modifier = Modifier
                    .height(150.dp)
                    .padding(top = 12.dp)
            ) {

                // A paragraph with no font size of its own falls back to 12sp.
                items(paragraphs) { paragraph ->

                    Text(
                        text = paragraph.text,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = paragraph.fontSize?.sp ?: 12.sp,
                        textAlign = paragraph.alignment
                    )
                }
            }
        }
    }
}


@Composable
fun ContractInfoText(
    modifier: Modifier = Modifier
) {


     // This value is not remembered, so the lookup and HTML conversion run again on every
     // recomposition.
     val localRemote = fromHtmlToString(localRemote("checkout.contract.info.without.checkbox"), 10)


    Text(
        text = localRemote,
        modifier = modifier,
        style = DefactoTypography.current.w300.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 10.sp
        ))



}

@Composable
fun ContractCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    isError: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {

    // The label turns red only while the error flag is set and the box is unchecked. With isError
    // true and checked true, it stays black.
    val textColor = if (isError && checked.not()) {
        localColorsPalette.current.errorDefault
    } else {
        localColorsPalette.current.blackDefault
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        DynamicCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            size = 16,
            cornerRadius = 0,
            borderColor = if (isError) localColorsPalette.current.errorDefault else localColorsPalette.current.gray50
        )

        Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = fromHtmlToString(localRemote("checkout.contract.info"), 10),
                modifier = Modifier.safeClickable {
                    // Tapping the label toggles the same way the box does, by reporting the
                    // negated checked value.
                    onCheckedChange(checked.not())
                },
                style = DefactoTypography.current.w300.copy(
                    color = textColor,
                    fontSize = 10.sp
                )
            )


    }
}
