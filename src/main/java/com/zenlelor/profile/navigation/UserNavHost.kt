/*
 * Registers the account, login, address, order, gift club, scan-and-go, web content and chat bot
 * destinations of the user area on a NavGraphBuilder, one type-safe composable entry per route
 * class. Every entry builds its screen and turns the screen's callbacks into moves on the shared
 * activeController. Callers supply the cross-tab actions: going back, switching tabs, resetting
 * the host and returning to the previous tab. Results go back to earlier screens through
 * savedStateHandle under "ADDRESS_ID_KEY". The private getCurrentSelectedTab helper finds the tab
 * that owns the current back stack for the review screen's cart action.
 */
package com.zenlelor.profile.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zenlelor.base.enterEnd
import com.zenlelor.base.enterScale
import com.zenlelor.base.enterStart
import com.zenlelor.base.exitEnd
import com.zenlelor.base.exitScale
import com.zenlelor.base.exitStart
import com.zenlelor.chatbot.ChatBotScreen
import com.zenlelor.chatbot.help.ChatBotHelpScreen
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.navigation.NavSources.NavAccountSettingsScreen
import com.zenlelor.navigation.NavSources.NavAddressFormScreen
import com.zenlelor.navigation.NavSources.NavAddressInformationScreen
import com.zenlelor.navigation.NavSources.NavAddressInformationScreenCheckout
import com.zenlelor.navigation.NavSources.NavChangePasswordScreen
import com.zenlelor.navigation.NavSources.NavChatBotHelpScreen
import com.zenlelor.navigation.NavSources.NavChatBotScreen
import com.zenlelor.navigation.NavSources.NavCheckoutDeliveryScreen
import com.zenlelor.navigation.NavSources.NavCheckoutPreviewScreen
import com.zenlelor.navigation.NavSources.NavCheckoutScreen
import com.zenlelor.navigation.NavSources.NavContactUsScreen
import com.zenlelor.navigation.NavSources.NavDeleteAccountScreen
import com.zenlelor.navigation.NavSources.NavETicketScreen
import com.zenlelor.navigation.NavSources.NavForgotPasswordScreen
import com.zenlelor.navigation.NavSources.NavGiftClubAccountScreen
import com.zenlelor.navigation.NavSources.NavGiftClubHistoryScreen
import com.zenlelor.navigation.NavSources.NavGiftClubMainScreen
import com.zenlelor.navigation.NavSources.NavGiftClubMemberCampaigns
import com.zenlelor.navigation.NavSources.NavGiftClubQr
import com.zenlelor.navigation.NavSources.NavGuestLoginScreen
import com.zenlelor.navigation.NavSources.NavGuestOrderDetail
import com.zenlelor.navigation.NavSources.NavGuestOrderSendSmsScreen
import com.zenlelor.navigation.NavSources.NavGuestWithAddressScreen
import com.zenlelor.navigation.NavSources.NavLoginRegisterScreen
import com.zenlelor.navigation.NavSources.NavLoginRegisterScreenAnimated
import com.zenlelor.navigation.NavSources.NavMyStyles
import com.zenlelor.navigation.NavSources.NavNotifications
import com.zenlelor.navigation.NavSources.NavOfflineOrderDetail
import com.zenlelor.navigation.NavSources.NavOrderCancel
import com.zenlelor.navigation.NavSources.NavOrderDetail
import com.zenlelor.navigation.NavSources.NavOrderFormScreen
import com.zenlelor.navigation.NavSources.NavOrderListScreen
import com.zenlelor.navigation.NavSources.NavOrderNearbyStoresScreen
import com.zenlelor.navigation.NavSources.NavOrderQrScreen
import com.zenlelor.navigation.NavSources.NavOrderRefund
import com.zenlelor.navigation.NavSources.NavOrderUpdateAddress
import com.zenlelor.navigation.NavSources.NavOrderWebContentScreen
import com.zenlelor.navigation.NavSources.NavPaymentInfo
import com.zenlelor.navigation.NavSources.NavPersonalInformationScreen
import com.zenlelor.navigation.NavSources.NavProfileScreen
import com.zenlelor.navigation.NavSources.NavResetPasswordScreen
import com.zenlelor.navigation.NavSources.NavRewardPoints
import com.zenlelor.navigation.NavSources.NavSavedCards
import com.zenlelor.navigation.NavSources.NavScanAndGoAddToCartResultScreen
import com.zenlelor.navigation.NavSources.NavScanAndGoProductResultScreen
import com.zenlelor.navigation.NavSources.NavScanAndGoScanProductHostScreen
import com.zenlelor.navigation.NavSources.NavScanAndGoScanStoreScreen
import com.zenlelor.navigation.NavSources.NavScanAndGoStartScreen
import com.zenlelor.navigation.NavSources.NavScanAndGoStoreResultScreen
import com.zenlelor.navigation.NavSources.NavShoppingCartScreen
import com.zenlelor.navigation.NavSources.NavUserReviewScreen
import com.zenlelor.navigation.NavSources.NavWebContentScreen
import com.zenlelor.navigation.NavSources.NavWebContentScreenWithoutAnimation
import com.zenlelor.profile.addressform.AddressFormScreen
import com.zenlelor.profile.addressinformation.AddressInformationScreen
import com.zenlelor.profile.changepassword.ChangePasswordScreen
import com.zenlelor.profile.contactus.ContactUsScreen
import com.zenlelor.profile.contactus.components.ContactUsUploadImage
import com.zenlelor.profile.container.ContainerScreen
import com.zenlelor.profile.deleteaccount.DeleteAccountScreen
import com.zenlelor.profile.forgotpassword.ForgotPasswordScreen
import com.zenlelor.profile.giftClub.GiftClubAccountMenuScreen
import com.zenlelor.profile.giftClub.GiftClubHistoryScreen
import com.zenlelor.profile.giftClub.GiftClubMainScreen
import com.zenlelor.profile.giftClub.GiftClubMemberCampaignsScreen
import com.zenlelor.profile.giftClub.GiftClubQrScreen
import com.zenlelor.profile.guestlogin.GuestLoginScreen
import com.zenlelor.profile.guestorder.GuestOrderSendSmsScreen
import com.zenlelor.profile.guestwithaddress.GuestWithAddressScreen
import com.zenlelor.profile.mystyles.MyStylesScreen
import com.zenlelor.profile.notifications.NotificationsScreen
import com.zenlelor.profile.orders.cancel.OrderCancelScreen
import com.zenlelor.profile.orders.detail.OrderDetailScreen
import com.zenlelor.profile.orders.form.OrderFormScreen
import com.zenlelor.profile.orders.guestdetail.GuestOrderDetailScreen
import com.zenlelor.profile.orders.list.OrderListScreen
import com.zenlelor.profile.orders.nearbystores.OrderNearbyStoresScreen
import com.zenlelor.profile.orders.offlinedetail.ETicketScreen
import com.zenlelor.profile.orders.offlinedetail.OfflineOrderDetailScreen
import com.zenlelor.profile.orders.qr.OrderQrScreen
import com.zenlelor.profile.orders.refund.OrderRefundScreen
import com.zenlelor.profile.orders.updateaddress.OrderUpdateAddressScreen
import com.zenlelor.profile.orders.webcontent.OrderWebContentScreen
import com.zenlelor.profile.paymentinfo.PaymentInfoScreen
import com.zenlelor.profile.paymentinfo.rewardpoint.RewardPointScreen
import com.zenlelor.profile.paymentinfo.savedcards.SavedCardScreen
import com.zenlelor.profile.personalinformation.PersonalInformationScreen
import com.zenlelor.profile.profile.ProfileScreen
import com.zenlelor.profile.profilemenu.AccountSettingsScreen
import com.zenlelor.profile.resetpassword.ResetPasswordScreen
import com.zenlelor.profile.reviews.UserReviewScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoAddToCartResultScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoProductResultScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoScanProductHostScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoScanStoreScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoStartScreen
import com.zenlelor.profile.scanandgo.screens.ScanAndGoStoreResultScreen
import com.zenlelor.profile.webcontent.WebContentScreen

