/*
 * Renders a stateless card-entry block: a title, a number field with an optional brand icon, an
 * expiry field and a CVV field, stacked in one column. Every value and validation list comes from
 * the caller, and edits leave only through the three callbacks, so the caller must pass each new
 * InputValue back in for a field to change. The number and expiry fields share one coroutine scope
 * and one BringIntoViewRequester, which is attached only to the CVV field, so both focus handlers
 * scroll toward that single target.
 */
package com.zenlelor.checkout.checkoutpayment.components.creditcard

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
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkoutpayment.model.CardBrandType
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kart numarası, son kullanma tarihi ve CVV için giriş alanlarını içeren form.
 * Kart numarası ya da son kullanma tarihi alanı odaklandığında kısa bir
 * gecikmenin ardından CVV alanı görünür alana kaydırılır.
 *
 * @param cardNumber Kart numarasının mevcut değeri.
 * @param expiryDate Kartın son kullanma tarihinin mevcut değeri.
 * @param cvv Kartın CVV kodunun mevcut değeri.
 * @param cardBrand Algılanan kart markası (örn: Visa, MasterCard).
 * @param cardNumberValidations Kart numarası için uygulanacak doğrulamalar.
 * @param expiryDateValidations Son kullanma tarihi için uygulanacak doğrulamalar.
 * @param cvvValidations CVV için uygulanacak doğrulamalar.
 * @param cvvLength CVV alanının izin verilen maksimum uzunluğu.
 * @param onCardNumberChange Kart numarası değiştiğinde çağrılacak callback.
 * @param onExpiryDateChange Son kullanma tarihi değiştiğinde çağrılacak callback.
 * @param onCvvChange CVV değiştiğinde çağrılacak callback.
 */
@Composable
fun CreditCardForm(
    cardNumber: InputValue,
    expiryDate: InputValue,
    cvv: InputValue,
    cardBrand: CardBrandType,
    cardNumberValidations: List<TextValidation> = emptyList(),
    expiryDateValidations: List<TextValidation> = emptyList(),
    cvvValidations: List<TextValidation> = emptyList(),
    cvvLength: Int = 3,
    onCardNumberChange: (InputValue) -> Unit,
    onExpiryDateChange: (InputValue) -> Unit,
    onCvvChange: (InputValue) -> Unit
) {
    // Tied to this composable's lifetime: coroutines launched from the focus handlers are
    // cancelled when the form leaves composition, so a pending delayed scroll is dropped.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so that the instance captured by the focus lambdas is the same one attached to
    // the CVV modifier across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Fills the available width, with 24 dp of padding above the title.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and every field label are fetched by key through localRemote, so their text
        // comes from that lookup rather than from literals here.
        Text(
            text = localRemote("resourcePaymentDetailsFillTitle"),
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Card Number with Image
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the box all remaining width in the row, which has no other child,
            // so the number field spans the whole form.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {

                InputTextField(
                    modifier = Modifier
                        .onFocusChanged {

                            // onFocusChanged also fires when focus is lost or first reported, so
                            // only a gain of focus starts a scroll.
                            if (it.isFocused) {
                                // Each focus gain launches its own coroutine, so refocusing
                                // quickly can queue several scroll requests, each after its own
                                // pause.
                                coroutineScope.launch {
                                    // Suspends for 300 ms before asking for the scroll; delay does
                                    // not block the UI thread while it waits.
                                    delay(300)
                                    // Scrolls the enclosing scrollable containers so that the CVV
                                    // field's bounds become visible, whichever field actually
                                    // holds focus.
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    value = cardNumber,
                    onValueChange = onCardNumberChange,
                    label = localRemote("credit.card.no"),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.inputLabelColor,
                        fontSize = 12.sp
                    ),
                    placeholder = "xxxx xxxx xxxx xxxx",
                    limit = 16,
                    validationList = cardNumberValidations,
                    customTrailingIcon = {
                        if (cardBrand != CardBrandType.UNKNOWN && cardBrand.iconResId != 0) {
                            // Reached only when both checks pass: an UNKNOWN brand or a zero
                            // resource id shows no icon, and zero is never a valid Android
                            // resource id for painterResource. When shown, 8 dp of spacing
                            // precedes a 32 dp image in the trailing slot.
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(id = cardBrand.iconResId),
                                contentDescription = "Card Brand",
                                modifier = Modifier.size(32.dp)
                            )
                        }
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Expiry Date
        InputTextField(
            modifier = Modifier
                .onFocusChanged {
                    // Follows the same rule as the number field: only gaining focus triggers the
                    // delayed scroll toward the CVV field.
                    if (it.isFocused) {
                        coroutineScope.launch {
                            delay(300)
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            value = expiryDate,
            onValueChange = onExpiryDateChange,
            label = localRemote("resourcePaymentExpiryDate"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            textStyle = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.inputLabelColor,
                fontSize = 12.sp
            ),
            placeholder = "xx/xx",
            limit = 4,
            validationList = expiryDateValidations
        )

        // The CVV field below carries the requester, which makes it the scroll target; its limit
        // follows cvvLength, which defaults to 3.
        Spacer(modifier = Modifier.height(16.dp))

        // CVV
        InputTextField(
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester),
            value = cvv,
            onValueChange = onCvvChange,
            label = localRemote("cvv.label"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            textStyle = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.inputLabelColor,
                fontSize = 12.sp
            ),
            limit = cvvLength,
            validationList = cvvValidations
        )
    }
}
