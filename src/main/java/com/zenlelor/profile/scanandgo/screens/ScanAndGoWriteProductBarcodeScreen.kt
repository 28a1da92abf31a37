/*
 * Builds a barcode entry screen: a localized heading above a numeric field that accepts up to 13
 * characters and reports a completed code to the caller through onTriggerEvent. BarcodeInputField
 * keeps the typed text and a fired flag in remembered state, so both survive recomposition. The
 * flag is set when the text reaches 13 characters and cleared once it drops below, so each fresh
 * complete entry raises one BarcodeWrite event. A clear label over the field's end empties the
 * text, and a counter under the field shows the current length against 13.
 */
package com.zenlelor.profile.scanandgo.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.scanandgo.ScanAndGoEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Lays out the heading and the field top to bottom with fixed gaps; it holds no state itself and
 * passes onTriggerEvent straight through to BarcodeInputField.
 */
@Composable
fun ScanAndGoWriteProductBarcodeScreen(
    onTriggerEvent: (ScanAndGoEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(74.dp))
        Text(
            text = "searchproductbarcode".localRemote(),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 16.sp,
                textAlign = TextAlign.Center

            )
        )
        Spacer(modifier = Modifier.height(48.dp))
        BarcodeInputField(onTriggerEvent)
    }
}

@Composable
fun BarcodeInputField(onTriggerEvent: (ScanAndGoEvent) -> Unit) {
    // Current field text, and the only source for both the field value and the counter below.
    val state = remember { mutableStateOf("") }
    // Remembers whether BarcodeWrite has already been sent for the current 13-character text, so
    // recompositions or repeated callbacks at length 13 do not send it again.
    var eventTriggered = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                value = InputValue(text = state.value),
                placeholder = "barcodenumber".localRemote(),
                // Input is capped at 13 characters; the event fires once when that length is reached
                onValueChange = { newText: InputValue ->
                    if (newText.text.length <= 13) {
                        // A change longer than 13 characters is dropped whole, so pasting 14
                        // digits leaves the previous text unchanged rather than truncating it.
                        state.value = newText.text
                        if (newText.text.length == 13 && !eventTriggered.value) {
                            eventTriggered.value = true
                            onTriggerEvent(ScanAndGoEvent.BarcodeWrite(newText.text))
                        } else if (newText.text.length < 13 && eventTriggered.value) {
                            // Deleting one digit from a complete code re-arms the flag: going from
                            // 13 to 12 resets it, and typing back to 13 sends a new event.
                            eventTriggered.value = false
                        }
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
            )

            // Clearing sets the text to empty and resets the flag, so the next complete code,
            // whether typed or entered in one change, sends a new event.
            Text(
                text = "clear".localRemote(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .safeClickable(
                        onClick = {
                            state.value = ""
                            eventTriggered.value = false
                        }),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    textAlign = TextAlign.Center
                )
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Shows the length against the cap, for example "5/13" after five digits.
        Text(
            text = "${state.value.length}/13",
            modifier = Modifier.align(Alignment.End),
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
