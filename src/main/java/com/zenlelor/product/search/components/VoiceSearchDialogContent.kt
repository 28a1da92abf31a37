/*
 * Inside of the voice search dialog: a microphone that pulses while the recognizer listens, a
 * prompt or the recognized text, and a button that searches for the recognized text. Tapping the
 * microphone starts recognition again; the search closes the dialog and the keyboard.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.search.SearchEvent
import com.zenlelor.product.search.SearchState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun VoiceSearchDialogContent(
    state: SearchState,
    triggerEvent: (SearchEvent) -> Unit,
    animOffset: Float,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The caller's animOffset scales the circle only while isListening is true; otherwise the
        // scale is a fixed 1f. So when listening stops, the pulse settles at normal size. Each tap
        // on the circle sends StartVoiceRecognition, even while already listening.
        Box(
            modifier = Modifier
                .size(72.dp)
                .scale(if (state.isListening) animOffset else 1f)
                .background(LocalColorsPalette.current.blackDefault, CircleShape)
                .clickable { triggerEvent(SearchEvent.StartVoiceRecognition) },
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.Mic, contentDescription = "Voice search", tint = Color.White)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // ifBlank shows the recognized text only when it has a non-space character. For example,
        // "" or "  " counts as blank and shows a prompt instead: the listening prompt while
        // isListening is true, otherwise the tap-to-speak prompt.
        Text(
            text = state.recognizedText.ifBlank {
                if (state.isListening) localRemote("voice.search.listening") else localRemote("voice.search.tap.to.speak")
            },
            textAlign = TextAlign.Center,
            style = DefactoTypography.current.w400.copy(fontSize = 14.sp)
        )
        // This uses the same blank test as the text above, so the search button appears only when
        // recognized text is on screen.
        if (state.recognizedText.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The steps run in order: hide the keyboard, clear focus, close the dialog, put the
            // recognized text into the search query, and only then request the product list. The
            // query and the list both use recognizedText and searchGenderId from the state of this
            // composition.
            TextButton(onClick = {
                keyboardController?.hide()
                focusManager.clearFocus()
                triggerEvent(SearchEvent.ToggleVoiceDialog(false))
                triggerEvent(SearchEvent.OnSearchQueryChanged(state.recognizedText, state.searchGenderId))
                triggerEvent(SearchEvent.ShowProductList(query = state.recognizedText, searchGenderId = state.searchGenderId))
            }) {
                Text(localRemote("search"))
            }
        }
    }
}
