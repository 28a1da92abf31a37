/*
 * Shows a saved delivery address as a compact card in the checkout preview. A right-arrow icon
 * sits at the top-right, and beside it is a column with the name, address title, county, city and
 * phone, ending in an underlined edit label. Nothing is drawn when the model is null. The
 * composable keeps no state of its own and reports the two taps to the caller through onArrowClick
 * and onEditClick.
 */
package com.zenlelor.checkout.checkoutpreview.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.shoppingCart.model.AddressMobileModel
import com.zenlelor.theme.localColorsPalette

@Composable
fun AddressSection(
    model: AddressMobileModel?,
    onArrowClick: () -> Unit,
    onEditClick: () -> Unit
) {
    // A null model emits no UI at all, so the caller gets neither the card nor its vertical
    // padding.
    model ?: return

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // The icon is aligned TopEnd over the column. The column's 24dp end padding keeps the text
        // clear of this 16dp icon. Only the icon itself reacts to the arrow tap.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_24_common),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.TopEnd)
                .clickable { onArrowClick.invoke() }
        )

        Column(
            modifier = Modifier.padding(end = 24.dp)
        ) {
            // Null name parts become empty strings, and trim drops the joining space. For example,
            // "Ada" with a null last name gives "Ada", and both null gives "", so the row is
            // skipped.
            val fullName = "${model.firstName ?: ""} ${model.lastName ?: ""}".trim()
            if (fullName.isNotEmpty()) {
                Text(
                    text = fullName,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = DefactoTypography.current.w400.copy(fontSize = 10.sp)
                )
            }
            // Only the title is capped to one line; the other rows may wrap.
            model.addressTitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = DefactoTypography.current.w300.copy(fontSize = 10.sp),
                    maxLines = 1
                )
            }
            // Each optional row appears only when its field is non-null. An empty string still
            // produces a blank row with its 8dp bottom padding.
            model.countyName?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
            }
            model.cityName?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
            }
            model.mobilePhone?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    )
                )
            }

            // The label is looked up by key through localRemote and uppercased with
            // locale-invariant rules. Only this text, not the whole card, triggers onEditClick.
            val editText = localRemote("address.edit").uppercase()
            Text(
                text = editText,
                modifier = Modifier.clickable { onEditClick.invoke() },
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
