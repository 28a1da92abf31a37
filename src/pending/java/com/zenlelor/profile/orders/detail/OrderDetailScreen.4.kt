/*
 * Renders the read-only address section of an order detail view as one composable. It reads the
 * phone mask from ContentManager on each composition and wraps it in a remembered
 * PhoneVisualTransformation. That transformation is applied directly to the stored number to
 * produce display text, rather than being attached to an input field. Everything else comes from
 * parameters: the caller decides whether the update link appears, supplies its click handler and
 * chooses whether phone groups are reversed.
 */
package com.zenlelor.profile.orders.detail

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.components.input.PhoneVisualTransformation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.theme.localColorsPalette

/*
 * Draws the address block of an order: the title, an optional info row that triggers
 * an update action, and the title, description and formatted phone lines.
 */
@Composable
fun OrderDetailAddressColumn(
    addressTitle: String,
    phoneTitle: String,
    showInfo: Boolean?,
    updateButtonText: String,
    onUpdateClick: () -> Unit = {},
    model: AddressUiModel?,
    reversePhoneParts: Boolean
) {
    // The mask is read on every recomposition, and its '#' slots are rewritten to 'x' so they
    // match the placeholder character passed to PhoneVisualTransformation below.
    val mask = ContentManager.getPhoneNumberMask()
        .replace("#", "x")

    val maskedText = mask
    // remember has no keys, so the transformation built from the first mask value is kept for the
    // life of this composition, and a mask value read in a later recomposition is not applied to
    // it.
    val phoneTransformation = remember {
        PhoneVisualTransformation(maskedText, 'x')
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = addressTitle,
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.ordersListColorBlack,
                    fontSize = 14.sp
                ),
                textAlign = TextAlign.Start
            )
            // showInfo is nullable, and null is handled like false, so the spacer and update link
            // are drawn only for an explicit true.
            if (showInfo == true) {
                Spacer(modifier = Modifier.width(24.dp))
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .safeClickable { onUpdateClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = updateButtonText,
                        style = DefactoTypography.current.w700.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 14.sp
                        ),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painterResource(com.zenlelor.features.common.R.drawable.ic_info_common),
                        "Error Icon",
                        Modifier.size(16.dp),
                        tint = localColorsPalette.current.ordersListColorBlack
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // With a null model the title, description and phone lines render as empty strings, while
        // the spacers and empty lines still take vertical space.
        Text(
            text = model?.title ?: "",
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 13.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = model?.description ?: "",
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 13.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = phoneTitle,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        // filter returns a TransformedText, and .text.text takes only its plain formatted string,
        // dropping the offset mapping that matters only for cursor positions in an editable field.
        Text(
            text =
            phoneTransformation.filter(AnnotatedString(model?.phoneNumber ?: "")).text.text.let {
                if (reversePhoneParts) {
                    // The formatted number is split on single spaces and the group order is
                    // reversed, so a formatted "12 345 67" becomes "67 345 12", while characters
                    // inside each group keep their order.
                    it.split(" ").reversed().joinToString(" ")
                } else it
            },
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.ordersListColorBlack,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Start
        )
    }
}
