/*
 * Renders the refund IBAN form as a stateless composable: every value and validation list is read
 * from OrderRefundState, and every edit goes back to the caller as an OrderRefundEvent through
 * onTriggerEvent. A typed character appears only after the caller handles the event and recomposes
 * with a new state, so a dropped event leaves the field unchanged. All three fields share one
 * focus manager for their keyboard actions. Labels are looked up through localRemote keys, and the
 * IBAN mask comes from ContentManager's region settings.
 */
package com.zenlelor.profile.orders.refund

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputTextField
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

// IBAN section of the refund screen, with its name, surname and IBAN input fields.
@Composable
fun OrderRefundIbanSection(
    viewState: OrderRefundState,
    onTriggerEvent: (OrderRefundEvent) -> Unit
) {
    // Read once per composition and captured by the keyboard-action lambdas below, so Next and
    // Done act on the focus of this screen.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text =  localRemote("refundpaymentoptions"),
            style = DefactoTypography.current.w700.copy(color = LocalColorsPalette.current.ordersListColorBlack, fontSize = 16.sp),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Lütfen bilgilerinizi doğru bir şekilde eksiksiz giriniz.",
            textAlign = TextAlign.Start,
            style = DefactoTypography.current.w400.copy(color = LocalColorsPalette.current.ordersListColorBlack,fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // remember keyed on onTriggerEvent hands InputTextField the same callback object across
        // recompositions and builds a new one only when the caller passes a different handler.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            inputValue = viewState.name,
            hintText = localRemote("name.hint") + "*",
            onValue = remember(onTriggerEvent) { { onTriggerEvent(OrderRefundEvent.OnNameChange(it)) } },
            textValidationList = viewState.nameValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) })
        )
        Spacer(modifier = Modifier.height(16.dp))



        // The asterisk appended to the hint marks the field as required. Errors shown under it
        // come only from surnameValidationList in the state.
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            inputValue = viewState.surname,
            hintText = localRemote("surname.hint") + "*",
            onValue = remember(onTriggerEvent) { { onTriggerEvent(OrderRefundEvent.OnSurnameChange(it)) } },
            textValidationList = viewState.surnameValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.clearFocus() })
        )

        Spacer(modifier = Modifier.height(16.dp))

       // The callback forwards the value only when all of its text is digits, so a letter or space
       // is dropped and the field keeps its previous state value. isDigitsOnly returns true for an
       // empty string, which lets the user clear the field. For example, "12a" is ignored, while
       // "" and "123" are sent as OnIBANChange. The trailing text shows ibanPrefix, or nothing
       // when it is null. paymentPattern uses the region's ibanMask, and falls back to the fixed
       // mask when that value is null or blank.
       InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            inputValue = viewState.iban,
            hintText = localRemote("iban") + "*",
            onValue = remember(onTriggerEvent) { { if (TextUtils.isDigitsOnly(it.text)){onTriggerEvent(OrderRefundEvent.OnIBANChange(it)) }} },
            trailingIcon = {
                Text(
                    text = viewState.ibanPrefix ?: "",
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w500.copy(color = LocalColorsPalette.current.blackDefault,fontSize = 14.sp)
                )
            },
            textValidationList = viewState.ibanValidationList,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            paymentPattern = ContentManager.regionsSettingModel?.ibanMask?.takeIf { it.isNotBlank() } ?: "xx xxxx xxxx xxxx xxxx xxxx xx",

            )
    }
}
