/*
 * Renders the card point section of checkout payment: a title showing the available points, a
 * subtitle, an amount input with an overlaid apply/remove link, and an optional warning. The
 * composable holds no state of its own. Everything it shows comes from the CardPoint model, and
 * every user action goes up through the three callbacks, so the caller must update the model for
 * the screen to change. The model's isUsed flag drives the whole layout: it disables the input,
 * picks the link text and callback, and hides the warning.
 */
package com.zenlelor.checkout.checkoutpayment.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.WarningText
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun CheckoutPaymentCardPointView(
    model: CardPoint,
    onCardPointUseClick: () -> Unit,
    onCardPointCancelClick: () -> Unit,
    onCardPointAmountChange: (InputValue) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The remote title text carries a {0} placeholder that is replaced with the model's point
        // amount, already formatted with its currency. For example, the template "You have {0}"
        // with "120 TL" renders "You have 120 TL". If the template has no {0}, it is shown
        // unchanged.
        Text(
            text = localRemote(CheckoutStaticStringKeys.cardPointTitle).replace(
                "{0}", model.availableCardPointWithCurrency.safeGet()
            ),
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp
            )
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = localRemote(CheckoutStaticStringKeys.cardPointSubTitle),
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.textDefaultBlack,
                fontSize = 10.sp
            )
        )

        // The Box stacks the link on top of the input field at its bottom-right corner, and the
        // end and bottom padding keep the link inset from that corner.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The caller never receives a value whose text equals the current model.inputValue
            // text. The field is disabled while points are applied, so the amount cannot be edited
            // until they are removed.
            InputTextField(
                modifier = Modifier
                    .background(color = localColorsPalette.current.transparent),
                value = model.inputValue,
                label = localRemote("point"),
                textColor = localColorsPalette.current.transparent,
                textStyle = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 10.sp
                ),
                labelTextStyle = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.inputLabelColor,
                    fontSize = 10.sp
                ),
                onValueChange = {
                    // Only forward edits that actually change the text
                    if (it.text != model.inputValue.text)
                        onCardPointAmountChange(it)
                },
                enabled = !model.isUsed,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                )
            )

            Text(
                modifier = Modifier
                    .safeClickable {
                        // One tap target serves both actions: with points applied it cancels them,
                        // and otherwise it asks to apply the entered amount.
                        if (model.isUsed)
                            onCardPointCancelClick()
                        else
                            onCardPointUseClick()
                    }
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 12.dp),
                text = if (model.isUsed) {
                    localRemote("couponRain.remove")
                } else {
                    localRemote(CheckoutStaticStringKeys.cardPointUseButton)
                },
                textDecoration = TextDecoration.Underline,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )
        }

        // The warning appears only when errorText is non-null and points are not applied. After
        // points are applied, any leftover error stays in the model but is hidden.
        model.errorText?.let {
            if (!model.isUsed) {
                Spacer(Modifier.height(8.dp))
                WarningText(
                    text = model.errorText, style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.black700.copy(alpha = 0.2f),
                        fontSize = 10.sp
                    )
                )
            }
        }
    }
}
