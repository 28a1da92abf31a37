/*
 * Builds the account screen in Compose: a stateful ProfileScreen wires a Hilt-provided
 * ProfileViewModel to lifecycle, permission, biometric and analytics hooks, and a stateless
 * ProfileScreen overload draws the content from a ProfileViewState. User actions flow up as
 * ProfileViewEvent values through model.onTriggerEvent. One-off effects come back on model.uiEvent
 * and are handled by a ProfileEventCollector. The modalState field of the state decides which
 * dialog, if any, is drawn over the content.
 */
package com.zenlelor.profile.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.BiometricAuthenticator
import com.zenlelor.OnResumeEffect
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.baseScreen
import com.zenlelor.chatbot.component.ChatBotButton
import com.zenlelor.components.MyText
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.popup.DialogButtons
import com.zenlelor.popup.SuccessDialog
import com.zenlelor.profile.login.dialog.FingerPrintDialog
import com.zenlelor.profile.profile.components.ProfileNavHeader
import com.zenlelor.profile.profile.viewModel.ProfileModalState
import com.zenlelor.profile.profile.viewModel.ProfileViewEvent
import com.zenlelor.profile.profile.viewModel.ProfileViewModel
import com.zenlelor.profile.profile.viewModel.ProfileViewState
import com.brirorel.brirorel.BriroRel
import timber.log.Timber

@Composable
fun ProfileScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
) {
    // Back presses are always intercepted and switch to the home tab instead of popping the back
    // stack.
    BackHandler(true) { changeTab(BottomBarItemsEnum.HOME.navigation) }
    val model: ProfileViewModel = hiltViewModel()
    val state = model.uiState.collectAsState()
    val context = LocalContext.current
    // Both casts require the hosting context to be a FragmentActivity; any other host throws
    // ClassCastException here.
    val activity = LocalContext.current as Activity
    val fragmentActivity = LocalContext.current as FragmentActivity
    val biometricAuthentication = BiometricAuthenticator(fragmentActivity)
    // This is a plain var rather than remembered state, so writing to it never causes
    // recomposition; its value is read through the lambda passed to ProfileEventCollector.
    var canUseFingerprint = biometricAuthentication.getBiometricCapabilities().canUseFingerprint

    // Biometric capability can change while the app is in the background, for example when a
    // fingerprint is enrolled, so it is read again on every resume and pushed to the view model.
    OnResumeEffect {
        canUseFingerprint = biometricAuthentication.getBiometricCapabilities().canUseFingerprint
        model.setCanUseFingerprint(canUseFingerprint)
    }

    // Keyed on Unit, so this runs once per entry into the composition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // The screen is reported under the name of the first Kotlin file on the call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        model.sendScreenEvent("Account Screen", className)
    }

    // The permission result is not handled here; it goes back to the view model as
    // OnCameraPermissionResult, and the view model decides the next state.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            model.onTriggerEvent(ProfileViewEvent.OnCameraPermissionResult(isGranted))
        }
    )

    // The effect restarts whenever the flag changes and requests the camera permission only on a
    // change to true. A flag that stays true does not cause a second request.
    LaunchedEffect(state.value.shouldShowCameraPermissionRequest) {
        if (state.value.shouldShowCameraPermissionRequest) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    // The view model is refreshed on every entry. Data loading and the update check run only while
    // the state still reports isInit, and isInit is read after refreshProfile has returned.
    LaunchedEffect(Unit) {
        model.refreshProfile()

        if (state.value.isInit) {
            model.loadData("7440255F-BC4C-4434-A5C2-A946E9A7B3DF")
            model.checkForUpdate()
        }

        val drawable = ContextCompat.getDrawable(context, R.drawable.home_defacto_logo)
        // BriroRel is initialized only when the view model returns a non-null config built from
        // the logo drawable. A null config skips initialization.
        model.getBriroRelConfig(iconImage = drawable)?.let { config ->
            BriroRel.initialize(config, model.briroRelListener())
        }
    }

    // Collection lasts as long as this composition. The collector reads the fingerprint flag
    // through a lambda, so after a resume it sees the value written by OnResumeEffect rather than
    // the value from when collection started.
    LaunchedEffect(model.uiEvent) {
        model.uiEvent.collect(
            ProfileEventCollector(
                // A tab's own screen (favourites from the menu) opens as that tab, so going back returns here.
                { route -> if (BottomBarItemsEnum.entries.any { it.navigation == route }) changeTab(route) else navigate(route) },
                context,
                launcher,
                model,
                activity,
                { canUseFingerprint },
                biometricAuthentication,
                state
            )
        )
    }

    // The stateless overload receives only the state snapshot, the Deha flag and an event
    // callback, which keeps it free of the view model.
    Box(modifier = Modifier.baseScreen()) {
        ProfileScreen(viewState = state.value,
            shouldShowDeha = model.shouldShowDeha,
            onTriggerEvent = { viewEvent -> model.onTriggerEvent(viewEvent) })
    }

    // At most one of the two dialogs can be shown, because each is tied to a different modalState
    // value.
    if (state.value.modalState == ProfileModalState.FingerPrintDialog) {
        FingerPrintDialog(onEvent = { model.onTriggerEvent(ProfileViewEvent.BiometricAuthentication) }, onDismiss = { model.onDismissAndLoginDialog() }, isFromLogin = false)
    }

    // Both the close button and an outside dismissal call onDismissDialog. The fingerprint dialog
    // instead uses onDismissAndLoginDialog.
    if (state.value.modalState == ProfileModalState.FingerPrintSuccessDialog) {
        SuccessDialog(
            dialogContent = {
                LazyColumn {
                    item { Spacer(modifier = Modifier.height(16.dp)) }

                    item {
                        // The text is a localization key resolved because isLocalRemote is true,
                        // not literal copy.
                        MyText(
                            modifier = Modifier.fillMaxWidth(),
                            isLocalRemote = true,
                            text = "profile.fingerprintLoginAutoEnableMessage",
                            alignment = TextAlign.Center,
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                lineHeight = 16.sp,
                                color = Color(0xff1d1d1d),
                                fontFamily = FontFamily.Default,
                                fontWeight = FontWeight.Normal
                            ),
                            maxDynamicText = 2,
                        )
                    }
                }
            },
            buttonsContent = {
                DialogButtons(
                    secondaryText = localRemote("common.close"),
                    onSecondaryClick = { model.onDismissDialog() })
            },
            onDismiss = {
                model.onDismissDialog()
            }
        )
    }
}