/**
 * Only declares destinations and navigates nothing by itself, so it must run inside a NavHost
 * builder whose controller is activeController. Moves inside the stack call activeController
 * directly. Moves that leave the stack, such as going back, switching tabs, logging out or
 * returning to the previous tab, go through the caller's lambdas. disableAnimations is passed to
 * every enterStart, exitEnd, enterScale and similar transition helper, but not to the fixed slide
 * on the animated web content entry.
 */
fun NavGraphBuilder.userNavHost(
    activeController: NavHostController,
    disableAnimations: Boolean,
    navigateBack: () -> Unit,
    changeTab: (NavSources) -> Unit,
    resetNavHost: () -> Unit,
    goPreviousTab: () -> Unit
) {
    // Sets no transitions, so the NavHost's defaults apply. The screen gets changeTab unchanged so
    // it can switch tabs without touching this stack.
    composable<NavProfileScreen> {
        ProfileScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = changeTab
        )
    }

    /* / _ _ _ _  Profile Start _ _ _ _ _ / */
    composable<NavAccountSettingsScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // Gets resetNavHost so that actions such as logging out can rebuild the whole host rather
        // than only pop screens.
        AccountSettingsScreen(
            onNavigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = navigateBack,
            resetNavigation = resetNavHost
        )
    }

    // Same container and callbacks as the plain NavLoginRegisterScreen entry, plus slide
    // transitions. The only callback that differs is loginSuccessDFChat.
    composable<NavLoginRegisterScreenAnimated>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // loginSuccessUserReview pops the login container before navigating, so pressing back from the
        // next screen skips the login screen. loginSuccessFavorite reuses the caller's navigateBack.
        ContainerScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            loginSuccessFavorite = navigateBack,
            loginSuccessUserReview = { route ->
                activeController.popBackStack()
                activeController.safeNavigate(route)
            },
            loginSuccessCheckout = { route ->
                activeController.navigate(route) {
                    // popUpTo keeps the cart entry itself (inclusive defaults to false) and
                    // removes everything above it. Back from the checkout route then lands on the
                    // cart.
                    popUpTo(NavShoppingCartScreen)
                }
            },
            loginSuccessDFChat = { route ->
                activeController.safeNavigate(route) {
                    // This pop-then-navigate pair is passed as the trailing block of safeNavigate,
                    // not run directly. The plain login entry runs the same two calls straight
                    // from the callback.
                    activeController.popBackStack()
                    activeController.safeNavigate(route)
                }
            },
            goPreviousTab = goPreviousTab,
            navigateBack = { activeController.popBackStack() }
        )
    }

    // Registered without transitions. Its loginSuccessDFChat pops the container and then
    // navigates directly.
    composable<NavLoginRegisterScreen> {
        ContainerScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            loginSuccessFavorite = navigateBack,
            loginSuccessUserReview = { route ->
                activeController.popBackStack()
                activeController.safeNavigate(route)
            },
            loginSuccessCheckout = { route ->
                activeController.navigate(route) {
                    popUpTo(NavShoppingCartScreen)
                }
            },
            loginSuccessDFChat = { route ->
                activeController.popBackStack()
                activeController.safeNavigate(route)
            },
            goPreviousTab = goPreviousTab,
            navigateBack = { activeController.popBackStack() }
        )
    }

    composable<NavGuestLoginScreen> {
        // The checkout callback's string argument, named route, is passed as the orderId of
        // NavCheckoutScreen. Every exit here trims the stack down to a known root so back does not
        // return to guest login.
        GuestLoginScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            onGuestLoginSuccessCheckout = { route ->
                activeController.navigate(NavCheckoutScreen(shoppingCartCheckoutModelJson = route)) {
                    // Removes everything above the cart, for example guest login and whatever led
                    // to it, so back from checkout returns to the cart.
                    popUpTo(NavShoppingCartScreen)
                }
            },
            onGuestLoginSuccessProfile = {
                activeController.navigate(BottomBarItemsEnum.PROFILE.navigation) {
                    // Clears every screen stacked above the existing profile tab root before the
                    // profile destination is navigated to.
                    popUpTo(BottomBarItemsEnum.PROFILE.navigation)
                }
            },
            onGuestLoginSuccessBasket = {
                activeController.navigate(NavShoppingCartScreen) {
                    // Navigates to the cart after trimming to any existing cart entry, so the
                    // guest flow screens above it are removed.
                    popUpTo(NavShoppingCartScreen)
                }
            },
            navigateBack = navigateBack
        )
    }

    composable<NavGuestWithAddressScreen> {
        // Unlike most entries, onNavigate calls activeController.navigate directly rather than
        // safeNavigate.
        GuestWithAddressScreen(
            onNavigateBack = navigateBack,
            onNavigate = {
                activeController.navigate(it)
            },
            onGuestWithAddressSuccess = { route ->
                activeController.navigate(NavCheckoutDeliveryScreen(shoppingCartCheckoutModelJson = route)) {
                    // The returned string is used as the orderId of NavCheckoutDeliveryScreen, and
                    // the stack is trimmed to the cart first.
                    popUpTo(NavShoppingCartScreen)
                }
            },

            )
    }

    composable<NavForgotPasswordScreen> {
        ForgotPasswordScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack
        )
    }

    composable<NavResetPasswordScreen> {
        // navigateHome first pops the profile tab root inclusively, so no part of the profile
        // stack stays behind. Only then does it switch to HOME, leaving the user on the home tab.
        ResetPasswordScreen(
            navigate = { activeController.safeNavigate(it) },
            changeTab = changeTab,
            navigateBack = navigateBack,
            navigateHome = {
                activeController.popBackStack(
                    route = BottomBarItemsEnum.PROFILE.navigation,
                    inclusive = true
                )
                changeTab(BottomBarItemsEnum.HOME.navigation)
            }
        )
    }

    // Uses enterEnd and exitStart for both push and pop, unlike the enterStart/exitEnd pairing
    // most entries use.
    composable<NavChangePasswordScreen>(
        enterTransition = { enterEnd(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        ChangePasswordScreen(
            navigate = { activeController.safeNavigate(it) },
            changeTab = changeTab,
            navigateBack = navigateBack,
            popBack = {
                activeController.navigate(it) {
                    // With inclusive set, any existing entry for the target route and everything
                    // above it are removed before the new one is pushed, so the target is
                    // recreated fresh. If the route is not on the stack, nothing is popped.
                    popUpTo(it) {
                        inclusive = true
                    }
                }
            },
            onChangeSuccess = {
                activeController.navigate(
                    NavLoginRegisterScreen()
                ) {
                    // A fresh login container replaces every screen above the profile root, which
                    // stays as the entry back returns to.
                    popUpTo(BottomBarItemsEnum.PROFILE.navigation)
                }
            }
        )
    }

    composable<NavPersonalInformationScreen> {
        PersonalInformationScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack
        )
    }

    composable<NavMyStyles> {
        MyStylesScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack
        )
    }

    composable<NavGiftClubAccountScreen> {
        // The only forward move offered is to the QR screen.
        GiftClubAccountMenuScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack
        )
    }

    composable<NavDeleteAccountScreen>(
        enterTransition = { enterEnd(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        // logout reuses resetNavHost, the same reset the account settings screen gets.
        DeleteAccountScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = {
                navigateBack()
            },
            resetNavHost = resetNavHost
        )
    }

    composable<NavAddressInformationScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // Profile variant. remember keeps one wrapper lambda per navigateBack instance across
        // recompositions. The wrapper ignores any address id the screen reports, so nothing is
        // written for the previous screen; only the checkout variant below forwards it.
        AddressInformationScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = remember(navigateBack) { { navigateBack() } },
            isFromCheckout = false
        )
    }

    composable<NavAddressInformationScreenCheckout>(
        enterTransition = { enterScale(disableAnimations) },
        popExitTransition = { exitScale(disableAnimations) }
    ) {
        // Checkout variant. The chosen addressId is written into the previous entry's
        // savedStateHandle before navigateBack runs. The order matters because
        // previousBackStackEntry is read from the current stack, and after the pop it would point
        // at a different entry.
        AddressInformationScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = { addressId ->
                activeController.previousBackStackEntry?.savedStateHandle?.set(
                    "ADDRESS_ID_KEY",
                    addressId
                )
                navigateBack()
            },
            isFromCheckout = true
        )
    }

    // Example: stack [cart, CheckoutPreview, AddressInformationCheckout, AddressForm] with
    // redirectToCheckout true and id "a1". NavCheckoutScreen is not found, so the preview entry is
    // found, gets "a1", and is popped back to, skipping the address list. When redirectToCheckout
    // is false, or the id is null or empty, the else branch runs.
    composable<NavAddressFormScreen> {
        AddressFormScreen(navigateBack = { addressId, redirectToCheckout ->
            // Hand the address to the nearest checkout step on the back stack, otherwise to the previous screen
            if (redirectToCheckout && !addressId.isNullOrEmpty()) {
                // getBackStackEntry throws IllegalArgumentException when no entry of that route is
                // on the stack. The catch turns that into null so the next candidate can be tried.
                val navNavCheckoutBackStackEntry =
                    try {
                        activeController.getBackStackEntry<NavCheckoutScreen>()
                    } catch (e: IllegalArgumentException) {
                        null
                    }

                // The let block ends with popBackStack's non-null Boolean, so the elvis run block
                // runs only when the entry is missing, not when popping fails.
                navNavCheckoutBackStackEntry?.let {
                    navNavCheckoutBackStackEntry.savedStateHandle["ADDRESS_ID_KEY"] = addressId

                    // Passing false keeps the checkout entry and removes every screen above it,
                    // including this form and any address list. The checkout entry then reads
                    // ADDRESS_ID_KEY from its savedStateHandle.
                    activeController.popBackStack<NavCheckoutScreen>(false)
                } ?: kotlin.run {
                    // Second choice: the checkout preview entry, checked only when no
                    // NavCheckoutScreen entry exists.
                    val navNavCheckoutPreviewBackStackEntry =
                        try {
                            activeController.getBackStackEntry<NavCheckoutPreviewScreen>()
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    navNavCheckoutPreviewBackStackEntry?.let {
                        navNavCheckoutPreviewBackStackEntry.savedStateHandle["ADDRESS_ID_KEY"] =
                            addressId

                        activeController.popBackStack<NavCheckoutPreviewScreen>(false)
                    } ?: kotlin.run {
                        // Last checkout step tried. If none of the three steps is on the stack,
                        // the id goes to whatever screen sits directly below.
                        val navNavCheckoutDeliveryBackStackEntry =
                            try {
                                activeController.getBackStackEntry<NavCheckoutDeliveryScreen>()
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        navNavCheckoutDeliveryBackStackEntry?.let {
                            navNavCheckoutDeliveryBackStackEntry.savedStateHandle["ADDRESS_ID_KEY"] =
                                addressId

                            activeController.popBackStack<NavCheckoutDeliveryScreen>(false)
                        } ?: kotlin.run {
                            // Fallback when no checkout step is on the stack. The result is
                            // delivered like a normal back.
                            activeController.previousBackStackEntry?.savedStateHandle?.set(
                                "ADDRESS_ID_KEY",
                                addressId
                            )
                            navigateBack()
                        }
                    }
                }
            } else {
                // Also runs when addressId is null, so a null value is written under the key and
                // replaces any earlier id.
                activeController.previousBackStackEntry?.savedStateHandle?.set(
                    "ADDRESS_ID_KEY",
                    addressId
                )
                navigateBack()
            }
        })
    }

    composable<NavScanAndGoStartScreen> {
        // Every scan-and-go screen's closeScreen pops NavScanAndGoStartScreen inclusively.
        // That removes the whole flow at once and lands on whichever entry sat below the start
        // screen.
        ScanAndGoStartScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack,
            closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            }
        )
    }

    // Trailing commas here and in the callbacks below have no effect.
    composable<NavScanAndGoScanStoreScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) },
    ) {
        ScanAndGoScanStoreScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack,
            closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            },
        )
    }

    composable<NavScanAndGoStoreResultScreen> {
        ScanAndGoStoreResultScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack,
            closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            },
        )
    }

    // Only pop transitions are set, so pushing this screen uses the NavHost default enter
    // transition.
    composable<NavScanAndGoScanProductHostScreen>(
        popEnterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        ScanAndGoScanProductHostScreen(
            navigate = { activeController.safeNavigate(it) },
            changeTab = remember(changeTab) { { changeTab(it) } },
            navigateBack = navigateBack,
            closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            },
        )
    }

    composable<NavScanAndGoProductResultScreen>(
        popEnterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // popBack does not navigate forward. It pops the stack
        // inclusively to the route passed in as url, removing that entry and everything above it.
        ScanAndGoProductResultScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack,
            popBack = { url ->
                activeController.popBackStack(
                    url,
                    inclusive = true,
                )
            }, closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            },
        )
    }

    composable<NavScanAndGoAddToCartResultScreen> {
        // popBack passes its flag as popBackStack's inclusive argument, so the screen
        // decides whether the destination entry itself is removed too.
        ScanAndGoAddToCartResultScreen(
            navigate = { activeController.safeNavigate(it) },
            navigateBack = navigateBack,
            popBack = { destination, popUp ->
                activeController.popBackStack(destination, popUp)
            },
            closeScreen = {
                activeController.popBackStack<NavScanAndGoStartScreen>(inclusive = true)
            }
        )
    }

    // A fixed 200 ms slide from a 1000 px horizontal offset, used for both push and pop-enter. It
    // ignores disableAnimations.
    composable<NavWebContentScreen>(
        enterTransition = { slideInHorizontally(tween(200), initialOffsetX = { 1000 }) },
        popEnterTransition = { slideInHorizontally(tween(200), initialOffsetX = { 1000 }) },
    ) {
        WebContentScreen(
            navigateBack = {
                navigateBack()
            }
        )
    }

    // Same screen with no transitions declared, so the NavHost defaults apply.
    composable<NavWebContentScreenWithoutAnimation> {
        WebContentScreen(navigateBack = {
            navigateBack()
        })
    }

    composable<NavContactUsScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popEnterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        ContactUsScreen(
            navigateBack = { navigateBack() },
            navigate = { route ->
                activeController.safeNavigate(route)
            }
        )
    }

    // Referenced through NavSources directly because the name ContactUsUploadImage is also the
    // imported composable.
    composable<NavSources.ContactUsUploadImage> {
        ContactUsUploadImage(
            navigateBack = navigateBack,
            navigate = { route ->
                activeController.safeNavigate(route)
            }
        )
    }

    /* _ _ _ _  Profile End _ _ _ _ _ */

    /* _ _ _ _  Other Screens Start _ _ _ _ _ */
    composable<NavUserReviewScreen> {
        // Collects the controller's current top entry as state, so this block recomposes on every
        // back stack change and passes that entry as parentBackStackEntry.
        val navUserReviewBackStackEntry =
            activeController.currentBackStackEntryAsState()
        UserReviewScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = changeTab,
            navigateBack = navigateBack,
            continueShopping = {
                activeController.getCurrentSelectedTab().also {
                    // Example: if the stack holds the PROFILE root, getCurrentSelectedTab returns
                    // PROFILE. The stack is popped back to that root, keeping the root.
                    activeController.popBackStack(it.navigation, false)
                    // The tab switches to HOME only after the previous tab has been trimmed to its
                    // root.
                    changeTab(BottomBarItemsEnum.HOME.navigation)
                    // Pops to the HOME root while keeping it. The first pop and this one both act
                    // on the same captured activeController.
                    activeController.popBackStack(BottomBarItemsEnum.HOME.navigation, false)
                }
            },
            backStackEntry = navUserReviewBackStackEntry.value
        )
    }

    composable<NavGuestOrderSendSmsScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // Gets only forward navigation and back; no tab switching.
        GuestOrderSendSmsScreen(
            onNavigate = { activeController.safeNavigate(it) },
            onBack = navigateBack
        )
    }
    composable<NavGiftClubMainScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // The screen's back action is the caller's plain navigateBack.
        GiftClubMainScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = navigateBack
        )
    }
    composable<NavGiftClubHistoryScreen> {
        // History screen takes only a back action.
        GiftClubHistoryScreen(navigateBack = { navigateBack() })
    }
    // The isProfile argument decides where back goes from the order list.
    composable<NavOrderListScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) { backStackEntry ->
        OrderListScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = { changeTab(it) },
            navigateBack = {
                backStackEntry.arguments?.getBoolean("isProfile").safeGetFalse().let {
                    // Bundle.getBoolean yields false when the key is missing; the value is null
                    // only when there is no arguments bundle, and that Boolean? goes through
                    // safeGetFalse.
                    if (it) {
                        // Opened from profile: pops to the profile tab root while keeping it, so
                        // every screen stacked on the order list path is removed, not just one.
                        activeController.popBackStack(
                            route = BottomBarItemsEnum.PROFILE.navigation,
                            inclusive = false
                        )
                    } else {
                        // Otherwise a normal single step back through the caller.
                        navigateBack()
                    }
                }
            }
        )
    }

    composable<NavOrderDetail> {
        // Order detail and guest order detail get the same three callbacks.
        OrderDetailScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = { changeTab(it) },
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavGuestOrderDetail> {
        GuestOrderDetailScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            changeTab = { changeTab(it) },
            navigateBack = {
                navigateBack()
            }
        )
    }
    // Unlike most entries it also sets exitTransition, so pushing another screen on top uses
    // exitEnd too.
    composable<NavNotifications>(
        enterTransition = { enterStart(disableAnimations) },
        exitTransition = { exitEnd(disableAnimations) },
        popEnterTransition = {
            enterStart(disableAnimations)
        },
        popExitTransition = {
            exitEnd(disableAnimations)
        }
    ) {
        NotificationsScreen(
            navigateBack = {
                navigateBack()
            },
            navigate = {
                activeController.safeNavigate(it)
            }
        )
    }
    composable<NavGiftClubQr>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        GiftClubQrScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavOrderCancel> {
        // popBack pops inclusively to the given route with saveState false, so
        // the removed entries' state is dropped and cannot be restored later.
        OrderCancelScreen(
            navigateBack = { navigateBack() },
            popBack = {
                activeController.popBackStack(
                    it,
                    inclusive = true,
                    saveState = false
                )
            })
    }

    composable<NavOrderRefund> {
        OrderRefundScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = {
                navigateBack()
            }
        )
    }

    // popExitTransition uses exitStart where the other enterStart entries use exitEnd.
    composable<NavPaymentInfo>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        PaymentInfoScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavSavedCards>(
        enterTransition = { enterEnd(disableAnimations) },
        exitTransition = { exitStart(disableAnimations) },
        popEnterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        // Saved cards can only switch tabs or go back.
        SavedCardScreen(
            changeTab = { changeTab(it) },
            navigateBack = navigateBack
        )
    }

    composable<NavRewardPoints>(
        enterTransition = { enterStart(disableAnimations) },
        exitTransition = { exitEnd(disableAnimations) },
        popEnterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        RewardPointScreen(
            navigateBack = { navigateBack() }
        )
    }

    composable<NavChatBotScreen> {
        // Chat bot can navigate onward, while the help screen below only goes back.
        ChatBotScreen(
            navigate = { route ->
                activeController.safeNavigate(route)
            },
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavChatBotHelpScreen> {

        ChatBotHelpScreen(
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavOrderFormScreen> {
        // navigateBack is passed positionally as the screen's first parameter; the same holds for
        // the nearby stores, web content and member campaign screens below.
        OrderFormScreen(navigateBack)
    }

    composable<NavOrderUpdateAddress>(
        enterTransition = { enterEnd(disableAnimations) },
        popExitTransition = { exitStart(disableAnimations) }
    ) {
        // The screen's back parameter receives the caller's navigateBack.
        OrderUpdateAddressScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = navigateBack
        )
    }

    composable<NavOrderNearbyStoresScreen> {
        OrderNearbyStoresScreen(navigateBack)
    }

    composable<NavOrderWebContentScreen> {
        OrderWebContentScreen(navigateBack)
    }

    composable<NavGiftClubMemberCampaigns>(
        enterTransition = { enterStart(disableAnimations) },
        exitTransition = { exitEnd(disableAnimations) },
        popEnterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        GiftClubMemberCampaignsScreen(navigateBack)
    }

    composable<NavOfflineOrderDetail> {
        OfflineOrderDetailScreen(
            navigate = {
                activeController.safeNavigate(it)
            },
            navigateBack = {
                navigateBack()
            }
        )
    }

    composable<NavETicketScreen> {
        // Each also returns its receiver, so the nesting only names the three argument strings.
        // Any of them is null when missing or when there is no arguments bundle, and they reach
        // ETicketScreen unchanged.
        it.arguments?.getString("barcodeBase64").also { barcodeBase64 ->
            it.arguments?.getString("qrCodeBase64").also { qrCodeBase64 ->
                it.arguments?.getString("orderNumber").also { orderNumber ->
                    ETicketScreen(
                        navigateBack = {
                            navigateBack()
                        },
                        barcodeBase64 = barcodeBase64,
                        qrBase64 = qrCodeBase64,
                        text = orderNumber
                    )
                }
            }
        }
    }

    composable<NavOrderQrScreen>(
        enterTransition = { enterStart(disableAnimations) },
        popExitTransition = { exitEnd(disableAnimations) }
    ) {
        // A missing orderIndexBase64, or missing arguments, becomes an empty string through
        // orEmpty.
        it.arguments?.getString("orderIndexBase64").also { orderIndex ->
            OrderQrScreen(
                orderIndexBase64 = orderIndex.orEmpty(),
                navigateBack = {
                    navigateBack()
                }
            )
        }
    }

}


/**
 * Finds which tab owns the current back stack. Entries are checked in declaration order with HOME
 * skipped, and the first tab whose route class appears anywhere on the stack wins. Example: stack
 * [home root, profile root, order list] returns PROFILE, as long as the profile root's route
 * string contains PROFILE's class name.
 */
private fun NavHostController.getCurrentSelectedTab(): BottomBarItemsEnum {
    for(tab in BottomBarItemsEnum.entries) {
        // HOME is skipped here and used only as the fallback at the end, so it is returned only
        // when no other tab matches.
        if (tab == BottomBarItemsEnum.HOME) continue
        // Takes the canonical class name of the tab's route object. The comparison is a substring
        // match, so one route name containing another also matches. A null canonical name, as for
        // local or anonymous classes, skips the lookup and leaves null.
        val firstOrNull = tab.navigation::class.java.canonicalName?.let { route ->
            this.currentBackStack.value.firstOrNull { entry ->
                entry.destination.route?.contains(route)?:false
            }
        }
        // Returns at the first tab with any match, even if a later tab's route sits higher on the
        // stack.
        if (firstOrNull != null) return tab
    }
    // Also returned when the back stack is empty.
    return BottomBarItemsEnum.HOME
}
