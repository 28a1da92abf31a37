/*
 * Builds QuickAddToBasketViewModel from the app's own module providers over one AppNetwork, so
 * product, cart and favourite calls go to the same server and share one Application context and
 * database. sheet() fetches the quick product detail, maps it to the UI model and feeds it in with
 * SetProductDetail, as the list does. The tests then fire size, basket or like events and poll
 * currentState through awaitState. Outcomes are read back through the same cart and favourite
 * repositories, and the last test renders QuickAddToBasketDescriptionItem with Compose.
 */
package com.zenlelor.quickAddToBasket

import android.app.Application
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.toUiModel
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.util.DeviceUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * The quick add-to-basket sheet (a list tile's basket icon) through QuickAddToBasketViewModel as
 * the app's Dagger modules build it, fed the product the list fetches for the sheet, against the
 * shop server stand-in, as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddToBasketViewModelTest {
    /**
     * Only the last test renders UI; the others use the view model alone.
     */
    @get:Rule
    val compose = createComposeRule()

    private val network = AppNetwork()
    private val context = network.context as Application
    /**
     * A new database for each test instance, closed in tearDown.
     */
    private val db = DatabaseModule.provideAppDatabase(context)
    private val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    private val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    private val deviceUtil = DeviceUtil(context)
    private val settings = network.settingsPref
    private val auth = network.authPref
    private val helpers = HelperModule()
    private val amplitude = helpers.provideAmplitudeService(context, settings, remoteConfig, auth, CampaignAttributionManager())
    private val insider = InsiderService(helpers.provideInsider())
    private val kochava = helpers.provideKochavaService(context)
    /**
     * The product repository records analytics on the same database that tearDown closes.
     */
    private val products = CommonProductRepository(
        CommonProductDataModule.provideProductApi(network.client),
        AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
    )
    /**
     * The same cart repository the view model's requests fill is used to read the basket back.
     */
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }
    /**
     * The view model gets this same instance, so a favourite added here is already known when the
     * sheet opens.
     */
    private val favourites = FavoriteRepository(
        FavoriteDataModule.provideFavoriteApi(network.client),
        LocalStorageModule.provideFavoriteSharedPref(prefs, BasketModule.provideMoshi(), remoteConfig, auth), auth
    )
    /**
     * Needs at least two sizes in stock, so the first and last in-stock indices differ: with stock
     * [0, 3, 5] the first is 1 and the last is 2.
     */
    private val colour = ShopServer.state.catalogue.products.flatMap { it.colours }
        .first { c -> c.product.sizes.size > 1 && c.stock.count { it > 0 } > 1 }

    @After
    fun tearDown() = db.close()

    /** The sheet as QuickAddToBasketScreen opens it on the product that the list fetched for it. */
    private fun sheet() = runBlocking {
        // The detail is fetched and converted with an empty currency, then handed to the sheet as
        // its argument.
        val argument = products.getProductDetailQuick(colour.pvi.toString(), true).toUiModel(currency = "")
        QuickAddToBasketViewModel(
            auth, favourites,
            products, amplitude, deviceUtil, settings, insider, FirebaseService(), AdjustService(), SyteService(remoteConfig),
            CapiService(), WawLabsService(),
            Analyser(
                auth, deviceUtil, remoteConfig, settings, amplitude, insider, FirebaseService(), AdjustService(),
                SyteService(remoteConfig), WawLabsService(), CapiService(), kochava, AppModule.provideVersionName()
            ),
            network.trackingHelper, kochava, remoteConfig
        ).apply {
            // productSize fills both size arguments; mapNotNull drops null media entries and
            // entries without a picture name.
            onTriggerEvent(
                QuickAddToBasketEvent.SetProductDetail(
                    colour.pvi.toString(), argument.productDescriptions, argument.productSize, argument.productSize,
                    argument.productDetailMedia?.mapNotNull { it?.productPictureName }, productBaseData = argument
                )
            )
        }
    }

    /**
     * Sleeps in 20 ms steps, without pumping any looper, and throws with the last state if 20
     * seconds pass.
     */
    private fun QuickAddToBasketViewModel.awaitState(check: (QuickAddToBasketState) -> Boolean): QuickAddToBasketState {
        val end = System.currentTimeMillis() + 20_000
        while (!check(currentState)) {
            check(System.currentTimeMillis() < end) { "state never came: $currentState" }
            Thread.sleep(20)
        }
        return currentState
    }

    @Test
    fun aChosenSizeGoesToTheBasket() = runBlocking {
        // The last in-stock size, so the test covers a size other than the default first one.
        val size = colour.stock.indexOfLast { it > 0 }
        val vm = sheet()

        vm.onTriggerEvent(QuickAddToBasketEvent.SelectedSize(colour.product.sizes[size]))
        vm.onTriggerEvent(QuickAddToBasketEvent.AddProductToBasket(null))

        // Waits for any dialog, then asserts success, so a failure dialog fails the assertion
        // instead of timing out.
        vm.awaitState { it.dialogDisplayState != QuickAddToBasketDialogStateEnum.NONE }
        assertEquals(QuickAddToBasketDialogStateEnum.SUCCESS_QUICK_ADD_TO_BASKET, vm.currentState.dialogDisplayState)
        // single() also proves that exactly one line was added, carrying the chosen size's matrix
        // id.
        assertEquals(colour.matrixId(size), cart.getShoppingCarts().shoppingCartItems.single().productVariantMatrixId)
    }

    @Test
    fun theHeartRemovesTheListedFavouriteOnceASizeIsChosen() = runBlocking {
        // Added before the sheet is built, so the view model starts with isFavorite already true.
        favourites.addFavorite(
            type = "1", favoriteItemUi = FavoriteItemUi(productVariantIndex = colour.pvi.toString()), onSuccessSendEvent = {}
        )
        val vm = sheet()
        assertTrue(vm.currentState.isFavorite)

        // A size is selected first, since the test expects the heart to remove the favourite only
        // once a size is chosen.
        vm.onTriggerEvent(QuickAddToBasketEvent.SelectedSize(colour.product.sizes[colour.stock.indexOfFirst { it > 0 }]))
        vm.onTriggerEvent(QuickAddToBasketEvent.LikePressed)

        vm.awaitState { !it.isFavorite }
        // Checked through the repository, not just the sheet's flag.
        assertFalse(favourites.isFavorite(colour.pvi.toString()))
    }

    @Test
    fun withoutASizeNothingIsAddedAndTheSizesAreMarked() = runBlocking {
        val vm = sheet()

        vm.onTriggerEvent(QuickAddToBasketEvent.AddProductToBasket(null))

        // Checked at once, without waiting, so the flag must be set during the onTriggerEvent call
        // itself.
        assertTrue(vm.currentState.isStockError)
        // The guest's cart items may be null or empty when nothing was ever added.
        assertTrue(cart.getShoppingCarts().shoppingCartItems.isNullOrEmpty())
    }

    @Test
    fun theSheetShowsTheProductsNameAndItsDetailLinkOpensTheProductBeforeASizeIsChosen() {
        // A snapshot of the state, so the rendered item does not change while the test runs.
        val state = sheet().currentState
        var opened: String? = null
        compose.setContent {
            // The last lambda records the id that the detail link passes on.
            LazyColumn { item { QuickAddToBasketDescriptionItem(state, false, false, {}) { opened = it } } }
        }

        compose.onNodeWithText(colour.product.name).assertExists()
        // The link is found by the localized text the app shows for that key.
        compose.onNodeWithText(localRemote("quick.add.detail")).performClick()

        assertEquals(colour.pvi.toString(), opened)
    }
}
