/*
 * Offers fast login with the fingerprint: a fingerprint icon, a short explanation, a button that
 * starts the biometric prompt and a text that skips it. The dialog only reports the choice; the
 * caller's modal state hides it.
 */
package com.zenlelor.profile.login.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenlelor.features.user.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import kotlin.jvm.JvmName

/**
 * onEvent starts the biometric authentication, onDismiss skips it. isFromLogin picks the skip
 * text: on the login screen skipping still logs in, elsewhere it only closes the dialog.
 */
@Composable
fun FingerPrintDialog(
    onEvent: () -> Unit,
    onDismiss: () -> Unit,
    isFromLogin: Boolean = true
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_finger_print_login),
                contentDescription = "Fingerprint",
                tint = Color.Black,
                modifier = Modifier.size(48.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = localRemote("fingerprint.login.desc"),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Color.Black
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = localRemote("fingerprint.login.use"),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black)
                    .safeClickable { onEvent() }
                    .padding(vertical = 12.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Color.White
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = localRemote(if (isFromLogin) "fingerprint.skip.and.login" else "fingerprint.skip"),
                modifier = Modifier.safeClickable { onDismiss() },
                textDecoration = TextDecoration.Underline,
                fontSize = 13.sp,
                color = Color.Black
            )
        }
    }
}

// Login screen form: textButton starts the biometric prompt, skipAndLogin skips it and logs in.
@Composable
@JvmName("FingerPrintDialogLogin")
fun FingerPrintDialog(
    textButton: () -> Unit,
    skipAndLogin: () -> Unit
) = FingerPrintDialog(onEvent = textButton, onDismiss = skipAndLogin, isFromLogin = true)
