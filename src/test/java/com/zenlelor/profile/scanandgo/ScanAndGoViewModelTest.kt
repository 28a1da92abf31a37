/*
 * Drives ScanAndGoViewModel against a CheckoutShop, with the quick-shop repository built over that
 * shop's network client. Each test builds a view model whose SavedStateHandle carries the store
 * name and, for adding to the cart, a product serialized as JSON. The test fires events with
 * onTriggerEvent and gathers the uiEvent flow with collect. waitUntil then polls until the
 * expected events appear and the loading flags clear. Results are read from the events' navigation
 * targets and, for the cart, from the shop's scan-and-go cart.
 */
package com.zenlelor.profile.scanandgo

import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.barcode.BarcodeHelper
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.BarcodeScanTypeEnum
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.quickshop.di.QuickShopDi
import com.zenlelor.profile.scanandgo.models.ScanAndGoProductUiModel
import com.zenlelor.profile.scanandgo.models.toUiModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * Scan and go in a store, through the app's ScanAndGoViewModel and quick-shop repository, as a
 * signed-in customer. (The store's QR code is read only by the camera, which the host has not.)
 */
@RunWith(RobolectricTestRunner::class)
class ScanAndGoViewModelTest {
    /**
     * quickShop and shop.cartRepo both reach this shop, so the tests expect an item added through
     * one to show when read through the other.
     */
    private val shop = CheckoutShop()
    private val quickShop = QuickShopDi.provideQuickShopRepo(QuickShopDi.provideQuickShopApi(shop.network.client))
    private val store = ShopServer.state.catalogue.stores.first()
    /**
     * Runs once per test instance, blocking, while the class is constructed; the second test
     * expects the result to equal the catalogue store's name.
     */
    private val storeName = runBlocking { quickShop.getStoreDetails("1") }
    /** A piece the store sells, in a size it has. */
    private val colour = store.stock.keys.map { ShopServer.state.catalogue.colours.getValue(it) }.first()
    /**
     * The colour's first-size barcode, so the product it opens should report sizes[0] as its size.
     */
    private val barcode = colour.barcode(0)

    /**
     * ContentManager's region setting is shared beyond this instance, so it is reset to null after
     * every test.
     */
    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    /**
     * Each pair becomes an initial SavedStateHandle entry, the way navigation arguments reach the
     * view model; every call builds a fresh BarcodeHelper and FirebaseService.
     */
    private fun viewModel(vararg args: Pair<String, Any?>) =
        ScanAndGoViewModel(BarcodeHelper(), quickShop, shop.network.authPref, FirebaseService(), SavedStateHandle(mapOf(*args)))

    @Test
    fun theStoreScanStartsCameraXWhichFindsNoCameraOnThisHost() {
        // A real activity is needed to construct the PreviewView and to serve as the lifecycle
        // owner passed with it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val helper = BarcodeHelper()
        val viewModel = ScanAndGoViewModel(helper, quickShop, shop.network.authPref, FirebaseService(), SavedStateHandle())

        viewModel.onTriggerEvent(ScanAndGoEvent.OnPreviewReady(PreviewView(activity), activity, BarcodeScanTypeEnum.JUST_QR))

        val provider = ProcessCameraProvider.getInstance(activity)
        // The provider future completes asynchronously, so it is polled before get() can be called
        // without blocking.
        waitUntil("CameraX") { provider.isDone }
        assertEquals(0, provider.get().availableCameraInfos.size)
        // Stopping the helper and waiting on shutdownAsync().get() tears CameraX down before the
        // next test builds its own activity.
        helper.stopCamera()
        provider.get().shutdownAsync().get()
    }

    @Test
    fun aTypedBarcodeOpensTheProductWithItsPriceAndAnUnknownOneShowsTheError() {
        assertEquals(store.name, storeName)
        val viewModel = viewModel("storeName" to storeName)
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(ScanAndGoEvent.BarcodeWrite(barcode))
        waitUntil("the product", { events.toList() }) { events.any { it is ScanAndGoEvent.NavigateNext } }
        // single() fails if the view model navigated more than once, and the cast fails if it
        // opened any other screen.
        val next = events.filterIsInstance<ScanAndGoEvent.NavigateNext>().single().navigation as NavSources.NavScanAndGoProductResultScreen
        val product = Json.decodeFromString<ScanAndGoProductUiModel>(next.scanAndGoProductUiModelJson)
        assertEquals(listOf(colour.product.name, colour.product.sizes[0], barcode), listOf(product.name, product.size, product.barcode))
        assertEquals(storeName, next.storeName)

        // A separate view model and event list keep the unknown barcode's events apart from the
        // first lookup's.
        val other = viewModel("storeName" to storeName)
        val otherEvents = collect(other.uiEvent)
        other.onTriggerEvent(ScanAndGoEvent.BarcodeWrite("99999999"))
        // Waiting for isLoading to clear as well as for the error ensures no later event can
        // arrive after the assertion.
        waitUntil("the error", { otherEvents.toList() }) { otherEvents.contains(ScanAndGoEvent.ShowErrorSnackBar) && !other.currentState.isLoading }
        // Compared as a set, so order and repeats are ignored, but any navigation event would make
        // it fail.
        assertEquals(setOf(ScanAndGoEvent.BarcodeDetected, ScanAndGoEvent.ShowErrorSnackBar), otherEvents.toSet())
    }

    @Test
    fun addingTheScannedProductPutsItInTheStoresCartAndOpensTheResult() {
        // Fetched the way the scan screen fetches it; !! fails the test if the barcode is not
        // found.
        val scanned = runBlocking { quickShop.getScanAndGoProduct(barcode) }!!
        val json = Json.encodeToString(scanned.toUiModel())
        val viewModel = viewModel("storeName" to storeName, "scanAndGoProductUiModelJson" to json)
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(ScanAndGoEvent.AddToCart)

        waitUntil("the result", { events.toList() }) { events.isNotEmpty() && !viewModel.currentState.isButtonLoading }
        val result = (events.single() as ScanAndGoEvent.NavigateNext).navigation as NavSources.NavScanAndGoAddToCartResultScreen
        assertEquals(storeName, result.storeName)
        val cart = runBlocking { shop.cartRepo.getShoppingCartsSAG() }
        assertEquals(listOf(barcode), cart.shoppingCartItems.map { it.barcode })
        // One item, so the net amount should be one unit price, allowed to differ by half a cent
        // for floating-point rounding.
        assertEquals(colour.product.unitPrice, cart.netAmount!!, 0.005)
    }

    @Test
    fun aProductTheStoreDoesNotSellIsNotShownAsAdded() {
        // A colour absent from the store's stock map counts as zero, just like an explicit zero.
        val unsold = ShopServer.state.catalogue.colours.values.first { (store.stock[it.pvi] ?: 0) <= 0 }
        // Looked up by its first size's matrix index, as text, in place of the barcode.
        val scanned = runBlocking { quickShop.getScanAndGoProduct(unsold.matrixIndex(0).toString()) }!!
        val viewModel = viewModel("storeName" to storeName, "scanAndGoProductUiModelJson" to Json.encodeToString(scanned.toUiModel()))
        val events = collect(viewModel.uiEvent)

        viewModel.onTriggerEvent(ScanAndGoEvent.AddToCart)

        waitUntil("the refusal", { events.toList() }) { events.isNotEmpty() && !viewModel.currentState.isButtonLoading }
        // Exactly one event, the error, so no navigation to the result screen took place.
        assertEquals(listOf(ScanAndGoEvent.ShowErrorSnackBar), events.toList())
        assertEquals(emptyList<String>(), runBlocking { shop.cartRepo.getShoppingCartsSAG() }.shoppingCartItems.map { it.barcode })
    }
}
