/*
 * Builds ComingSoonListViewModel by hand from AppServices' shared services and a common-product
 * repository whose analytics tracking writes to a Room database. loadPageData starts the list with
 * a filter map; awaitState idles the main looper and polls currentState until a condition holds,
 * then GetMoreData asks for the next page. The expected rows are every colour of the catalogue's
 * woman products, and the page size set through ContentManager.globalSettings decides how they
 * split.
 */
package com.zenlelor.product.comingSoonList

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.zenlelor.AppServices
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The coming-soon list sheet through ComingSoonListViewModel as the app builds it, against the shop
 * server stand-in: opened with the module's filter the way ComingSoonListScreen opens it, then paged.
 */
@RunWith(RobolectricTestRunner::class)
class ComingSoonListViewModelTest {
    private val app = AppServices()
    private val db = DatabaseModule.provideAppDatabase(app.context)
    /**
     * The sheet shows one row per colour, so this list is both the expected total and the expected
     * set of rows.
     */
    private val woman = ShopServer.state.catalogue.products.filter { it.category.top.id == "woman" }.flatMap { it.colours }

    @After
    fun tearDown() {
        // globalSettings is shared, so the page size set here must not reach other tests.
        ContentManager.globalSettings = null
        db.close()
    }

    private fun viewModel() = ComingSoonListViewModel(
        favoriteRepository = app.favoriteRepository,
        commonProductRepository = CommonProductRepository(
            CommonProductDataModule.provideProductApi(app.network.client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        settingSharedPref = app.settingsPref,
        remoteConfig = app.remoteConfig,
        amplitudeService = app.amplitude,
        insiderService = app.insiderService,
        firebaseService = app.firebaseService,
        adjustService = AdjustService(),
        authManager = app.authPref
    )

    /**
     * Idles the main looper each pass, sleeps 20 ms for request threads, and fails after 20
     * seconds naming what was awaited with the last state.
     */
    private fun ComingSoonListViewModel.awaitState(what: String, condition: (ComingSoonListState) -> Boolean): ComingSoonListState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun theSheetListsTheFilteredProductsAndItsNextPageKeepsTheFilter() {
        // A page of four, so the six products of the filter take two pages.
        ContentManager.globalSettings = GlobalSettings(searchCatalogAppPageSize = 4)
        val vm = viewModel()

        // fx_c1 set to woman is the filter the sheet opens with; GetMoreData later has to send it
        // again for the second page.
        vm.loadPageData(hashMapOf("fx_c1" to "woman"))
        // The page counter moves on after the rows are shown: the next page is asked for once the load is done.
        val first = vm.awaitState("first page") {
            // Waits for all child jobs to finish, so the page counter has moved on before the next
            // page is asked for.
            it.comingSoonProductList.isNotEmpty() && vm.viewModelScope.coroutineContext.job.children.none { job -> job.isActive }
        }
        assertEquals(woman.size, first.totalProductCount)
        // With a page of four and six colours, four rows come first and two follow.
        assertEquals(4, first.comingSoonProductList.size)

        vm.onTriggerEvent(ComingSoonListEvent.GetMoreData)
        val all = vm.awaitState("second page") { it.comingSoonProductList.size > 4 }
        // Matching sets show the second page kept the woman filter; no other product appears.
        assertEquals(woman.map { it.pvi.toString() }.toSet(), all.comingSoonProductList.map { it.productVariantIndex }.toSet())
        // Equal sizes on top of equal sets show no row was repeated across pages.
        assertEquals(woman.size, all.comingSoonProductList.size)
    }
}
