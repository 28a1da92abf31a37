/*
 * Full-screen page shown while a Kaspi payment runs in the Kaspi app. It tells the user whether
 * the order is being created, checked or checked, offers to open the Kaspi app with the payment
 * link and to go back to the cart, and starts the payment check whenever the app comes back to
 * the foreground.
 */
package com.zenlelor.checkout.checkout.component.payment3d

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.localStorage.localRemote

/**
 * Shows the waiting page. It reads only state.otherPayment, sends the user's taps through
 * onTriggerEvent, and starts the payment check directly on viewModel.
 */
@Composable
fun KaspiWaitingScreen(
    viewModel: CheckoutViewModel,
    state: CheckoutState,
    onTriggerEvent: (CheckoutEvent) -> Unit,
) {
    // Back from the Kaspi app: ask the shop whether the order was paid.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a fresh
    // one. onDispose removes the observer when the page leaves composition, so no check starts
    // after that.
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME arrives on every return to the foreground. addObserver also delivers it at
        // once when the owner is already resumed, so a check can start as soon as the page
        // appears.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.completeAppToAppPayment()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val otherPayment = state.otherPayment
    // isChecked is tested before isChecking, so when both are true the checked texts win. When
    // neither is set, the creating texts are shown.
    val (title, info) = when {
        otherPayment.isChecked -> CheckoutStaticStringKeys.kaspiCheckedTitle to CheckoutStaticStringKeys.kaspiCheckedInfo
        otherPayment.isChecking -> CheckoutStaticStringKeys.kaspiCheckingTitle to CheckoutStaticStringKeys.kaspiCheckingInfo
        else -> CheckoutStaticStringKeys.kaspiCretingTitle to CheckoutStaticStringKeys.kaspiCreatingInfo
    }

    // zIndex 2 draws this column above siblings with a lower z-index in the same parent, and the
    // white background hides what lies beneath it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(2f)
            .background(Color.White)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The progress spinner appears only while the check is running.
        if (otherPayment.isChecking) {
            CircularProgressIndicator(color = Color.Black)
            Spacer(modifier = Modifier.height(16.dp))
        }
        Text(
            text = localRemote(title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = localRemote(info), fontSize = 12.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        // formData is the link handed to the Kaspi app when the user taps the button.
        val paymentLink = otherPayment.formData
        // The open-app button and its hint need a non-empty link and a payment not yet checked.
        // For example, a present link with isChecking true still shows the button.
        if (!paymentLink.isNullOrEmpty() && !otherPayment.isChecked) {
            Button(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                onClick = { onTriggerEvent(CheckoutEvent.OnOpenOtherPaymentApp(url = paymentLink)) }
            ) {
                Text(
                    text = localRemote(CheckoutStaticStringKeys.kaspiGotoAppText),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = localRemote(CheckoutStaticStringKeys.kaspiBottomInfo),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The go-to-cart button shows in every payment state.
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onTriggerEvent(CheckoutEvent.OnGotoCartKaspi) }
        ) {
            Text(text = localRemote(CheckoutStaticStringKeys.kaspiGoToCart), color = Color.Black)
        }
    }
}
