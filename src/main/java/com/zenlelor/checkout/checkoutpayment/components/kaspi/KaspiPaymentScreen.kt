/*
 * Full-screen Kaspi payment page of the payment step: it shows the Kaspi payment link in a
 * WebView, a button that opens the Kaspi app with that link, and the checking/checked texts while
 * the view model asks the shop for the order's payment status. Coming back to the foreground
 * reports onResume; closing reports onDismiss.
 */
package com.zenlelor.checkout.checkoutpayment.components.kaspi

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.util.compose_webview.WebViewCheckout
import com.zenlelor.checkout.util.compose_webview.rememberWebViewState
import com.zenlelor.localStorage.localRemote

/**
 * Lays out one full-screen page whose middle part is chosen by two flags. The checked text wins
 * over the checking spinner, and the WebView, the open-app button and the bottom info appear only
 * when neither flag is set. A close button under every state and the system back action both call
 * onDismiss. A lifecycle observer calls onResume each time the host comes back to the foreground,
 * for example after the Kaspi app was opened.
 */
@Composable
fun KaspiPaymentScreen(
    url: String,
    isChecking: Boolean,
    isChecked: Boolean,
    onGoToApp: () -> Unit,
    onDismiss: () -> Unit,
    onResume: () -> Unit,
) {
    // System back is taken over here and routed to onDismiss, the same callback as the bottom
    // button.
    BackHandler { onDismiss() }

    // Holding onResume in updated state lets the observer, added once per lifecycle owner, always
    // call the newest callback without being re-added on recomposition.
    val currentOnResume = rememberUpdatedState(onResume)
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the owner, so a new owner gets its observer after the old one is
    // removed in onDispose; leaving composition also removes it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnResume.value()
        }
        // A lifecycle that is already resumed replays its events to a new observer, so ON_RESUME,
        // and with it onResume, also fires right after the screen first appears.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // zIndex and the white background let the page cover siblings drawn in the same parent.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(2f)
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        when {
            // isChecked is tested first, so when both flags are true the checked text shows and
            // the spinner does not.
            isChecked -> KaspiStatusText(
                CheckoutStaticStringKeys.kaspiCheckedTitle,
                CheckoutStaticStringKeys.kaspiCheckedInfo
            )

            isChecking -> {
                CircularProgressIndicator(color = Color.Black)
                Spacer(modifier = Modifier.height(12.dp))
                KaspiStatusText(
                    CheckoutStaticStringKeys.kaspiCheckingTitle,
                    CheckoutStaticStringKeys.kaspiCheckingInfo
                )
            }

            else -> {
                // weight(1f) gives the WebView all the height the buttons and texts leave. Its
                // state is remembered inside this branch, so during a check the WebView leaves
                // composition, and once both flags are false again the link loads afresh.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    WebViewCheckout(
                        state = rememberWebViewState(url = url),
                        modifier = Modifier.fillMaxSize(),
                        onCreated = {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                    onClick = onGoToApp
                ) {
                    Text(
                        text = localRemote(CheckoutStaticStringKeys.kaspiGotoAppText),
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    text = localRemote(CheckoutStaticStringKeys.kaspiBottomInfo),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The close button sits below every state, so the page can always be left.
        Spacer(modifier = Modifier.height(12.dp))
        Button(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
            onClick = onDismiss,
        ) {
            Text(
                text = localRemote("gotocart"),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shared by the checked and checking states: a bold 16 sp title over a 12 sp info line, both
 * looked up through localRemote.
 */
@Composable
private fun KaspiStatusText(titleKey: String, infoKey: String) {
    Text(
        text = localRemote(titleKey),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(text = localRemote(infoKey), fontSize = 12.sp, textAlign = TextAlign.Center)
}