/**
 * Renders the state without side effects. Every interaction is reported through onTriggerEvent, so
 * it can be previewed or tested with a fixed ProfileViewState.
 */
@Composable
fun ProfileScreen(
    viewState: ProfileViewState,
    shouldShowDeha: Boolean,
    onTriggerEvent: (ProfileViewEvent) -> Unit
) {
    // isInit counts as loading, so until initialization finishes only a centered spinner is shown
    // and none of the content sections are composed.
    if (viewState.isLoading || viewState.isInit) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else {
        Box(contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xFFF8F8F9)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ProfileNavHeader(viewState, onTriggerEvent)
                // The LazyColumn fills the space below the header, and the header stays fixed
                // while the sections scroll.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = 8.dp
                        ),
                ) {
                    item {
                        ProfileScreenItem1(
                            viewState = viewState,
                            onEvent = onTriggerEvent
                        )
                    }
                    item {
                        ProfileScreenItem2(
                            onEvent = onTriggerEvent,
                            viewState = viewState
                        )
                    }
                    // This section is added only when the state's showHorizantalMenuRow check
                    // passes. Otherwise the list has one item fewer.
                    if (viewState.showHorizantalMenuRow()) {
                        item {
                            ProfileScreenItem3(
                                onEvent = onTriggerEvent,
                                viewState = viewState
                            )
                        }
                    }
                    // Visibility here comes from the view model's shouldShowDeha and not from
                    // viewState, so a change to it reaches this overload only when the caller
                    // recomposes.
                    if (shouldShowDeha) {
                        item {
                            ProfileScreenItem4(
                                viewState = viewState,
                                onEvent = onTriggerEvent
                            )
                        }
                    }
                    item {
                        ProfileScreenItem5(
                            onEvent = onTriggerEvent,
                            viewState = viewState
                        )
                    }
                }
            }
            // Placed in the outer Box rather than the Column, so it floats over the list at the
            // bottom end instead of scrolling with it.
            ChatBotButton(
                model = viewState.cultureModel,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
            ) {
                // The chatbot route is built from viewState.name and viewState.token,
                // and it is sent as a Navigate event rather than by navigating
                // directly.
                onTriggerEvent.invoke(
                    ProfileViewEvent.Navigate(
                        NavSources.NavChatBotScreen(
                            name = viewState.name,
                            token = viewState.token
                        )
                    )
                )
            }
        }
    }
}
