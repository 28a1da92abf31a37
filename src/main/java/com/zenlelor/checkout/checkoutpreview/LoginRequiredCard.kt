/*
 * Card at the top of the checkout preview for guests: tells that signing in is needed to go on and
 * offers a sign-in button.
 */
package com.zenlelor.checkout.checkoutpreview

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.localStorage.localRemote

/**
 * Draws a bordered box holding the sign-in message and a full-width black button that calls
 * onLoginClick.
 */
@Composable
fun LoginRequiredCard(
    onLoginClick: () -> Unit,
) {
    // Modifier order matters here: the first padding adds 16 dp above, outside the light grey
    // border, and the second puts 16 dp between the border and the contents.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .border(1.dp, Color(0xFFE0E0E0))
            .padding(16.dp)
    ) {
        Text(text = localRemote("checkout.login.required"), fontSize = 12.sp)
        Spacer(modifier = Modifier.height(12.dp))
        // The click goes straight to onLoginClick; the card keeps no state of its own.
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
            onClick = onLoginClick
        ) {
            Text(text = localRemote("login"), color = Color.White)
        }
    }
}
