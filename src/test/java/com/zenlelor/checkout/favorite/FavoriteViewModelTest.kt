/*
 * Tests the favourites list: FavoriteViewModel is built from the app's own DI providers over one
 * AppNetwork, so its client, preferences and auth store are shared with the repository that adds
 * favourites. addFavourites puts one colour of three products into the favourites, either after
 * signIn, where the server assigns favourite ids, or as a guest, where items have no id and come
 * as a single page. awaitState and compose.waitUntil drive the main looper until the view model's
 * state matches. The remote config is built before the repository, because the favourite and
 * basket preferences take it.
 */
package com.zenlelor.checkout.favorite

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.R
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.register.di.RegisterDi
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.util.concurrent.TimeUnit

/**
 * The favourites list as the app builds it: FavoriteViewModel with the app's favourite, product and
 * preference classes, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteViewModelTest {
    /**
     * An activity-backed compose rule; only the screen test calls setContent on it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * One AppNetwork per test instance supplies client, prefs, moshi, context and the auth and
     * settings stores. Every provider below takes its parts from here, so a token stored by signIn
     * is seen by all of them.
     */
    private val network = AppNetwork()
    /** The app's remote config as AppModule gives it, once its defaults (guest favourites' lifetime) are in place. */
    private val remoteConfig = AppModule.provideFirebaseRemoteConfig().let { config ->
        val defaults = config.setDefaultsAsync(R.xml.remote_config_defaults)
        // setDefaultsAsync finishes through work posted to the main looper, which Robolectric runs
        // only when idled. The loop idles it every 10 ms, and check turns a 20-second stall into a
        // failure with its message.
        val end = System.currentTimeMillis() + 20_000
        while (!defaults.isComplete) {
            check(System.currentTimeMillis() < end) { "remote config defaults never applied" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The wrapped config is built only once the defaults are in, so provideFavoriteSharedPref
        // and provideBasketPrefs receive a config that already holds them.
        AppModule.provideRemoteConfig(config)
    }
    /**
     * A single repository is used both by addFavourites and by every view model, so whatever
     * addFavourites stores is what LoadFavorites reads.
     */
    private val favoriteRepository = FavoriteDataModule.provideFavoriteRepo(
        FavoriteDataModule.provideFavoriteApi(network.client),
        LocalStorageModule.provideFavoriteSharedPref(network.prefs, network.moshi, remoteConfig, network.authPref),
        network.authPref
    )
    /** One colour of each of three products whose names do not contain one another. */
    private val colours = ShopServer.state.catalogue.products.distinctBy { it.name }.fold(listOf<shopserver.Product>()) { kept, p ->
        if (kept.size < 3 && kept.none { k -> k.name.contains(p.name, true) || p.name.contains(k.name, true) }) kept + p else kept
    }.map { it.colours.first() }

    /**
     * Each call builds a new view model, with the product repository on the same client and the
     * analytics services built directly from the app context and remote config.
     */
    private fun viewModel(): FavoriteViewModel {
        // The cast is needed because AmplitudeService and KochavaService take an Application, not
        // a plain Context.
        val app = network.context as Application
        val db = DatabaseModule.provideAppDatabase(network.context)
        return FavoriteViewModel(
            favoriteRepository = favoriteRepository,
            settingSharedPref = network.settingsPref,
            commonProductRepository = CommonProductDataModule.provideProductRepo(
                CommonProductDataModule.provideProductApi(network.client),
                com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            authSharedPref = network.authPref,
            basketSharedPref = LocalStorageModule.provideBasketPrefs(network.prefs, network.moshi, remoteConfig),
            amplitudeService = AmplitudeService(network.settingsPref, remoteConfig, network.authPref, app, CampaignAttributionManager()),
            insiderService = InsiderService(HelperModule().provideInsider()),
            firebaseService = FirebaseService(),
            trackingHelper = network.trackingHelper,
            kochavaService = KochavaService(app)
        )
    }

    /** Registers and signs in a new customer the way the login step does: the token goes into the auth store. */
    private fun signIn() = runBlocking {
        // nanoTime makes each registration's email new, so it cannot clash with an account an
        // earlier registration made on ShopServer.
        val email = "fav${System.nanoTime()}@mail.example"
        // The password given here must match the one passed to oauthToken below.
        RegisterDi.provideRegisterRepo(RegisterDi.provideRegisterApi(network.client)).register(
            "Elif", "Kaya", email, "", "secret12", "1", "2", "1990", "2", null,
            isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
            isApprovedMobilePhone = false, isLoyaltyUser = false
        )
        // The token request uses the account just registered.
        val token = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "secret12")
        // Storing authModel is what signs the user in as the repository and view model see it,
        // since both read network.authPref.
        network.authPref.authModel = token.toAuthModel()
    }

    /**
     * Runs in runBlocking because addFavorite suspends. Called after signIn it produces server
     * favourites with ids; called without it, guest favourites without ids, as the tests below
     * assert.
     */
    private fun addFavourites() = runBlocking {
        colours.forEach { c ->
            favoriteRepository.addFavorite(
                type = FavoriteViewModel.NETWORK_PRODUCT_LIST_TYPE,
                productVariantIndex = c.pvi,
                favoriteItemUi = FavoriteItemUi(productName = c.product.name, productVariantIndex = c.pvi.toString()),
                onSuccessSendEvent = {}
            )
        }
    }

    /**
     * Polls every 20 ms and idles the main looper between checks, since the view model's work runs
     * on its scope's main dispatcher. It fails with the last state after 15 seconds and returns
     * the state that matched.
     */
    private fun awaitState(vm: FavoriteViewModel, rule: (FavoriteViewState) -> Boolean): FavoriteViewState {
        val end = System.currentTimeMillis() + 15_000
        while (!rule(vm.currentState)) {
            check(System.currentTimeMillis() < end) { "state never matched: ${vm.currentState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.currentState
    }

    /**
     * A set of the string indexes, compared with each colour's pvi.toString(), so order in the
     * list does not matter.
     */
    private fun FavoriteViewState.indexes() = favoritesList.map { it.productVariantIndex }.toSet()

    @Test
    fun aCustomersFavouritesLoadFromTheServerAndARemovedOneLeavesTheList() {
        signIn()
        addFavourites()
        val vm = viewModel()

        // The argument true asks for a fresh load.
        vm.onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
        // Waiting for the full count as well as the end of loading avoids reading a half-filled
        // list.
        val loaded = awaitState(vm) { !it.isLoading && it.favoritesList.size == colours.size }
        assertEquals(colours.map { it.pvi.toString() }.toSet(), loaded.indexes())
        // Every server favourite carries an id, which the removal below needs.
        assertTrue(loaded.favoritesList.all { !it.favoriteId.isNullOrEmpty() })

        val removed = loaded.favoritesList.first()
        // The id is known to be present from the assertion above; a missing productVariantId is
        // passed as "".
        vm.onTriggerEvent(FavoriteViewEvent.RemoveFavoriteClicked(removed.favoriteId!!, removed.productVariantId ?: ""))
        val after = awaitState(vm) { !it.isLoading && it.favoritesList.size == colours.size - 1 }
        assertFalse(removed.productVariantIndex in after.indexes())
        // The removal reached the server: no stored favourites list still holds that id.
        assertTrue(ShopServer.state.favourites.values.none { l -> l.any { it.id == removed.favoriteId } })
    }

    @Test
    fun aGuestsFavouritesComeFromTheDeviceAsOnePage() {
        // No signIn, so authPref holds no token and the favourites stay on the device.
        addFavourites()
        val vm = viewModel()

        vm.onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
        val loaded = awaitState(vm) { !it.isLoading && it.favoritesList.size == colours.size }
        assertEquals(colours.map { it.pvi.toString() }.toSet(), loaded.indexes())
        // Device favourites come as one page, so there is never more data to fetch.
        assertFalse(loaded.hasMoreData)
        // Device items were never sent to a server, so none has a favourite id.
        assertTrue(loaded.favoritesList.all { it.favoriteId == null })
    }

    @Test
    fun movingAFavouriteToTheBasketOpensTheQuickAddSheetWithItsSizes() {
        addFavourites()
        val vm = viewModel()
        vm.onTriggerEvent(FavoriteViewEvent.LoadFavorites(true))
        val item = awaitState(vm) { !it.isLoading && it.favoritesList.size == colours.size }.favoritesList.first()

        // The second argument, 0, is the item's position in the list.
        vm.onTriggerEvent(FavoriteViewEvent.OnQuickAddToBasketClick(item.productVariantIndex!!, 0))
        // The cast is safe once the wait has seen the QuickAddToBasket dialog state.
        val sheet = awaitState(vm) { it.dialogState is FavouriteDialogState.QuickAddToBasket }.dialogState as FavouriteDialogState.QuickAddToBasket
        val colour = colours.first { it.pvi.toString() == item.productVariantIndex }
        assertEquals(colour.pvi, sheet.argument?.productVariantIndex)
        // The sheet's size names must match the product's sizes in order; the map keeps null
        // entries as null.
        assertEquals(colour.product.sizes, sheet.argument?.productSize?.productDetailSize?.map { it?.productVariantSizeName })
        // The test waits until no child job of viewModelScope is active, so work started by the
        // click has ended before the test returns.
        awaitState(vm) { vm.viewModelScope.coroutineContext.job.children.none { j -> j.isActive } }
    }

    @Test
    fun theScreenOpenedWithTheRefreshFlagReloadsTheFavouritesAndKeepsItsHeader() {
        addFavourites()
        val vm = viewModel()
        // As after a product page's back navigation, which marks the list as not to be reloaded.
        vm.refreshFavorites(true)
        // The screen's hiltViewModel() finds this view model in its store owner's store.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The get call stores vm under FavoriteViewModel's key in owner's store; the returned
        // instance is not used.
        ViewModelProvider(owner.viewModelStore, viewModelFactory { initializer { vm } })[FavoriteViewModel::class.java]
        // The screen is shown with refresh = true, as the test name says.
        compose.setContent {
            // With owner provided as LocalViewModelStoreOwner, the screen resolves vm rather than
            // building its own.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                FavoriteScreen(navigate = {}, changeTab = {}, navigateBack = {}, goPreviousTab = {}, continueShopping = {}, refresh = true)
            }
        }

        // compose.waitUntil keeps the composition and main looper running while polling, and it
        // fails after 15 seconds.
        compose.waitUntil(15_000) { !vm.currentState.isLoading && vm.currentState.favoritesList.size == colours.size }
        // The header's text is looked up with localRemote under "favorites", the same way the
        // screen gets it.
        compose.onNodeWithText(localRemote("favorites")).assertExists()
    }
}
