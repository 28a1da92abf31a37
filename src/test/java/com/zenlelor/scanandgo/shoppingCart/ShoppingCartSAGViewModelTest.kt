/*
 * Fills a store's scan-and-go cart through the quick-shop repository, then checks that
 * ShoppingCartSAGViewModel lists those items with their summed price. The view model is built over
 * the same CheckoutShop's cart repository and preferences. getBasketSAG starts the load, and
 * waitUntil polls until loading ends with items present. After DeleteItem it polls again until a
 * single item is left.
 */
package com.zenlelor.scanandgo.shoppingCart

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.quickshop.di.QuickShopDi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The scan-and-go cart in a store, through the app's ShoppingCartSAGViewModel and basket repository. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartSAGViewModelTest {
    private val shop = CheckoutShop()
    private val network = shop.network
    private val catalogue = ShopServer.state.catalogue
    private val quickShop = QuickShopDi.provideQuickShopRepo(QuickShopDi.provideQuickShopApi(network.client))

    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    @Test
    fun theCartShowsTheScannedPiecesAndTheirTotalAndARemovedOneLeavesIt() {
        val store = catalogue.stores.first()
        // The first two stock keys give two different colours; getValue throws if one is missing
        // from the catalogue.
        val pieces = store.stock.keys.take(2).map { catalogue.colours.getValue(it) }
        runBlocking {
            // The store is looked up before anything is added, and each add uses that colour's
            // first-size barcode.
            quickShop.getStoreDetails("1")
            pieces.forEach { quickShop.addToCartScanAndGoProduct(it.barcode(0)) }
        }
        val viewModel = ShoppingCartSAGViewModel(
            shop.cartRepo, network.authPref,
            LocalStorageModule.provideBasketPrefs(LocalStorageModule.provideBaseSharedPreference(network.context), network.moshi, network.remoteConfig),
            network.settingsPref, SavedStateHandle(), network.remoteConfig, FirebaseService()
        )

        // Loading is started explicitly; the view model is not expected to have items before this
        // call.
        viewModel.getBasketSAG()
        waitUntil("the cart", { viewModel.currentState }) { !viewModel.currentState.isLoading && viewModel.currentState.items != null }
        val items = viewModel.currentState.items!!
        assertEquals(pieces.map { it.product.name }, items.map { it.name })
        // The total is the sum of the unit prices, formatted: for example, 19.99 and 29.99 should
        // show as the formatted 49.98.
        assertEquals(pieces.sumOf { it.product.unitPrice }.getPriceWithCurrency(), viewModel.currentState.totalPrice)

        viewModel.onTriggerEvent(ShoppingCartSAGEvent.DeleteItem(items.first()))
        // Waits for a reload without error that leaves exactly one item, since the first deleted
        // item is pieces[0].
        waitUntil("the cart without it", { viewModel.currentState }) {
            !viewModel.currentState.isErrorLoading && viewModel.currentState.items?.size == 1
        }
        assertEquals(listOf(pieces[1].product.name), viewModel.currentState.items!!.map { it.name })
        // The remaining piece's price alone is now the total.
        assertEquals(pieces[1].product.unitPrice.getPriceWithCurrency(), viewModel.currentState.totalPrice)
    }
}
