/*
 * Exercises StorylyModuleViewModel, built by its _Factory from AppServices, a fresh database and
 * repositories on the app's client. add turns addProductBasket's callback into a blocking Boolean,
 * so each step waits for the basket call to finish. The test adds a stocked variant, checks the
 * success flag and the basket counter in basketPref, and then checks that an unknown matrix id is
 * refused with the shop's message and leaves the counter unchanged.
 */
package com.zenlelor.home.viewModel.storylyModule

import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.zenlelor.AppServices
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.router.DeeplinkHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The stories module's view model (StorylyPlacementScreen's cart and links), built as the Hilt factory builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StorylyModuleViewModelTest {
    private val app = AppServices()
    /**
     * Built from the same context as the app's services and closed after each test.
     */
    private val db = DatabaseModule.provideAppDatabase(app.context)

    @After fun close() = db.close()

    private fun viewModel(): StorylyModuleViewModel = with(app) {
        val client = network.client
        StorylyModuleViewModel_Factory.newInstance(
            basketPref,
            ProductDataModule.provideProductRepo(ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)),
            CommonProductDataModule.provideProductRepo(
                CommonProductDataModule.provideProductApi(client),
                AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            favoriteRepository,
            DeeplinkHelper(
                settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
                authPref, authenticationManager, amplitude, authPref, genderHelper, firebaseService, remoteConfig
            ),
            firebaseService, amplitude, authPref, settingsPref, remoteConfig
        )
    }

    /**
     * The CompletableDeferred is completed by the callback, and await gives up after 30 seconds.
     */
    private fun StorylyModuleViewModel.add(matrixId: String, quantity: Int): Boolean = runBlocking {
        val result = CompletableDeferred<Boolean>()
        // The story item uses the matrix id as its product id, with a fixed title and price.
        addProductBasket(matrixId, quantity, STRProductItem(productId = matrixId, title = "Story product", price = 10f, currency = "")) { result.complete(it) }
        withTimeout(30_000) { result.await() }
    }

    @Test
    fun aStoryProductGoesIntoTheBasketAndOneTheShopRefusesReportsItsMessage() {
        val catalogue = ShopServer.state.catalogue
        // Finds the first colour in the catalogue with a size that has at least 2 in stock, and
        // pairs it with that size's index. For example, stock [0, 3] gives index 1.
        val (colour, size) = catalogue.products.flatMap { p -> p.colours }.firstNotNullOf { c ->
            c.stock.indexOfFirst { it >= 2 }.takeIf { it >= 0 }?.let { c to it }
        }
        val vm = viewModel()
        // The counter is reset so the counts checked below are exact.
        app.basketPref.basketItemCount = 0

        assertEquals(true, vm.add(colour.matrixId(size), 2))
        assertEquals(true, vm.currentState.addToCartSuccess)
        // The counter grows by the quantity added, from 0 to 2.
        assertEquals(2, app.basketPref.basketItemCount)

        assertEquals(false, vm.add("no-such-size", 1))
        assertEquals("Please choose a size.", vm.currentState.errorMessage)
        // The refused add leaves the counter at 2.
        assertEquals(2, app.basketPref.basketItemCount)
    }
}
