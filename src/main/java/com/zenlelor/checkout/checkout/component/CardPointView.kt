/*
 * Renders the card-point block of the checkout screen as a Compose view. It switches on
 * CardPoint.isUsed between two layouts: an entry form with a title, an amount field and a use link
 * while points are not applied, and a compact confirmation row once they are. The view keeps no
 * state of its own. The amount text, error text and used amount all come from the model, and every
 * user action goes up through the three callbacks, so the caller must supply an updated model
 * before any change appears on screen.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.WarningText
import com.zenlelor.checkout.checkout.model.CardPoint
import com.zenlelor.checkout.checkout.model.SavedCard
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

import kotlin.collections.listOf
import kotlin.text.replace

@Composable
fun CardPointView(
    model: CardPoint,
    onCardPointUseClick: () -> Unit,
    onCardPointCancelClick: () -> Unit,
    onCardPointAmountChange: (InputValue) -> Unit,
) {
    // The first padding is applied before the background, so the 16dp top gap stays outside the
    // shaded area. The second padding sits inside it, and its vertical value shrinks from 12dp to
    // 6dp in the used state because that state shows only a single row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(LocalColorsPalette.current.borderColor)
            .padding(horizontal = 10.dp, vertical = if (model.isUsed) 6.dp else 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!model.isUsed) {
            // The "{0}" placeholder in the remote title template is replaced by the available
            // points with currency. The same safeGet() value is then passed as the highlighted
            // text, so the bold span matches exactly the text that was inserted.
            Text(
                text = InteractiveTextUtil(
                    text = localRemote(CheckoutStaticStringKeys.cardPointTitle).replace(
                        "{0}",
                        model.availableCardPointWithCurrency.safeGet()
                    ),
                    words = listOf(model.availableCardPointWithCurrency.safeGet()),
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    )
                ),
                style = DefactoTypography.current.w500.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = localRemote(CheckoutStaticStringKeys.cardPointSubTitle),
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.textDefaultBlack,
                    fontSize = 12.sp
                ),
            )
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The field always shows model.inputValue, so typed text appears only after the
                // caller feeds the reported value back into the model. The text switches to the
                // error colour whenever errorText is non-null and non-empty.
                InputTextField(
                    modifier = Modifier.background(LocalColorsPalette.current.transparent),
                    textStyle = DefactoTypography.current.w700.copy(
                        fontSize = 12.sp,
                        color = if (model.errorText.isNullOrEmpty())
                            LocalColorsPalette.current.textDefaultBlack
                        else
                            LocalColorsPalette.current.errorDefault
                    ),
                    placeHolderTextStyle = DefactoTypography.current.w400.copy(
                        fontSize = 11.sp,
                        color = LocalColorsPalette.current.black500
                    ),
                    value = model.inputValue,
                    placeholder = localRemote(CheckoutStaticStringKeys.cardPointPlaceHolder),
                    onValueChange = {
                        // Only report the amount when the text actually changed
                        if (it.text != model.inputValue.text) {
                            onCardPointAmountChange(it)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal,
                        imeAction = ImeAction.Done
                    ),
                    containerColor = LocalColorsPalette.current.transparent
                )

                // This link is drawn over the input inside the Box, aligned to its bottom-end
                // corner. It passes no amount, so the caller has to apply whatever amount was last
                // reported through onCardPointAmountChange.
                Text(
                    text = localRemote(CheckoutStaticStringKeys.cardPointUseButton),
                    modifier = Modifier
                        .safeClickable { onCardPointUseClick() }
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 12.dp),
                    textDecoration = TextDecoration.Underline,
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 13.sp,
                        color = LocalColorsPalette.current.textDefaultBlack
                    )
                )
            }

            // This check tests only for null. An empty errorText still adds the spacer and the
            // warning line, even though the field colour above stays the default for an empty
            // string.
            if (model.errorText != null) {
                Spacer(modifier = Modifier.height(8.dp))
                WarningText(
                    model.errorText,
                    style = DefactoTypography.current.w300.copy(
                        fontSize = 10.sp,
                        color = LocalColorsPalette.current.canvasPrimary
                    )
                )
            }
        } else {
            // In the used state the input is gone, and the row shows a check icon, the applied
            // amount and a cancel link.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .size(22.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_check_circle_material_checkout),
                    contentDescription = "ic_circle_outlined_check_personalinformation"
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The "{0}" in the used message is filled with usedCardPoint formatted by
                // getPriceWithCurrency(). weight(1f) lets this text take all remaining width,
                // which pushes the cancel link to the row's end.
                Text(
                    text = localRemote(CheckoutStaticStringKeys.usedMessage)
                        .replace(
                            "{0}",
                            model.usedCardPoint.getPriceWithCurrency().safeGet()
                        ),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w300.copy(
                        fontSize = 12.sp,
                        color = LocalColorsPalette.current.textDefaultBlack
                    )
                )
                // Cancelling only calls back. The caller must set isUsed back to false for the
                // entry form to return.
                Text(
                    text = localRemote(CheckoutStaticStringKeys.cardPointCancelButton),
                    modifier = Modifier.safeClickable { onCardPointCancelClick() },
                    textDecoration = TextDecoration.Underline,
                    style = DefactoTypography.current.w700.copy(
                        fontSize = 11.sp,
                        color = LocalColorsPalette.current.textDefaultBlack
                    )
                )
            }
        }
    }
}

/**
 * The preview builds its model through CheckoutState, then savedCard, then cardPoint. Because
 * isUsed is true, only the confirmation row renders, and availableCardPointWithCurrency of "15.00
 * TL" is never displayed. The message amount comes from usedCardPoint, which this preview does not
 * set.
 */
@Preview
@Composable
fun PreviewCardPointView() {
    CardPointView(
        model = CheckoutState(
            savedCard = SavedCard(
                cardPoint = CardPoint(
                    availableCardPoint = 15.0,
                    isUsed = true,
                    availableCardPointWithCurrency = "15.00 TL"
                )
            )
        ).savedCard.cardPoint,
        onCardPointUseClick = {},
        onCardPointCancelClick = {},
        onCardPointAmountChange = {}
    )
}
