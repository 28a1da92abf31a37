/*
 * Registers the checkout destinations on a Compose navigation graph, each keyed by a type-safe
 * NavSources route and rendering one screen. Every screen gets lambdas that capture the shared
 * activeController: forward moves go through safeNavigate, and backward moves use the host's
 * navigateBack or targeted popBackStack calls. Picker screens return their choice by writing keys
 * into the previous back stack entry's savedStateHandle before popping, so the screen beneath must
 * read the same key names. Tab switches go through the host's changeTab, and several callbacks
 * call it before popping so the tab and the stack change together.
 */
package com.zenlelor.checkout.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zenlelor.base.enterStart
import com.zenlelor.base.exitEnd
import com.zenlelor.checkout.appToApp.AppToAppWaitingScreen
import com.zenlelor.checkout.basketAndFavorite.ShoppingCartAndFavoriteTabScreen
import com.zenlelor.checkout.checkout.CheckoutScreen
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessScreen
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentScreen
import com.zenlelor.checkout.checkoutpreview.CheckoutPreviewScreen
import com.zenlelor.checkout.precheckout.CheckoutDeliveryScreen
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.extensions.safeNavigate
import com.zenlelor.navigation.NavSources
import com.zenlelor.scanandgo.shoppingCart.ShoppingCartSAGScreen

/**
 * Being a NavGraphBuilder extension, it must be called inside a NavHost builder block; all five
 * parameters are captured by the destination lambdas below.
 */
