/*
 * Drives ShoppingCartViewModel, built by hand from the same provider functions the app's modules
 * use, with every repository sharing AppNetwork's client. Each test seeds the server basket
 * through the cart repository, sends ShoppingCartEvent values to onTriggerEvent, then either polls
 * currentState until a condition holds or catches the next event of a given type on uiEvent.
 * Fields are built in declaration order, so remote config defaults must be in place before
 * basketPref, trackingHelper and favorites take remoteConfig. The product colour is picked once
 * from the server catalogue so that two units still pay cargo, which lets totals be checked as
 * unit prices plus cargoFee. tearDown closes the database and clears the regional settings global
 * that some tests set.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.components.GiftCardAndMoneyPointViewV2
import com.zenlelor.R
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.InputValue
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.register.di.RegisterDi
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import shopserver.ShopServer

/**
 * The basket screen's totals, coupon and point use through ShoppingCartViewModel as the app's
 * Dagger modules build it, with the real repositories against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartViewModelTest {
    /**
     * The activity host exists for every test, but only the gift card and point panel test sets
     * content on it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * AppNetwork supplies the context, the HTTP client and the settings and auth preference
     * stores; every repository below is built over this one client.
     */
    private val network = AppNetwork()
    private val context = network.context as Application
    /**
     * A database is opened per test instance and closed again in tearDown.
     */
    private val db = DatabaseModule.provideAppDatabase(context)
    private val moshi = BasketModule.provideMoshi()
    private val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    /** The app's remote config as AppModule gives it, once its defaults are in place. */
    private val remoteConfig = AppModule.provideFirebaseRemoteConfig().let { config ->
        val defaults = config.setDefaultsAsync(R.xml.remote_config_defaults)
        // The loop idles the Robolectric main looper every 10 ms so the queued defaults work can
        // run, and fails the construction after 20 seconds if the task never completes.
        val end = System.currentTimeMillis() + 20_000
        while (!defaults.isComplete) {
            check(System.currentTimeMillis() < end) { "remote config defaults never applied" }
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Wrapped only after the defaults have been applied, so everything built from remoteConfig
        // below reads those defaults.
        AppModule.provideRemoteConfig(config)
    }
    private val deviceUtil = DeviceUtil(context)
    private val settings = network.settingsPref
    private val auth = network.authPref
    /**
     * Holds basketItemCount, which tests read back as the badge count after the view model updates
     * it.
     */
    private val basketPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig)
    private val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settings)), settings)
        TrackingHelper(auth, remoteConfig, m.provideTrackRepo(api), settings, deviceUtil, AppModule.provideVersionName())
    }
    private val favorites = FavoriteDataModule.provideFavoriteRepo(
        FavoriteDataModule.provideFavoriteApi(network.client),
        LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, auth),
        auth
    )
    private val helpers = HelperModule()
    private val amplitude = helpers.provideAmplitudeService(context, settings, remoteConfig, auth, CampaignAttributionManager())
    private val insiderService = InsiderService(helpers.provideInsider())
    private val firebaseService = FirebaseService()
    private val kochava = helpers.provideKochavaService(context)
    private val analyticsTracking = AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
    /**
     * The same cart repository seeds the server basket in each test and is also what the view
     * model reads and writes.
     */
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }

    private val catalogue = ShopServer.state.catalogue
    /**
     * Picks the first colour across all products with a size holding at least two units whose
     * two-unit price stays under cargoFreeLimit. For example, a unit price of 40 with a limit of
     * 100 gives 80, so a two-unit basket still pays cargoFee. If no colour qualifies, first throws
     * while the test class is being constructed.
     */
    private val colour = catalogue.products.flatMap { it.colours }
        .first { c -> c.stock.any { it >= 2 } && c.product.unitPrice * 2 < catalogue.cargoFreeLimit }
    /**
     * The first size with at least two units, which the filter above guarantees exists.
     */
    private val size = colour.stock.indexOfFirst { it >= 2 }

    @After
    fun tearDown() {
        db.close()
        // regionsSettingModel is a process-wide global that two tests fill; clearing it keeps
        // their regional switches from reaching later tests.
        ContentManager.regionsSettingModel = null
    }

    /**
     * Each call builds a fresh view model over the shared fields. AdjustService, SyteService and
     * CapiService are created separately for the view model and for its Analyser.
     */
    private fun viewModel() = ShoppingCartViewModel(
        repository = cart,
        settingsPref = settings,
        authManager = auth,
        basketSharedPref = basketPref,
        insiderManager = helpers.provideInsiderManager(settings),
        commonProductRepository = CommonProductDataModule.provideProductRepo(
            CommonProductDataModule.provideProductApi(network.client), analyticsTracking
        ),
        deeplinkHelper = DeeplinkHelper(
            settings,
            DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(network.client)),
            auth,
            AuthenticationManager(settings, auth, favorites, remoteConfig, trackingHelper, basketPref, amplitude, insiderService, firebaseService),
            amplitude, auth, GenderHelper(settings), firebaseService, remoteConfig
        ),
        favoriteRepository = favorites,
        remoteConfig = remoteConfig,
        amplitudeService = amplitude,
        deviceUtil = deviceUtil,
        settingSharedPref = settings,
        insiderService = insiderService,
        firebaseService = firebaseService,
        adjustService = AdjustService(),
        syteService = SyteService(remoteConfig),
        capiService = CapiService(),
        analyser = Analyser(
            auth, deviceUtil, remoteConfig, settings, amplitude, insiderService, firebaseService, AdjustService(),
            SyteService(remoteConfig), WawLabsService(), CapiService(), kochava, AppModule.provideVersionName()
        ),
        trackingHelper = trackingHelper,
        kochavaService = kochava,
        analyticsTrackingRepository = analyticsTracking,
    )

    /**
     * Re-reads currentState every 20 ms until the condition holds, then returns the current state;
     * after 20 seconds it fails with the last state it saw.
     */
    private fun ShoppingCartViewModel.awaitState(check: (ShoppingCartState) -> Boolean): ShoppingCartState {
        val end = System.currentTimeMillis() + 20_000
        while (!check(currentState)) {
            check(System.currentTimeMillis() < end) { "state never came: $currentState" }
            Thread.sleep(20)
        }
        return currentState
    }

    /** Opens the basket the way the screen does and waits until it has loaded. */
    private fun ShoppingCartViewModel.load(): ShoppingCartState {
        onTriggerEvent(ShoppingCartEvent.ReloadBasket)
        // items stays null until a load has landed, so both conditions are needed to tell a
        // finished load from the initial state.
        return awaitState { !it.isApiLoading && it.items != null }
    }

    /**
     * The !! fails the test if the state carries no total yet.
     */
    private val ShoppingCartState.total get() = totalPriceWithoutCurrency!!.toDouble()

    /** Runs [action] and returns the snack bar it raises. */
    private fun ShoppingCartViewModel.snackBarOf(action: () -> Unit) = eventOf<ShoppingCartEvent.ShowSnackBar>(action)

    /** Runs [action] and returns the first event of type [T] it raises. */
    private inline fun <reified T : ShoppingCartEvent> ShoppingCartViewModel.eventOf(crossinline action: () -> Unit) = runBlocking {
        // uiEvent is a SharedFlow, so an event emitted before the collector subscribes could be
        // missed; action only runs once onSubscription has completed this deferred.
        val subscribed = CompletableDeferred<Unit>()
        // The collector runs on Dispatchers.IO so that runBlocking's own thread stays free to run
        // action, and it gives up after 20 seconds.
        val shown = async(Dispatchers.IO) {
            withTimeout(20_000) {
                uiEvent.onSubscription { subscribed.complete(Unit) }.filterIsInstance<T>().first()
            }
        }
        subscribed.await()
        action()
        shown.await()
    }

    /** Registers a new customer (who gets the sign-up reward points) and signs the app in. */
    private suspend fun signIn() {
        // nanoTime makes a new address on every call, so registration never collides with a
        // customer created by an earlier test on the same server.
        val email = "basket${System.nanoTime()}@mail.example"
        val registered = RegisterDi.provideRegisterRepo(RegisterDi.provideRegisterApi(network.client)).register(
            "Ayşe", "Yılmaz", email, "", "secret12", "1", "2", "1990", "2", null,
            isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
            isApprovedMobilePhone = false, isLoyaltyUser = false
        )
        assertTrue(registered.isSuccess)
        // The token from the login repository goes into auth, so the requests that follow are made
        // as this new customer.
        val token = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "secret12")
        auth.setAuthModel(token.toAuthModel())
    }

    @Test
    fun aGuestWithoutEmailContinuesToLoginOnItsWayToCheckout() = runBlocking {
        // No one signs in, so the basket belongs to the guest identity held in auth.
        cart.addToCart(colour.matrixId(size), 1)
        val model = viewModel().apply { load() }

        // The click must raise NavigateNext; the collector is subscribed before the click is sent.
        val next = model.eventOf<ShoppingCartEvent.NavigateNext> { model.onTriggerEvent(ShoppingCartEvent.OnCtaButtonClick) }
        // Ends the begin-checkout tracking the click started, so it cannot outlive the test.
        model.viewModelScope.coroutineContext.job.cancelAndJoin()

        // The cast fails the test if the click led to any route other than login or register.
        assertTrue((next.navigation as NavSources.NavLoginRegisterScreen).isComeFromCheckout)
    }

    @Test
    fun theBasketShowsItsLinesTheirPricePlusCargoAndTheBadgeCount() = runBlocking {
        // Two units of one size make a single basket line with quantity 2.
        cart.addToCart(colour.matrixId(size), 2)

        val basket = viewModel().load()

        assertEquals(colour.matrixId(size), basket.items!!.single().productVariantMatrixId)
        // The colour was picked so that two units stay under the free-cargo limit, so the cargo
        // fee is added: with a unit price of 40 the total is 80 plus cargoFee.
        assertEquals(colour.product.unitPrice * 2 + catalogue.cargoFee, basket.total, 0.005)
        assertFalse(basket.isBasketEmpty)
        // The badge counts units, not lines: one line of quantity 2 gives 2.
        assertEquals(2, basketPref.basketItemCount)
    }

    @Test
    fun theScreensFirstLoadEndsTheLoaderWithTheRegionsBasketSwitchesAndTheLinesSalePrice() = runBlocking {
        // A tr-TR culture for region 1, plus regional settings fetched from the server into the
        // ContentManager global, give the view model the region's basket switches.
        settings.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
        ContentManager.regionsSettingModel = SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settings)
            .getRegionalSettings()
        // The first product that has a sale price, taking its first colour with any stock and,
        // below, that colour's first stocked size.
        val sale = catalogue.products.first { it.salePrice != null }.colours.first { c -> c.stock.any { it > 0 } }
        cart.addToCart(sale.matrixId(sale.stock.indexOfFirst { it > 0 }), 1)
        val vm = viewModel()
        // A newly built view model starts force-loading, before any basket request.
        assertTrue(vm.currentState.isForceLoading)

        // Calls getBasket directly with both flags, as the screen's first load does, instead of
        // sending ReloadBasket.
        vm.getBasket(isWithForceLoading = true, isInitial = true)
        val basket = vm.awaitState { !it.isForceLoading }

        assertTrue(basket.isCouponViewVisible)
        assertTrue(basket.isGiftPackageVisible)
        assertTrue(basket.giftCardCheck && basket.rewardPointUsageEnabled)
        // Compares the formatted prices, so the line's discounted price must match the product's
        // sale price once both go through getPriceWithCurrency.
        assertEquals(sale.product.salePrice.getPriceWithCurrency(), basket.items!!.single().discountedPrice().getPriceWithCurrency())
    }

    @Test
    fun aCouponTakesItsShareOfTheTotalAndAnUnknownCodeIsRefusedAndCleared() = runBlocking {
        cart.addToCart(colour.matrixId(size), 1)
        val vm = viewModel()
        vm.load()

        // The code reaches the view model only through the text-change event; the use click reads
        // whatever text is held in state.
        vm.onTriggerEvent(ShoppingCartEvent.OnCouponTextChange(InputValue("NOSUCHCODE")))
        val refused = vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnCouponUseClick) }
        assertFalse(refused.isSuccess)
        assertEquals("The code is not valid.", refused.message)
        // A refused code also empties the coupon input.
        assertEquals("", vm.currentState.couponModel.couponInputValue.text)

        vm.onTriggerEvent(ShoppingCartEvent.OnCouponTextChange(InputValue("WELCOME10")))
        assertTrue(vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnCouponUseClick) }.isSuccess)
        val basket = vm.awaitState { !it.isApiLoading && it.couponModel.couponUsed == "WELCOME10" }
        // The 10 percent comes off the unit price only and the cargo fee is untouched: with a unit
        // price of 40 the total becomes 36 plus cargoFee.
        assertEquals(colour.product.unitPrice * 0.9 + catalogue.cargoFee, basket.total, 0.005)
    }

    @Test
    fun rewardPointsComeOffTheTotalAndMorePointsThanTheCustomerHasAreRefused() = runBlocking {
        // The customer is signed in before the basket is filled, so the basket and the point
        // balance are this new customer's, who holds signupRewardPoints.
        signIn()
        cart.addToCart(colour.matrixId(size), 2)
        val vm = viewModel()
        val before = vm.load().total

        // One point more than the sign-up reward, which is all the customer has.
        vm.onTriggerEvent(ShoppingCartEvent.OnRewardPointInputChange(InputValue("${catalogue.signupRewardPoints + 1}")))
        val refused = vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnUseRewardPoint) }
        assertFalse(refused.isSuccess)
        assertEquals("You have ${catalogue.signupRewardPoints} points.", refused.message)
        // The refusal leaves the total exactly as it was after load.
        assertEquals(before, vm.currentState.total, 0.005)

        vm.onTriggerEvent(ShoppingCartEvent.OnRewardPointInputChange(InputValue("10")))
        vm.onTriggerEvent(ShoppingCartEvent.OnUseRewardPoint)
        // Waits for both loading flags to clear and for the total to drop, because point use
        // updates the basket in more than one step.
        val basket = vm.awaitState { !it.isApiLoading && !it.cardAndPointsLoading && it.total < before }
        // Ten points take exactly 10 off the total, so here one point is worth one unit of price.
        assertEquals(before - 10, basket.total, 0.005)
    }

    @Test
    fun theBasketsGiftCardAndRewardPointPanelSpendsPointsAndTheGiftCardOffTheTotal() = runBlocking {
        settings.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
        ContentManager.regionsSettingModel = SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settings)
            .getRegionalSettings()
        signIn()
        cart.addToCart(colour.matrixId(size), 2)
        val vm = viewModel()
        val before = vm.load().total
        // Composes only the gift card and point panel over the collected uiState, with
        // onTriggerEvent as its event sink, so clicks go through the same events as the other
        // tests.
        compose.setContent {
            val state by vm.uiState.collectAsState()
            GiftCardAndMoneyPointViewV2(state.giftCardAndPointsModel, vm::onTriggerEvent, rememberLazyListState(), state)
        }
        // The panel starts collapsed; the input fields and buttons are only reached after
        // expandState turns true.
        compose.onNodeWithContentDescription("Expand or Collapse").performClick()
        vm.awaitState { it.giftCardAndPointsModel.expandState }

        vm.onTriggerEvent(ShoppingCartEvent.OnRewardPointInputChange(InputValue("10")))
        // The use button is found by its localised label from localRemote, so a change to that
        // text key breaks the lookup.
        compose.onNodeWithText(localRemote("giftclub.use")).performClick()
        vm.awaitState { !it.isApiLoading && !it.cardAndPointsLoading && it.total < before }
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardNumberChange(InputValue("6000111122223333")))
        // PIN 1234 is the one the shop accepts for this card; the wrong-PIN test below uses 9999.
        vm.onTriggerEvent(ShoppingCartEvent.OnApplyGiftCard("6000111122223333", "1234"))
        vm.awaitState { it.giftCardAndPointsModel.giftCard?.isReadyToUse == true }
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardAmountChange(InputValue("20")))
        compose.onNodeWithText(localRemote("giftclub.use")).performClick()
        // Waiting for a total below before minus 10 makes sure the gift card amount has landed on
        // top of the points.
        val basket = vm.awaitState { !it.isApiLoading && it.total < before - 10 }
        // Ten points and a gift card amount of 20 together take 30 off the total.
        assertEquals(before - 30, basket.total, 0.005)
    }

    @Test
    fun aGiftCardWithAWrongPinAndAnAmountBeyondTheBasketAreRefusedWithTheShopsMessage() = runBlocking {
        settings.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
        cart.addToCart(colour.matrixId(size), 1)
        val vm = viewModel()
        vm.load()
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardNumberChange(InputValue("6000111122223333")))

        vm.onTriggerEvent(ShoppingCartEvent.OnApplyGiftCard("6000111122223333", "9999"))
        // A wrong PIN comes back on the gift card's cvvErrorMessage rather than as a snack bar.
        val wrong = vm.awaitState { it.giftCardAndPointsModel.giftCard?.cvvErrorMessage != null }
        assertEquals("The gift card number or PIN is wrong.", wrong.giftCardAndPointsModel.giftCard?.cvvErrorMessage)

        vm.onTriggerEvent(ShoppingCartEvent.OnApplyGiftCard("6000111122223333", "1234"))
        vm.awaitState { it.giftCardAndPointsModel.giftCard?.isReadyToUse == true }
        // With a single unit in the basket, 500 is more than the basket total.
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardAmountChange(InputValue("500")))
        val refused = vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardAmountUse) }
        assertEquals("The amount is more than the basket total.", refused.message)
    }

    @Test
    fun removingAGiftCardAmountTheShopRefusesShowsTheShopsMessageAsAFailure() = runBlocking {
        settings.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
        cart.addToCart(colour.matrixId(size), 1)
        val vm = viewModel()
        vm.load()
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftCardNumberChange(InputValue("6000111122223333")))

        // No PIN has been applied to the card here, and the shop's refusal comes back as a failed
        // snack bar carrying the shop's own message.
        val refused = vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnRemoveGiftCardAmount()) }

        assertFalse(refused.isSuccess)
        assertEquals("The gift card number or PIN is wrong.", refused.message)
    }

    @Test
    fun plusAndMinusChangeTheLineOnTheServerAndTheTotalFollows() = runBlocking {
        cart.addToCart(colour.matrixId(size), 1)
        val vm = viewModel()
        val line = vm.load().items!!.single()

        // Each quantity change reports itself with a success snack bar before the reloaded line
        // arrives in state.
        assertTrue(vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnQuantityAddChanged(line)) }.isSuccess)
        val two = vm.awaitState { !it.isLoading && it.items?.singleOrNull()?.quantity == 2 }
        assertEquals(colour.product.unitPrice * 2 + catalogue.cargoFee, two.total, 0.005)

        // The minus event is given the updated line from the two-unit state, not the line first
        // loaded.
        assertTrue(vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnQuantityMinusChanged(two.items!!.single())) }.isSuccess)
        val one = vm.awaitState { !it.isLoading && it.items?.singleOrNull()?.quantity == 1 }
        assertEquals(colour.product.unitPrice + catalogue.cargoFee, one.total, 0.005)
    }

    @Test
    fun aLineCannotGoBeyondItsStockAndDeletingItEmptiesTheBasket() = runBlocking {
        val stock = colour.stock[size]
        // Fills the line to the size's whole stock, so any further add must be refused.
        cart.addToCart(colour.matrixId(size), stock)
        val vm = viewModel()
        val line = vm.load().items!!.single()

        val refused = vm.snackBarOf { vm.onTriggerEvent(ShoppingCartEvent.OnQuantityAddChanged(line)) }
        assertFalse(refused.isSuccess)
        assertEquals("Only $stock left in stock for this size.", refused.message)
        // After the refusal the line keeps its full-stock quantity.
        assertEquals(stock, vm.awaitState { !it.isLoading }.items!!.single().quantity)

        // The line from load is enough for delete, even though its quantity was never changed.
        vm.onTriggerEvent(ShoppingCartEvent.OnQuantityDeleteItem(line))
        vm.awaitState { !it.isApiLoading && it.items.isNullOrEmpty() && it.isBasketEmpty }
        // Both the local badge count and the server's own count must drop to zero.
        assertEquals(0, basketPref.basketItemCount)
        assertEquals(0, cart.getShoppingCartItemCount().count)
    }

    @Test
    fun aSpecialGiftPackageOpensWithTheShopsStickersAndNoteAndTheSavedChoicesReachTheBasket() = runBlocking {
        cart.addToCart(colour.matrixId(size), 1)
        val vm = viewModel()
        vm.load()

        // Ticking the gift package opens the special gift sheet, filled with the stickers, top
        // image and note the shop sends.
        vm.onTriggerEvent(ShoppingCartEvent.OnGiftPackageCheckedChange)
        val sheet = vm.awaitState { !it.isSpecialGiftLoading && it.giftPackage?.isOpenSpecialGiftPackageSheet == true }
            .giftPackage!!.specialGiftPackageState
        assertEquals(listOf("/giftpackage/sticker-heart.png", "/giftpackage/sticker-star.png"), sheet.stickers!!.map { it.imagePath })
        assertEquals("/giftpackage/box-red.jpg", sheet.topSticker?.imagePath)
        assertEquals("Happy birthday", sheet.giftPackageMessageNoteUiModel?.noteHeader)

        // Picks the second sticker, at index 1.
        vm.onTriggerEvent(ShoppingCartEvent.StickerSelected(sheet.stickers!![1].imagePath, 1))
        vm.onTriggerEvent(ShoppingCartEvent.MessageNoteChecked)
        vm.onTriggerEvent(ShoppingCartEvent.SaveSpecialGiftSelections)
        vm.awaitState { !it.isSpecialGiftLoading && it.giftPackage?.isOpenSpecialGiftPackageSheet == false && it.giftPackage?.isCheckedSpecialGift == true }

        assertEquals(
            mapOf("ti" to "25cc56f6-a3b8-4284-86f2-f9c4998cd478", "ifp" to "/giftpackage/box-red.jpg", "sfp" to "/giftpackage/sticker-star.png",
                "ni" to "n-1", "nh" to "Happy birthday", "nt" to "Wishing you a wonderful day!"),
            ShopServer.state.basket(auth.getGuestId()!!).giftPackage.toMap()
        )
    }
}
