/*
 * Builds the combined login and register screen. The public entry point gets a Hilt view model and
 * collects its state. It also starts a coroutine that hands each one-off view-model event to the
 * caller's login-success callbacks. The private overload draws everything from a plain state
 * value: a header bar above two tabs. Both tabs get the same event sink, navigation callback and
 * back action. The system back button and the header's back arrow run one shared action. The
 * preview calls the private overload with a default state, so it needs no view model.
 */
package com.zenlelor.profile.container

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.TabbedContent
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.login.LoginScreen
import com.zenlelor.profile.register.RegisterScreen
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ContainerScreen(
    navigate: (destination: NavSources) -> Unit,
    navigateBack: () -> Unit,
    loginSuccessCheckout: (destination: NavSources) -> Unit,
    loginSuccessDFChat: (destination: NavSources) -> Unit,
    loginSuccessUserReview: (destination: NavSources) -> Unit,
    goPreviousTab: () -> Unit,
    loginSuccessFavorite: () -> Unit = { },
) {
    // The view model comes from the nearest view-model store owner, so recomposition keeps getting
    // the same instance and its state survives.
    val viewModel: SignContainerViewModel = hiltViewModel()
    // The State object is kept, not just its value, because the event collector needs to read the
    // latest state when an event arrives, not the state from when collection began.
    val state = viewModel.uiState.collectAsState()
    val events = viewModel.uiEvent

    // Keyed on the flow instance, so collection starts once and keeps running across
    // recompositions, and it is cancelled when this composable leaves the composition.
    LaunchedEffect(events) {
        viewModel.uiEvent.collect(
            ContainerScreenEventCollector(
                loginSuccessCheckout = loginSuccessCheckout,
                loginSuccessDFChat = loginSuccessDFChat,
                loginSuccessUserReview = loginSuccessUserReview,
                loginSuccessFavorite = loginSuccessFavorite,
                viewState = state
            )
        )
    }

    // Reading state.value here makes this function recompose on every state change and pass a
    // fresh snapshot to the stateless overload.
    ContainerScreen(
        viewState = state.value,
        onTriggerEvent = viewModel::onTriggerEvent,
        onNavigate = navigate,
        navigateBack = navigateBack,
        goPreviousTab = goPreviousTab
    )
}

/**
 * Stateless overload that takes everything as parameters, which lets the preview below render it
 * without Hilt.
 */
@Composable
private fun ContainerScreen(
    viewState: SignContainerViewState,
    onTriggerEvent: (SignContainerViewEvent) -> Unit,
    onNavigate: (destination: NavSources) -> Unit,
    navigateBack: () -> Unit,
    goPreviousTab: () -> Unit,
) {
    // This is read during composition so that the tab-click callback, which runs outside
    // composition, can still clear focus.
    val localFocusManager = LocalFocusManager.current
    // Back returns to the previous tab when the state asks for it, otherwise leaves the screen
    val onBackWithGuestWarning: () -> Unit = {
        if (viewState.shouldNavigatePreviousTab) goPreviousTab() else navigateBack()
    }
    // Registers the same action as the header's back arrow, so the system back button and the
    // on-screen arrow always behave the same way.
    BackHandler(onBack = onBackWithGuestWarning)
    Column(
        modifier = Modifier
            .baseScreen(isFullScreen = viewState.isFullScreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavHeaderBar(
            title = localRemote("account.loginregister"),
            onBackClick = onBackWithGuestWarning,
            titleStyle = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Index 0 is login and index 1 is register. The open tab comes only from
            // viewState.tabIndex, and a tab click here just clears focus without changing that
            // index.
            TabbedContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp),
                tabList = listOf(localRemote("login"), localRemote("register")),
                contentScreens = listOf(
                    {
                        // Login gets the full entry context: the origin flags, the cart JSON, the
                        // checkout variant, and the previous-tab flag with its callback.
                        LoginScreen(
                            onTriggerEvent,
                            onNavigate,
                            onBackWithGuestWarning,
                            viewState.isComeFromCheckout.safeGetFalse(),
                            viewState.isComeFromBasket.safeGetFalse(),
                            viewState.isLoginScreenWithGuest.safeGetTrue(),
                            viewState.shoppingCartCheckoutModelJson,
                            viewState.isComeFromDFChatDeepLink.safeGetFalse(),
                            viewState.isComeFromDFChat.safeGetFalse(),
                            viewState.isComeFromUserReviewDeepLink.safeGetFalse(),
                            viewState.isUnRatingsDeepLink,
                            viewState.newCheckOutVariant,
                            viewState.shouldNavigatePreviousTab,
                            goPreviousTab
                        )
                    },
                    {
                        // Register gets only the checkout and DFChat origin flags, so the cart and
                        // review context go only to the login tab.
                        RegisterScreen(
                            onTriggerEvent,
                            onNavigate,
                            onBackWithGuestWarning,

                            viewState.isComeFromCheckout.safeGetFalse(),
                            viewState.isComeFromDFChatDeepLink.safeGetFalse(),
                            viewState.isComeFromDFChat.safeGetFalse()
                        )
                    }
                ),
                initialTabIndex = viewState.tabIndex,
                onTabSelected = {
                    localFocusManager.clearFocus()
                },
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                )
            )
        }
    }
}

@Preview
@Composable
fun ContainerScreenPreview() {
    // Uses a default SignContainerViewState and no-op callbacks, so the preview shows the screen
    // with no view model.
    ContainerScreen(
        viewState = SignContainerViewState(),
        onTriggerEvent = { },
        onNavigate = { },
        navigateBack = { },
        goPreviousTab = { }
    )
}
