/*
 * Shows a Gift Club QR code with a countdown and a refresh button, and keeps the screen at full
 * brightness while it is visible. The public composable gets a Hilt view model, raises brightness
 * on entry and restores it on dispose, sends a screen event once, and turns the model's one-off
 * events into the caller's navigation callbacks. It then hands the collected state and the model's
 * event handler to a stateless private overload. That overload renders only from the state it
 * gets, and all user actions go back as GiftClubQrViewEvent values, so the preview can drive it
 * with no view model.
 */
package com.zenlelor.profile.giftClub

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.baseScreen
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.giftClub.components.GiftClubCountDown
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubQrViewState
import com.zenlelor.profile.giftClub.viewmodel.qr.GiftClubQrViewEvent
import com.zenlelor.profile.giftClub.viewmodel.qr.GiftClubQrViewModel
import com.zenlelor.safeClick
import com.zenlelor.theme.heebo
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber
import unnamed.QrImageView

@Composable
fun GiftClubQrScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit
) {

    val model = hiltViewModel<GiftClubQrViewModel>()
    val state = model.uiState.collectAsState()
    val context = LocalContext.current
    // Null when the context is not an Activity, and the model's brightness calls get that null.
    // Remembered per context, so setup and restore below get the same window instance.
    val window = remember(context) { (context as? Activity)?.window }

    // Keyed on Unit, so brightness is raised once per entry into composition. onDispose runs when
    // the screen leaves, and it undoes the change even when the screen is left through a
    // navigation event.
    DisposableEffect(Unit) {
        model.setMaxBrightness(window)
        onDispose { model.restoreBrightness(window) }
    }

    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        model.sendScreenEvent("Gift Club QR Screen", className)
    }

    // model.uiState is the same object for the model's lifetime, so this collector starts once and
    // is not restarted on recomposition. Events other than NavigateBack and Navigate are ignored
    // here.
    LaunchedEffect(model.uiState) {
        model.uiEvent.collect {
            if (it is GiftClubQrViewEvent.NavigateBack)
                navigateBack()
            if (it is GiftClubQrViewEvent.Navigate)
                navigate(it.navSources)
        }
    }

    // state.value is read here, so this composable recomposes on each new state and passes the
    // snapshot down.
    GiftClubQrScreen(state.value, model::onTriggerEvent)
}

@Composable
private fun GiftClubQrScreen(
    state: GiftClubQrViewState,
    onTriggerEvent: (GiftClubQrViewEvent) -> Unit
) {

    // The dialog sits over the content, which stays shown. isLoading, by contrast, hides the whole
    // list.
    if (state.loadingRefresh)
        DefactoLoadingDialog(isLoading = true)

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Remembered against onTriggerEvent, so NavHeaderBar gets the same lambda instance on each
        // recomposition while the handler does not change.
        val navigateBack = remember(onTriggerEvent) { { onTriggerEvent(GiftClubQrViewEvent.NavigateBack) } }
        NavHeaderBar(onBackClick = navigateBack, title = localRemote("giftclub.history.title"))

        if (!state.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), Alignment.TopStart) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        // The countdown's callback sends the same RerfreshQr event as the button
                        // below, so the model handles both refreshes the same way.
                        GiftClubCountDown(180) { onTriggerEvent(GiftClubQrViewEvent.RerfreshQr) }
                    }

                    item {
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    item {
                        Text(
                            textAlign = TextAlign.Center,
                            text = localRemote("gift.club.qr.desc").uppercase(),
                            fontFamily = heebo, fontWeight = FontWeight.Normal, fontSize = 16.sp,
                            color = localColorsPalette.current.blackDefault,
                        )
                    }

                    // The QR item is added only when state.qr is non-null. With no code, the
                    // description is followed straight by the spacer.
                    state.qr?.let { qr ->
                        item {
                            QrImageView(qr = qr)
                        }

                    }

                    item {
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    item {
                        Text(
                            textAlign = TextAlign.Center,
                            text = localRemote("refresh.qr.desc"),
                            fontFamily = heebo, fontWeight = FontWeight.Normal, fontSize = 16.sp,
                            color = localColorsPalette.current.blackDefault,
                        )
                    }

                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    item {
                        // The click is wrapped by safeClick before RerfreshQr is sent.
                        Button(
                            onClick = safeClick { onTriggerEvent(GiftClubQrViewEvent.RerfreshQr) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(38.dp),
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = localColorsPalette.current.blackDefault,
                                contentColor = localColorsPalette.current.white
                            ),
                        ) {
                            Text(
                                localRemote("refresh.qrcode").uppercase(),
                                textAlign = TextAlign.Center,
                                fontSize = 14.sp,
                                fontFamily = heebo,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }


                }

            }

        }

    }

}

@Preview
@Composable
private fun PreviewScreen() {
    // The default state and a no-op handler let the layout render with no view model or
    // navigation.
    GiftClubQrScreen(GiftClubQrViewState()) { }
}
