/*
 * Drives EditSizeViewModel, the colour and size sheet of a basket line, with real repositories
 * wired over AppNetwork's client and a fresh database. Each test picks the first catalogue product
 * with at least two colours and two sizes and loads its variants for a line in the first colour.
 * It then switches to the second colour and picks a size. Loading is asynchronous, so
 * CheckoutShop's waitUntil polls the state and collect gathers uiEvent emissions. The first test
 * follows the path to a basket update, and the second pins that a size picked before a colour
 * change is dropped.
 */
package com.zenlelor.editsize

import android.app.Application
import com.useinsider.insider.Insider
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.editsize.model.EditSizeArguments
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.favorite.repository.FavoriteRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Changing the size or colour of a basket line: the edit-size sheet's EditSizeViewModel with the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class EditSizeViewModelTest {
    /**
     * A new network per test instance, with its own guest id, so basket and favourite state does
     * not carry over between tests.
     */
    private val network = AppNetwork()
    /**
     * The database uses the same Application context as the network and is closed in tearDown.
     */
    private val db = DatabaseModule.provideAppDatabase(network.context as Application)
    private val prefs = LocalStorageModule.provideBaseSharedPreference(network.context)

    @After
    fun tearDown() = db.close()

    /**
     * Builds a new view model on each call, so a test starts with no state left by another.
     */
    private fun viewModel() = EditSizeViewModel(
        network.authPref,
        // The view model takes the repositories' classes, which Dagger builds through their @Inject constructors.
        FavoriteRepository(
            FavoriteDataModule.provideFavoriteApi(network.client),
            LocalStorageModule.provideFavoriteSharedPref(prefs, network.moshi, network.remoteConfig, network.authPref),
            network.authPref
        ),
        CommonProductRepository(
            CommonProductDataModule.provideProductApi(network.client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        InsiderService(Insider.Instance)
    )

    @Test
    fun theLinesColoursAndSizesLoadAndOnlyAChosenSizeOfTheChosenColourGoesToTheBasket() {
        // Two colours are needed to switch between, and two sizes so that index 1 exists. first
        // throws if the catalogue has no such product.
        val product = ShopServer.state.catalogue.products.first { it.colours.size >= 2 && it.sizes.size >= 2 }
        // Destructures the first two colours: colour is the line's current one and other is the
        // one switched to.
        val (colour, other) = product.colours
        val viewModel = viewModel()
        // Collection starts before any action, so the UpdateBasket event sent at the end cannot be
        // missed.
        val events = collect(viewModel.uiEvent)

        // Clears any earlier state before the load.
        viewModel.resetState()
        // The arguments carry the line's variant index as a string, a line id, the product code,
        // and the matrix id of the current colour's first size.
        viewModel.getSizesAndColors(
            EditSizeArguments(colour.pvi.toString(), "line-1", product.code, colour.matrixId(0))
        )
        // Waits until loading has ended and both colours and sizes are present, not just until
        // isLoading is false.
        waitUntil("the colours and sizes", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.colors != null && viewModel.currentState.sizes != null
        }
        // The line's own colour comes first and is the selected one.
        assertEquals(product.colours.size, viewModel.currentState.colors!!.size)
        assertEquals(colour.pvi, viewModel.currentState.colors!!.first { it.isSelected }.productVariantIndex)
        assertEquals(colour.pvi, viewModel.currentState.colors!!.first().productVariantIndex)
        // Sizes are compared in catalogue order, so the sheet is expected to keep the server's
        // order.
        assertEquals(product.sizes, viewModel.currentState.sizes!!.productDetailSize!!.map { it!!.productVariantSubSize })

        // Without a size the sheet warns and the basket is left alone.
        viewModel.onTriggerEvent(EditSizeEvent.UpdateBasket)
        // This is asserted without waiting, so the warning is expected as soon as the event is
        // handled.
        assertTrue(viewModel.currentState.showWarning)

        viewModel.onTriggerEvent(EditSizeEvent.OnColorSelected(viewModel.currentState.colors!!.first { it.productVariantIndex == other.pvi }))
        waitUntil("the other colour's sizes", { viewModel.currentState.sizes }) {
            // The other colour's sizes are recognised by their first matrix id, which differs
            // between colours.
            viewModel.currentState.sizes!!.productDetailSize!!.firstOrNull()?.productVariantMatrixId == other.matrixId(0)
        }
        // Picking index 1 after the switch should give other.matrixId(1), the new colour's
        // variant, not colour.matrixId(1).
        viewModel.onTriggerEvent(EditSizeEvent.SelectedSize(product.sizes[1]))
        assertEquals(other.matrixId(1), viewModel.currentState.productVariantMatrixId)
        viewModel.onTriggerEvent(EditSizeEvent.UpdateBasket)

        // The basket update is seen only as an event, and exactly one UpdateBasket with no other
        // events is expected.
        waitUntil("the basket update") { events.isNotEmpty() }
        assertEquals(listOf(EditSizeEvent.UpdateBasket), events.toList())
    }

    @Test
    fun aSizeChosenBeforeTheColourChangesDoesNotGoToTheBasketWithTheNewColour() {
        val product = ShopServer.state.catalogue.products.first { it.colours.size >= 2 && it.sizes.size >= 2 }
        val (colour, other) = product.colours
        val viewModel = viewModel()

        viewModel.resetState()
        viewModel.getSizesAndColors(EditSizeArguments(colour.pvi.toString(), "line-1", product.code, colour.matrixId(0)))
        waitUntil("the colours and sizes", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.colors != null && viewModel.currentState.sizes != null
        }
        viewModel.onTriggerEvent(EditSizeEvent.SelectedSize(product.sizes[1]))
        // Before the colour changes, the chosen size maps to the current colour's matrix id at
        // index 1.
        assertEquals(colour.matrixId(1), viewModel.currentState.productVariantMatrixId)

        viewModel.onTriggerEvent(EditSizeEvent.OnColorSelected(viewModel.currentState.colors!!.first { it.productVariantIndex == other.pvi }))
        waitUntil("the other colour's sizes", { viewModel.currentState.sizes }) {
            viewModel.currentState.sizes!!.productDetailSize!!.firstOrNull()?.productVariantMatrixId == other.matrixId(0)
        }
        // No size of the new colour is chosen yet: the sheet warns instead of sending the old colour's variant.
        viewModel.onTriggerEvent(EditSizeEvent.UpdateBasket)
        assertTrue(viewModel.currentState.showWarning)
        // The chosen matrix id is cleared by the colour change, so the old colour's variant cannot
        // be sent.
        assertNull(viewModel.currentState.productVariantMatrixId)
    }
}
