/*
 * Shows the notice that cash on delivery cannot be used: an error icon next to the message, then a
 * full-width black button that invokes the caller's callback to switch to card payment. The view
 * keeps no state, and the caller supplies both the message text and the action.
 */
package com.zenlelor.checkout.checkoutpayment.components.cashondelivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.features.checkout.R
import com.zenlelor.safeClick
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun CodNotAvailableView(errorMessage: String, onContinueWithCreditCard: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Vertical centring keeps the icon level with the middle of the message when the text
        // wraps onto several lines.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.ic_cross_in_circle_checkout),
                contentDescription = "Error",
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(4.dp))
            // The message passes through parseHtmlToAnnotatedStringWithAlignment before display.
            // Full width with justified alignment spreads wrapped lines across the space to the
            // right of the icon.
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = localColorsPalette.current.errorDark,
                text = errorMessage.parseHtmlToAnnotatedStringWithAlignment(),
                style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                textAlign = TextAlign.Justify
            )
        }
        Spacer(Modifier.height(12.dp))
        // The 28 dp start padding equals the 24 dp icon plus the 4 dp spacer, so the button's left
        // edge lines up with the message text rather than with the icon.
        Button(
            onClick = safeClick { onContinueWithCreditCard() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp)
                .height(40.dp),
            shape = RectangleShape,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = localColorsPalette.current.blackDefault
            )
        ) {
            // The label colour is set through the text style, giving white text on the
            // blackDefault container colour.
            Text(
                text = stringResource(R.string.continue_continue_with_credit_card),
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.whiteDefault,
                    fontSize = 14.sp
                )
            )
        }
    }
}
