/*
 * Shows a modal dialog that asks for a card's expiry month and year, its CVV, or both, depending
 * on the modal type it is given. The dialog keeps three pieces of local state: the CVV text and
 * the picked month and year. Pickers, the CVV field and the verify button all read and update that
 * state. When the Done key or the verify button fires, the same completeness rule for the chosen
 * mode is applied and the three strings go to onVerify. Dismissal goes through onDismiss, from the
 * window, the backdrop or the close icon.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.component.CheckoutPicker
import com.zenlelor.checkout.checkout.model.HepsiPay3dModalTypeEnum
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputValue
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import java.time.Year

/**
 * Fields not shown for the given mode stay empty, so onVerify always gets three strings with "" in
 * the unused ones. For example, in CVV mode it is called as (cvv, "", ""). cvvSize sets both the
 * maximum CVV length and the exact length needed to enable verification.
 */
@Composable
fun HespiPayExpireAndCvvDialog(
    modalType: HepsiPay3dModalTypeEnum = HepsiPay3dModalTypeEnum.CVV,
    cvvSize: Int = 3,
    onDismiss: () -> Unit,
    onVerify: (String, String, String) -> Unit
) {
    // Remembered state survives recomposition but starts empty again whenever the dialog leaves
    // composition and is shown later.
    var cvv by remember { mutableStateOf("") }
    var month by remember { mutableStateOf(InputValue("")) }
    var year by remember { mutableStateOf(InputValue("")) }
    // Captured here so the pickers' done callbacks can hide the keyboard by clearing focus.
    val focusManager = LocalFocusManager.current
    // This is in the composable body, so it logs again on every recomposition, not just once per
    // opening.
    sendLog(TimberTagsEnum.Checkout, "HespiPayExpireAndCvvDialog"," modalType = $modalType")

    // Closing the window, for example with back or an outside tap, calls onDismiss and leaves
    // state handling to the caller.
    Dialog(onDismissRequest = onDismiss) {
        // Fills the dialog window so a tap on the backdrop around the card also calls onDismiss;
        // the card is centred inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .safeClickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            // The padding, then white background, then padding order gives a 16dp outer margin
            // around a white card with 16dp inner spacing.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(Color.White)
                    .pointerInput(Unit) { detectTapGestures { } }
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The title key is picked per mode, and the exhaustive when makes any new enum
                    // value fail to compile until it gets a title.
                    Text(
                        text = when(modalType) {
                            HepsiPay3dModalTypeEnum.MonthAndYear -> "hepsipay.expirationdate.title".localRemote()
                            HepsiPay3dModalTypeEnum.CVV -> "hepsipay.cvv.title".localRemote()
                            HepsiPay3dModalTypeEnum.MonthAndYearAndCVV -> "hepsipay.cvvandexpirationdate.title".localRemote()
                        },
                        style = DefactoTypography.current.w500.copy(
                            color = LocalColorsPalette.current.blackDefault,
                            fontSize = 18.sp
                        )
                    )
                    // The weighted spacer pushes the close icon to the row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.safeClickable(onClick = onDismiss)
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_payment_success),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The description text follows the same per-mode key pattern as the title.
                Text(
                    text = when(modalType) {
                        HepsiPay3dModalTypeEnum.MonthAndYear -> "hepsipay.expirationdate.description".localRemote()
                        HepsiPay3dModalTypeEnum.CVV -> "hepsipay.cvv.description".localRemote()
                        HepsiPay3dModalTypeEnum.MonthAndYearAndCVV -> "hepsipay.cvvandexpirationdate.description".localRemote()
                    },
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The date pickers appear only in the two modes that need an expiry date.
                if (modalType == HepsiPay3dModalTypeEnum.MonthAndYear ||
                    modalType == HepsiPay3dModalTypeEnum.MonthAndYearAndCVV) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Gives zero-padded month strings "01" to "12", and that text is passed on
                        // unchanged as the month.
                        val months = (1..12).map { it.toString().padStart(2, '0') }
                        CheckoutPicker(
                            modifier = Modifier.width(70.dp),
                            dropdownItems = months,
                            placeholder = "fieldname.month".localRemote(),
                            value = month,
                            onItemSelected = { value, _ ->
                                month = InputValue(value)
                            },
                            onClick = {
                                focusManager.clearFocus()
                            }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Covers the current year and the next eleven: if Year.now() is Y, the
                        // list runs Y to Y+11, twelve entries. It is recomputed on each
                        // recomposition.
                        val years = (Year.now().value..Year.now().value + 11).map { it.toString() }
                        CheckoutPicker(
                            modifier = Modifier.width(70.dp),
                            dropdownItems = years,
                            placeholder = "fieldname.year".localRemote(),
                            value = year,
                            onItemSelected = { value, _ ->
                                year = InputValue(value)
                            },
                            onClick = {
                                focusManager.clearFocus()
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The CVV input appears only in the two modes that need a CVV.
                if (modalType == HepsiPay3dModalTypeEnum.CVV ||
                    modalType == HepsiPay3dModalTypeEnum.MonthAndYearAndCVV) {
                    BasicTextField(
                        value = cvv,
                        onValueChange = { newCvv ->
                            if (newCvv.length <= cvvSize) {
                                // An edit is accepted only if the result is at most cvvSize
                                // characters; a longer edit or paste is dropped whole, so the old
                                // value stays.
                                cvv = newCvv
                            }
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (
                                    when(modalType) {
                                        // Mirrors the button's enabled rule, so Done and the
                                        // button accept the same input. Change both together.
                                        HepsiPay3dModalTypeEnum.CVV -> cvv.length == cvvSize
                                        HepsiPay3dModalTypeEnum.MonthAndYear -> month.text.isNotEmpty() && year.text.isNotEmpty()
                                        HepsiPay3dModalTypeEnum.MonthAndYearAndCVV -> cvv.length == cvvSize && month.text.isNotEmpty() && year.text.isNotEmpty()
                                    }
                                ) {
                                    // Sends all three values whatever the mode; fields not shown
                                    // are still "".
                                    onVerify(cvv, month.text, year.text)
                                }
                            }
                        ),
                        decorationBox = {
                            // One box per CVV digit
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // Pads the typed CVV out to cvvSize slots. For example, cvvSize 3
                                // with cvv "12" gives ['1', '2', null], and a null slot is shown
                                // as an empty string.
                                val value_ = Array<Char?>(cvvSize) { i -> if (i <= cvv.lastIndex) cvv[i] else null }
                                // Each slot is followed by an 8dp spacer, so there is trailing
                                // space after the last item too.
                                value_.forEach {
                                    CvvSequentialItem(value = it?.toString() ?: "")
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The click calls onVerify directly and does no check of its own; only the enabled
                // flag below guards it.
                OutlinedIconTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onVerify(cvv, month.text, year.text)
                    },
                    text = "check".localRemote(),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = LocalColorsPalette.current.blackDefault,
                        contentColor = Color.White
                    ),
                    enabled = when(modalType) {
                        // CVV must be exactly cvvSize long, and month and year only need to be
                        // non-empty because the pickers offer valid values only.
                        HepsiPay3dModalTypeEnum.CVV -> cvv.length == cvvSize
                        HepsiPay3dModalTypeEnum.MonthAndYear -> month.text.isNotEmpty() && year.text.isNotEmpty()
                        HepsiPay3dModalTypeEnum.MonthAndYearAndCVV -> cvv.length == cvvSize && month.text.isNotEmpty() && year.text.isNotEmpty()
                    }
                )
            }
        }
    }
}


/**
 * Preview of CVV mode with the default three-digit CVV and no-op callbacks.
 */
@Preview
@Composable
private fun PreviewDialog1() {
    HespiPayExpireAndCvvDialog(
        modalType = HepsiPay3dModalTypeEnum.CVV,
        onDismiss = { },
        onVerify = {_,_,_ -> }
    )
}

/**
 * Preview of expiry-only mode, where the CVV field and its boxes are not shown.
 */
@Preview
@Composable
private fun PreviewDialog2() {
    HespiPayExpireAndCvvDialog(
        modalType = HepsiPay3dModalTypeEnum.MonthAndYear,
        onDismiss = { },
        onVerify = {_,_,_ -> }
    )
}

/**
 * Preview of the combined mode, where both pickers and the CVV boxes are shown.
 */
@Preview
@Composable
private fun PreviewDialog3() {
    HespiPayExpireAndCvvDialog(
        modalType = HepsiPay3dModalTypeEnum.MonthAndYearAndCVV,
        onDismiss = { },
        onVerify = {_,_,_ -> }
    )
}