fun NavGraphBuilder.checkoutNavHost(
  activeController: NavHostController,
  disableAnimations: Boolean,
  navigateBack: () -> Unit,
  changeTab: (NavSources) -> Unit,
  goPreviousTab: () -> Unit,
) {
  composable<NavSources.NavFavoriteScreen> {
    // Reading the back stack as state makes this destination recompose whenever the controller's
    // top entry changes, so entry always reflects the latest entry.
    val lastEntry = activeController.currentBackStackEntryAsState().value

    // continueShopping switches to the home landing tab, then pops down to that route with inclusive
    // false, removing everything above it while keeping it on the stack.
    ShoppingCartAndFavoriteTabScreen(
      navigate = { activeController.safeNavigate(it) },
      navigateBack = navigateBack,
      changeTab = changeTab,
      entry = lastEntry,
      selectedBottomBarItemsEnum = BottomBarItemsEnum.FAVORITE,
      goPreviousTab = goPreviousTab,
      onBasketTabClick = remember(changeTab) {
        {
          // remember keyed on changeTab keeps one lambda instance across recompositions until the
          // host supplies a different changeTab.
          changeTab(BottomBarItemsEnum.BASKET.navigation)
        }
      },
      onFavoriteTabClick = {},
      continueShopping = {
        changeTab(NavSources.NavHomeLandingScreen)
        activeController.popBackStack(NavSources.NavHomeLandingScreen, inclusive = false)
      },
      navToCouponProducts = {}
    )
  }

  composable<NavSources.NavShoppingCartScreen> {
    // The cart route reuses the same tab screen as favorites, differing in initTab BASKET and in
    // which callbacks are active; navToCouponProducts switches to the category tab before navigating to the
    // given route on the same controller.
    ShoppingCartAndFavoriteTabScreen(
      navigateBack = navigateBack,
      changeTab = changeTab,
      goPreviousTab = goPreviousTab,
      onBasketTabClick = {},
      onFavoriteTabClick = remember(changeTab) {
        {
          // As with onBasketTabClick above, the lambda is rebuilt only when changeTab changes.
          changeTab(BottomBarItemsEnum.FAVORITE.navigation)
        }
      },
      continueShopping = {},
      navToCouponProducts = {
        changeTab(BottomBarItemsEnum.CATEGORY.navigation)
        activeController.navigate(it)
      },
      selectedBottomBarItemsEnum = BottomBarItemsEnum.BASKET,
      navigate = {
        // Navigation failures are ignored here
        try {
          activeController.safeNavigate(it)
        } catch (e: Exception) {
        }
      },
    )
  }

  composable<NavSources.NavCheckoutScreen> {
    CheckoutScreen(
      navController = activeController,
      navigate = { activeController.safeNavigate(it) },
      navigateBack = navigateBack,
    )
  }

  // Only enter and pop-exit transitions are set here, so exit and pop-enter use the NavHost
  // defaults; disableAnimations is forwarded to both helpers.
  composable<NavSources.NavCheckoutDeliveryScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    CheckoutDeliveryScreen(
      navController = activeController,
      navigate = { activeController.safeNavigate(it) },
      navigateBack = navigateBack,
    )
  }
  // Checkout içi adres seçme ekranı
  composable<NavSources.NavCheckoutSelectAddressScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    // The address is stored under "selectedAddress" on the previous entry; if there is no previous
    // entry, the safe calls skip the write but popBackStack still runs.
    com.zenlelor.checkout.precheckout.components.CheckoutSelectAddressScreen(
      navController = activeController,
      navigate = { activeController.safeNavigate(it) },
      navigateBack = { address ->
        activeController.previousBackStackEntry?.savedStateHandle?.set("selectedAddress", address)
        activeController.popBackStack()
      },
    )
  }
  // Select basic store as pickup point
  composable<NavSources.NavCheckoutSelectStoreScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    // Five values go back under separate keys; "selectedFinCode" is also written by the pickup
    // point picker, so whichever picker returned last sets it.
    com.zenlelor.checkout.checkoutselectstore.CheckoutSelectStoreScreen(
      navigate = { activeController.safeNavigate(it) },
      navigateBack = { selectedStore, finCode, userName, userLastName, userPhone ->
        val handle = activeController.previousBackStackEntry?.savedStateHandle
        handle?.set("selectedStore", selectedStore)
        handle?.set("selectedFinCode", finCode)
        handle?.set("storeUserName", userName)
        handle?.set("storeUserLastName", userLastName)
        handle?.set("storeUserPhone", userPhone)
        activeController.popBackStack()
      },
    )
  }
  // Select pickup point
  composable<NavSources.NavCheckoutSelectPickupPointScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    // Six values go back, including the city id under its own key, before the picker is popped.
    com.zenlelor.checkout.checkoutselectpickuppoint.CheckoutSelectPickupPointScreen(
      navigate = { activeController.safeNavigate(it) },
      navigateBackWithPickupPoint = { selectedPickupPoint, cityId, finCode, userName, userLastName, userPhone ->
        val handle = activeController.previousBackStackEntry?.savedStateHandle
        handle?.set("selectedPickupPoint", selectedPickupPoint)
        handle?.set("selectedPickupPointCityId", cityId)
        handle?.set("selectedFinCode", finCode)
        handle?.set("pickupUserName", userName)
        handle?.set("pickupUserLastName", userLastName)
        handle?.set("pickupUserPhone", userPhone)
        activeController.popBackStack()
      },
    )
  }

  composable<NavSources.NavCheckoutPreviewScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    CheckoutPreviewScreen(
      navController = activeController,
      navigateBack = navigateBack,
      navigate = { activeController.safeNavigate(it) },
    )
  }

  composable<NavSources.NavCheckoutPaymentScreen>(
    enterTransition = { enterStart(disableAnimations) },
    popExitTransition = { exitEnd(disableAnimations) },
  ) {
    // popToShoppingCart pops down to the cart route, keeping it; if that route is not on the stack,
    // popBackStack returns false and nothing is removed.
    CheckoutPaymentScreen(
      navigateBack = navigateBack,
      navigate = { activeController.safeNavigate(it) },
      popToShoppingCart = {
        activeController.popBackStack(NavSources.NavShoppingCartScreen, inclusive = false)
      },
    )
  }

  composable<NavSources.NavCheckoutSuccessScreen> {
    // onContinueShopping first changes the tab to home, then pops down to the home route with inclusive false
    // so it stays as the top entry.
    OrderSuccessScreen(
      navigate = { activeController.safeNavigate(it) },
      changeTab = changeTab,
      onBackClick = {
        activeController.popBackStack(NavSources.NavShoppingCartScreen, inclusive = false)
      },
      onContinueShopping = {
        changeTab(BottomBarItemsEnum.HOME.navigation)
        activeController.popBackStack(BottomBarItemsEnum.HOME.navigation, inclusive = false)
      },
    )
  }

  // V2 success ekranı
  composable<NavSources.NavCheckoutSuccessScreenV2> {
    // Unlike the first success screen, this one has no onBackClick and takes the host's
    // navigateBack instead.
    com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessScreenV2(
      navigate = { activeController.safeNavigate(it) },
      navigateBack = navigateBack,
      changeTab = changeTab,
      onContinueShopping = {
        changeTab(BottomBarItemsEnum.HOME.navigation)
        activeController.popBackStack(BottomBarItemsEnum.HOME.navigation, inclusive = false)
      },
    )
  }

  composable<NavSources.NavShoppingCartSAGScreen> {
    // navigateToAddProductPage pops by route type down to the scan host screen, leaving that screen on top of
    // the stack.
    ShoppingCartSAGScreen(
      navigate = { activeController.safeNavigate(it) },
      changeTab = changeTab,
      navigateToAddProductPage = {
        activeController.popBackStack<NavSources.NavScanAndGoScanProductHostScreen>(inclusive = false)
      },
      navigateBack = navigateBack,
    )
  }

  composable<NavSources.NavAppToAppScreen> {
    // Only back and forward navigation are wired here; this screen gets no tab-change callback.
    AppToAppWaitingScreen(
      navigateBack = navigateBack,
      navigate = { activeController.safeNavigate(it) },
    )
  }
}
