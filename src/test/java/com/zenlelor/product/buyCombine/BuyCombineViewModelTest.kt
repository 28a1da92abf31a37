/*
 * Builds BuyCombineViewModel by hand from AppServices' shared services, a Room database for
 * analytics tracking and repositories over the app client, then drives it as the product page
 * would. awaitState runs queued main-looper work and polls currentState, because requests finish
 * on other threads. The single test walks one path: hand over the shown product, load its
 * combination, pick a piece, wait for that piece's detail, choose an in-stock size and add it. A
 * separate cart repository on the same client then reads the basket the view model wrote to.
 */
package com.zenlelor.product.buyCombine

import android.app.Application
import android.os.Looper
import com.zenlelor.AppServices
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * "Buy the combination" through BuyCombineViewModel as the app builds it, against the shop server
 * stand-in: opened on a product the way the product page opens it, a piece of the combination
 * chosen, and its size put in the basket.
 */
@RunWith(RobolectricTestRunner::class)
class BuyCombineViewModelTest {
    private val app = AppServices()
    private val db = DatabaseModule.provideAppDatabase(app.context)
    private val client = app.network.client
    private val catalogue = ShopServer.state.catalogue
    /**
     * Used only to read back the basket, sharing the view model's client and so its guest session.
     */
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(client), CmsModule.provideLandingPageApi(client))
    }

    /**
     * Runs after every test, pass or fail, so the database built for it is closed.
     */
    @After
    fun closeDb() = db.close()

    /**
     * Each call builds new product and common-product repositories; the analytics repository
     * writes into this test's database.
     */
    private fun viewModel() = BuyCombineViewModel(
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ),
        favoriteRepository = app.favoriteRepository as FavoriteRepository,
        commonProductRepository = CommonProductRepository(
            CommonProductDataModule.provideProductApi(client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        authManager = app.authPref,
        remoteConfig = app.remoteConfig,
        settingSharedPref = app.settingsPref,
        amplitudeService = app.amplitude,
        insiderService = app.insiderService,
        deviceUtil = app.deviceUtil,
        firebaseService = app.firebaseService,
        adjustService = AdjustService(),
        capiService = CapiService(),
        trackingHelper = app.trackingHelper,
        kochavaService = app.helpers.provideKochavaService(app.context as Application)
    )

    /**
     * Each pass idles the Robolectric main looper so posted state updates land, then tests the
     * condition; the 20 ms sleeps give the request threads time.
     */
    private fun BuyCombineViewModel.awaitState(what: String, condition: (BuyCombineState) -> Boolean): BuyCombineState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        // After 20 seconds the failure shows what was awaited and the last state seen.
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun aChosenPieceOfTheCombinationGoesToTheBasketInTheChosenSize() = runBlocking {
        // first throws if the catalogue holds no product coded A1001; its first colour is the
        // product the sheet opens on.
        val shown = catalogue.products.first { it.code == "A1001" }.colours.first()
        val vm = viewModel()

        // The sheet is given the shown image, long code and variant id first, then asked for the
        // combination by the variant index as text.
        vm.setInitialSyteParams(shown.images().first(), shown.product.longCode, shown.variantId)
        vm.getCombineProductList(shown.pvi.toString())
        // Loading, list and detail are waited for together because the piece list and the product
        // detail can arrive at different times.
        val opened = vm.awaitState("combination and product") {
            !it.isLoading && it.combineProductList.isNotEmpty() && it.productDetail != null
        }
        // The pieces are other products of the same department; the sheet opens on the product itself.
        assertTrue(opened.combineProductList.all { piece ->
            catalogue.colours.getValue(piece.productVariantIndex!!).product.let { it != shown.product && it.category.top == shown.product.category.top }
        })
        // The sheet opens on the shown product's own detail, not on a piece.
        assertEquals(shown.product.longCode, opened.productDetail!!.productLongCode)

        val piece = opened.combineProductList.first()
        // productVariantIndex keys catalogue.colours, linking a listed piece back to its catalogue
        // colour and stock.
        val pieceColour = catalogue.colours.getValue(piece.productVariantIndex!!)
        vm.onTriggerEvent(BuyCombineEvent.ChangeSelectedCombineProduct(piece))
        // Waits until the detail has switched to the piece's product, so the sizes used next
        // belong to the piece and not to the shown product.
        val chosen = vm.awaitState("the piece's detail") { !it.isLoading && it.productDetail?.productLongCode == pieceColour.product.longCode }

        // The highest size index still in stock; -1 when none is, which would make the size lookup
        // throw.
        val size = pieceColour.stock.indexOfLast { it > 0 }
        // The size is matched by its label from the product's size list, at the same index as the
        // stock array.
        vm.onTriggerEvent(BuyCombineEvent.SizeChanged(chosen.productDetail!!.productDetailSize!!.first { it.productVariantSubSize == pieceColour.product.sizes[size] }))
        vm.onTriggerEvent(BuyCombineEvent.AddProductToBasket)

        // The success dialog marks the end of the add, so the basket can be read right after.
        vm.awaitState("basket confirmation") { it.dialogState is BuyCombineDialogState.SuccessAddToBasket }
        // single fails if the basket holds any line besides the chosen piece in the chosen size.
        assertEquals(pieceColour.matrixId(size), cart.getShoppingCarts().shoppingCartItems.single().productVariantMatrixId)
    }
}
