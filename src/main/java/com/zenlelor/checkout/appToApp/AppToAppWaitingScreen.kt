/*
 * Shows the waiting screen for an app-to-app payment and links a Hilt view model to navigation.
 * The screen reads the view model's UI state in a lifecycle-aware way and keeps one long-running
 * collector on its event stream. A back-press event calls the caller's back action. A success
 * event opens the checkout success screen with the event's order number. A payment error dialog is
 * shown from the state and dismissed through the view model, and the remaining layout is static.
 */
package com.zenlelor.checkout.appToApp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenlelor.baseScreen
import com.zenlelor.checkout.checkout.component.CheckoutErrorDialog
import com.zenlelor.checkout.checkout.model.ModalStateEnum
import com.zenlelor.components.LoadingDotView
import com.zenlelor.features.common.R
import com.zenlelor.getMulish400
import com.zenlelor.getMulish700
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

@Composable
fun AppToAppWaitingScreen(
    navigateBack: () -> Unit,
    navigate: (navSource: NavSources) -> Unit,
) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so it survives
    // recomposition and configuration changes within that owner.
    val model = hiltViewModel<AppToAppWaitingViewModel>()
    val state by model.uiState.collectAsStateWithLifecycle()

    // Keying on Unit starts the collector once per entry into composition, so recomposition does
    // not restart it. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        model.uiEvent.collect { event ->
            when (event) {
                is AppToAppWaitingEvent.OnBackPress -> navigateBack()
                is AppToAppWaitingEvent.NavigateToSuccess -> navigate(
                    NavSources.NavCheckoutSuccessScreen(event.orderNumber)
                )
            }
        }
    }

    // This runs on every recomposition, but a dialog appears only while the state marks the error
    // modal as open.
    ShowPaymentErrorDialogs(state, model)
    AppToAppWaitingContent()
}

@Composable
fun AppToAppWaitingContent() {
    Box(
        modifier = Modifier.baseScreen(true).fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.home_defacto_logo),
                contentDescription = "home_defacto_logo"
            )

            Spacer(Modifier.height(32.dp))

            LoadingDotView {}

            Spacer(Modifier.height(32.dp))

            Text(
                text = localRemote("apptoapp.order.create"),
                style = getMulish700().copy(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
            )

            Spacer(Modifier.height(32.dp))

            Text(
                text = localRemote("apptoapp.order.navigate"),
                textAlign = TextAlign.Center,
                style = getMulish400().copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light
                )
            )

            Spacer(Modifier.height(32.dp))

            // The checkout module's R is named in full because the imported R belongs to the
            // common module.
            Image(
                painter = painterResource(id = com.zenlelor.features.checkout.R.drawable.ic_creditcard_checkout),
                contentDescription = "app_to_app_ic_creditcard_checkout",
                modifier = Modifier.size(width = 100.dp, height = 80.dp)
            )

            Spacer(Modifier.height(32.dp))
        }
    }
}


@Composable
private fun ShowPaymentErrorDialogs(state: AppToAppWaitingState, model: AppToAppWaitingViewModel) {
    // The dialog's visibility comes only from the state, so it closes only when the view model's
    // state leaves OPEN, for example after dismissPaymentError is called.
    if (state.paymentError.modalState == ModalStateEnum.OPEN) {
        CheckoutErrorDialog(
            state.paymentError.message,
            model::dismissPaymentError
        )
    }
}
