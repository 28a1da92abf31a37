/*
 * Builds BuySimilarViewModel by hand from AppServices' shared services, a Room database for
 * analytics tracking and repositories over the app client. fetchProductDetail loads the chosen
 * product and its similar list; awaitState idles the main looper and polls currentState until a
 * condition holds. One test adds a size of the chosen product to the basket and reads it back
 * through a separate cart repository on the same client. The other shrinks the page size through
 * ContentManager.globalSettings to check paging with GetMoreData.
 */
package com.zenlelor.product.buySimilar

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.zenlelor.AppServices
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.job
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
 * The buy-similar panel through BuySimilarViewModel as the app builds it, against the shop server
 * stand-in: the chosen product with the shop's similar products, and its size put in the basket.
 */
@RunWith(RobolectricTestRunner::class)
class BuySimilarViewModelTest {
    private val app = AppServices()
    private val db = DatabaseModule.provideAppDatabase(app.context)
    private val client = app.network.client
    private val catalogue = ShopServer.state.catalogue
    /**
     * Reads back the basket the view model wrote to, through the same client and so the same guest
     * session.
     */
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(client), CmsModule.provideLandingPageApi(client))
    }

    @After
    fun tearDown() {
        // globalSettings is shared state, so the page size one test sets is cleared before the
        // next test runs.
        ContentManager.globalSettings = null
        db.close()
    }

    private fun viewModel() = BuySimilarViewModel(
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ),
        commonProductRepository = CommonProductRepository(
            CommonProductDataModule.provideProductApi(client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        favoriteRepository = app.favoriteRepository as FavoriteRepository,
        authManager = app.authPref,
        amplitudeService = app.amplitude,
        insiderService = app.insiderService,
        firebaseService = app.firebaseService,
        adjustService = AdjustService(),
        syteService = SyteService(app.remoteConfig),
        trackingHelper = app.trackingHelper,
        kochavaService = app.helpers.provideKochavaService(app.context as android.app.Application),
        remoteConfig = app.remoteConfig,
        settingSharedPref = app.settingsPref
    )

    /**
     * Idles the main looper each pass so posted updates land, sleeps 20 ms for the request
     * threads, and fails after 20 seconds with the last state.
     */
    private fun BuySimilarViewModel.awaitState(what: String, condition: (BuySimilarState) -> Boolean): BuySimilarState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun thePanelShowsOtherProductsBesideTheChosenOneAndPutsItsChosenSizeInTheBasket() = runBlocking {
        // A colour with more than one size in stock, so the size choice is made among several.
        val colour = catalogue.products.flatMap { it.colours }.first { c -> c.stock.count { it > 0 } > 1 }
        val vm = viewModel()

        // The variant index as text starts both the detail load and the similar list load.
        vm.fetchProductDetail(colour.pvi.toString())
        // Detail and list are waited for together since they can arrive separately.
        val page = vm.awaitState("product and similar list") { !it.isLoading && it.productDetail != null && it.productList.isNotEmpty() }
        assertEquals(colour.product.longCode, page.productDetail!!.productLongCode)
        // The chosen product must not appear among its own similar products, in any colour.
        assertTrue(page.productList.none { catalogue.colours.getValue(it.productVariantIndex.toInt()).product == colour.product })

        // The highest in-stock size index; the same index picks the label and the matrix id below.
        val size = colour.stock.indexOfLast { it > 0 }
        // Matched by label, since the detail's sizes carry the label, not the stock index.
        val choice = page.productDetail!!.productDetailSize!!.first { it.productVariantSubSize == colour.product.sizes[size] }
        vm.onTriggerEvent(BuySimilarEvent.SizeChanged(choice))
        vm.onTriggerEvent(BuySimilarEvent.AddProductToBasket)

        // The success dialog marks the end of the add.
        vm.awaitState("basket confirmation") { it.dialogState is BuySimilarDialogState.SuccessAddToBasket }
        // single also fails if anything else sits in the basket.
        assertEquals(colour.matrixId(size), cart.getShoppingCarts().shoppingCartItems.single().productVariantMatrixId)
    }

    @Test
    fun theSimilarListCountsAllTheShopsSimilarProductsSoItsNextPageBringsTheRest() {
        // A page of two, so the chosen dress's three stocked fellow woman products take two pages.
        ContentManager.globalSettings = GlobalSettings(pageSize = 2)
        // first throws if the catalogue holds no product coded A1001.
        val colour = catalogue.products.first { it.code == "A1001" }.colours.first()
        // Other products of the same top category with any colour in stock: the set the panel is
        // expected to page through.
        val similar = catalogue.products.filter { p ->
            p != colour.product && p.category.top == colour.product.category.top && p.colours.any { it.totalStock > 0 }
        }
        val vm = viewModel()

        vm.fetchProductDetail(colour.pvi.toString())
        // The page counter moves on after the rows are shown: the next page is asked for once the load is done.
        val first = vm.awaitState("first page") {
            // Also waits until no child job of viewModelScope is active, so the first load,
            // counter step included, has finished before more is asked for.
            it.productList.isNotEmpty() && vm.viewModelScope.coroutineContext.job.children.none { job -> job.isActive }
        }
        // With a page of two, three similar products give two rows now while totalProductCount
        // reports all three.
        assertEquals(2, first.productList.size)
        assertEquals(similar.size, first.totalProductCount)

        vm.onTriggerEvent(BuySimilarEvent.GetMoreData)
        // More than two rows means the second page was appended to the first.
        val all = vm.awaitState("second page") { it.productList.size > 2 }
        // Compared as sets of products, so both pages together must cover every similar product,
        // in any order.
        assertEquals(similar.toSet(), all.productList.map { catalogue.colours.getValue(it.productVariantIndex.toInt()).product }.toSet())
    }
}
