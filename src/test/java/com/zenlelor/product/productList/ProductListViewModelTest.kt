/*
 * Builds ProductListViewModel from the app's own DI providers: repositories over the AppNetwork
 * client, a Room database for analytics tracking, and shared preferences, remote config and
 * tracking built per view model. openedOnCategory hands the man category to setFilters and waits
 * until the first page is shown and no page is in flight. Tests then send ProductListEvents:
 * OpenSubFilter and ApplySubFilters fill the sheet's temp facets and categoryKeyAndValue, and
 * FilterApplied reloads the list. Some tests render FilterScreen or SubFilterScreen and click by
 * text. Every expected set or count is worked out from ShopServer's catalogue and compared by
 * variant index.
 */
package com.zenlelor.product.productList

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.model.GlobalSettings
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.product.productList.pages.FilterScreen
import com.zenlelor.product.productList.pages.SubFilterScreen
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.ui.bar.BottomBarHeight
import com.zenlelor.util.DeviceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The product list's listing, filter and sort rules through ProductListViewModel as the app builds
 * it: the app's repositories against the shop server stand-in, opened on a category the way the
 * navigation opens it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListViewModelTest {
    /**
     * Needed only by the tests that render a sheet; the others leave it unused.
     */
    @get:Rule
    val compose = createComposeRule()

    private val network = AppNetwork()
    private val db = DatabaseModule.provideAppDatabase(network.context)
    private val catalogue = ShopServer.state.catalogue
    /**
     * first throws if the catalogue has no category with id man.
     */
    private val top = catalogue.categories.first { it.id == "man" }

    /**
     * The default arguments mirror the navigation's: keys and ids as arrays, read through
     * SavedStateHandle; the search test passes an empty map and sends its filters through
     * setFilters only.
     */
    private fun viewModel(args: Map<String, Any> = mapOf("categoryKey" to arrayOf("fx_c1"), "categoryId" to arrayOf(top.id))): ProductListViewModel {
        val client = network.client
        val moshi = BasketModule.provideMoshi()
        val prefs = LocalStorageModule.provideBaseSharedPreference(network.context)
        // Each view model gets its own remote config wrapper around the shared Firebase instance.
        val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
        val deviceUtil = DeviceUtil(network.context)
        val tracking = TrackingModule().let { m ->
            val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(network.settingsPref)), network.settingsPref)
            TrackingHelper(network.authPref, remoteConfig, m.provideTrackRepo(api), network.settingsPref, deviceUtil, AppModule.provideVersionName())
        }
        // Under Robolectric the context is the test Application, so the cast holds.
        val application = network.context as Application
        return ProductListViewModel(
            productRepository = ProductDataModule.provideProductRepo(
                ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
            ),
            commonProductRepository = CommonProductRepository(
                CommonProductDataModule.provideProductApi(client),
                AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            settingSharedPref = network.settingsPref,
            favoriteRepository = FavoriteDataModule.provideFavoriteRepo(
                FavoriteDataModule.provideFavoriteApi(client),
                LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, network.authPref),
                network.authPref
            ),
            basketSharedPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig),
            cmsModuleRepository = CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(client)),
            remoteConfig = remoteConfig,
            deeplinkRepository = DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
            savedStateHandle = SavedStateHandle(args),
            amplitudeService = AmplitudeService(network.settingsPref, remoteConfig, network.authPref, application, CampaignAttributionManager()),
            insiderService = InsiderService(HelperModule().provideInsider()),
            firebaseService = FirebaseService(),
            adjustService = AdjustService(),
            wawLabsService = WawLabsService(),
            trackingHelper = tracking,
            kochavaService = KochavaService(application),
            authManager = network.authPref
        )
    }

    /** A page is folded into the state before its in-flight mark clears; until then the list takes no other load. */
    private fun ProductListViewModel.pageInFlight() =
        ProductListViewModel::class.java.getDeclaredField("nextPageRequested").apply { isAccessible = true }.get(this) != null

    /** Runs the main looper until the state meets the condition (requests run on IO threads). */
    private fun ProductListViewModel.awaitState(what: String, condition: (ProductListState) -> Boolean): ProductListState {
        // Twenty seconds bounds each wait, covering the slowest loads in these tests.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Runs whatever the IO threads have posted to the main looper, so state updates apply
            // before the check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            // The pause gives the request threads time before the next check.
            Thread.sleep(20)
        }
        // The message shows what was awaited and the last state, which is what to read when a wait
        // expires.
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    /** Opens the list the way ProductListMainScreen does: the navigation's filters go to setFilters. */
    private fun openedOnCategory(): ProductListViewModel = viewModel().apply {
        // The same map the navigation hands over: fx_c1 set to the top category's id.
        setFilters(hashMapOf("fx_c1" to top.id))
        // Waiting for pageInFlight to clear lets the next event start a load instead of being
        // ignored.
        awaitState("first page") { !it.isLoading && it.productList.isNotEmpty() && !pageInFlight() }
    }

    /**
     * A getter, so each use re-reads every colour of every product in the man category; one
     * product with 3 colours adds 3.
     */
    private val coloursOfTop get() = catalogue.products.filter { it.category.top == top }.flatMap { it.colours }

    /** Opens the filter sheet, then shows the sub-filter sheet of the facet with this key. */
    private fun ProductListViewModel.showSubFilterSheet(filter: String) {
        onTriggerEvent(ProductListEvent.FilterStarted)
        // The facet's index in tempProductCategories, which FilterStarted has just filled; -1 if
        // the list lacks that facet.
        onTriggerEvent(ProductListEvent.OpenSubFilter(filter, currentState.tempProductCategories.indexOfFirst { it.filter == filter }))
        compose.setContent {
            // Collecting uiState makes the sheet redraw on each state change, and its clicks come
            // back as events.
            val state by uiState.collectAsState()
            SubFilterScreen(state, ::onTriggerEvent)
        }
    }

    // The list keys its tiles by the variant index the server sends in "pid" (productVariantIndex).
    private fun unitPriceOf(pvi: String) = catalogue.colours.getValue(pvi.toInt()).product.unitPrice

    @After
    fun tearDown() {
        // Resets the page size some tests set, so it cannot reach later tests.
        ContentManager.globalSettings = null
        db.close()
    }

    @Test
    fun aSearchFromTheGenderMenuListsWhatTheTextFindsInThatGender() {
        // The search screen hands its list the text and the gender menu's top category id as fx_gnd.
        val state = viewModel(emptyMap()).apply { setFilters(hashMapOf("FreeText" to "dres", "fx_gnd" to "woman")) }
            .awaitState("results") { !it.isLoading && it.productList.isNotEmpty() }
        // Woman products whose category name contains Dress, the ones the text dres should find.
        val dresses = catalogue.products.filter { it.category.top.id == "woman" && it.category.name.contains("Dress") }.flatMap { it.colours }
        assertEquals(dresses.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
        // The fixed 3 matches the number of dress colours in the served catalogue.
        assertEquals(3, state.totalProductCount)
    }

    @Test
    fun aCategoryOpensWithItsProductsCountAndFacets() {
        val state = openedOnCategory().currentState

        // One row per colour: the first page holds every colour of the category and no other.
        assertEquals(coloursOfTop.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
        assertEquals(coloursOfTop.size, state.totalProductCount)
        // Every result fits on the first page, so the list says it shows them all.
        assertTrue(state.showAllProductText)
        // The colour facet fx_c is among the facets the first load brings.
        assertTrue(state.productCategories.any { it.filter == "fx_c" })
    }

    @Test
    fun choosingASortReloadsInThatOrderAndTappingItAgainUnchecksIt() {
        val vm = openedOnCategory()
        // The sort option with value 1, which this test expects to order by rising unit price.
        val lowest = vm.currentState.sortList.first { it.value == "1" }

        vm.onTriggerEvent(ProductListEvent.SortingChanged(lowest))
        // The whole category must fit on one page, and the option must show checked, before prices
        // are read.
        val sorted = vm.awaitState("list sorted by price") { s ->
            !s.isLoading && s.productList.size == coloursOfTop.size &&
                s.sortList.single { it.checked == true }.value == "1" && !vm.pageInFlight()
        }
        // Each row's price is looked up through its variant index in the catalogue.
        val prices = sorted.productList.map { unitPriceOf(it.productVariantIndex) }
        assertEquals(prices.sorted(), prices)

        // The option is read again from the current list, since its checked flag changed after the
        // first choice.
        vm.onTriggerEvent(ProductListEvent.SortingChanged(vm.currentState.sortList.first { it.value == "1" }))
        val unchecked = vm.awaitState("sort cleared") { s -> !s.isLoading && s.productList.isNotEmpty() }
        // Sending the checked option again leaves no option checked.
        assertTrue(unchecked.sortList.none { it.checked == true })
    }

    @Test
    fun applyingAColourFilterListsOnlyThatColourWithinThePriceRange() {
        val vm = openedOnCategory()
        val colourFacet = vm.currentState.productCategories.first { it.filter == "fx_c" }
        val colourName = "Black"
        val expected = coloursOfTop.filter { it.name == colourName }
        // Every colour entry of the facet, with only Black ticked.
        val choice = colourFacet.detail.map { it.copy(isSelected = it.name == colourName) }

        // null is passed as the facet index, unlike the sheet's own path, which passes the index
        // it finds.
        vm.onTriggerEvent(ProductListEvent.OpenSubFilter("fx_c", null))
        vm.onTriggerEvent(ProductListEvent.ApplySubFilters(choice))
        // The facets for the new choice arrive in the sheet's temp fields first.
        vm.awaitState("facets for the choice") { !it.filterLoading && it.tempTotalProductCount == expected.size }
        val filters = vm.currentState.categoryKeyAndValue
        // The applied choice is stored by facet key, holding the colour name.
        assertEquals(colourName, filters["fx_c"])
        // Without typed prices the sheet sends the whole price range of the list.
        assertEquals(vm.currentState.priceMin!!.toInt().toString(), filters["fx_prmin"])
        // toInt truncates, so a bound of 129.9 goes out as 129.
        assertEquals(vm.currentState.priceMax!!.toInt().toString(), filters["fx_prmax"])

        vm.onTriggerEvent(ProductListEvent.FilterApplied)
        val state = vm.awaitState("filtered list") { s ->
            !s.isLoading && s.productList.isNotEmpty() && s.productList.size == expected.size
        }
        assertEquals(expected.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
        // Applying closes the sheet.
        assertEquals(FilterSheetStateEnum.NONE, state.filterSheetState)
    }

    @Test
    fun theFilterSheetOpensOnTheListsFacetsAndCount() {
        val vm = openedOnCategory()

        vm.onTriggerEvent(ProductListEvent.FilterStarted)

        val sheet = vm.currentState
        assertEquals(FilterSheetStateEnum.FILTER, sheet.filterSheetState)
        // FilterStarted copies the applied facets into the temp fields, so the sheet opens on what
        // the list shows.
        assertEquals(sheet.productCategories, sheet.tempProductCategories)
        // The count shown on the sheet starts at the list's full total.
        assertEquals(coloursOfTop.size, sheet.tempTotalProductCount)
    }

    @Test
    fun aColourTickedAndAppliedInTheSubFilterSheetNarrowsTheList() {
        val vm = openedOnCategory()
        val expected = coloursOfTop.filter { it.name == "Black" }
        vm.showSubFilterSheet("fx_c")

        compose.onNodeWithText("Black").performClick()
        // The tick lands in selectedSubCategory as soon as it is clicked, before apply.
        assertTrue(vm.currentState.selectedSubCategory!!.single { it.name == "Black" }.isSelected)
        compose.onNodeWithText(localRemote("apply")).performClick()
        // Apply only brings new facets into the temp fields; FilterApplied below reloads the list.
        vm.awaitState("facets for the colour") { !it.filterLoading && it.tempTotalProductCount == expected.size }
        vm.onTriggerEvent(ProductListEvent.FilterApplied)

        val state = vm.awaitState("filtered list") { s -> !s.isLoading && s.productList.size == expected.size }
        assertEquals(expected.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
    }

    @Test
    fun clearInTheSubFilterSheetUnticksTheColourSoApplyDropsIt() {
        val vm = openedOnCategory()
        vm.showSubFilterSheet("fx_c")

        compose.onNodeWithText("Black").performClick()
        compose.onNodeWithText(localRemote("clear")).performClick()
        // Clear unticks every entry of the open facet.
        assertTrue(vm.currentState.selectedSubCategory!!.none { it.isSelected })
        compose.onNodeWithText(localRemote("apply")).performClick()

        val filters = vm.currentState.categoryKeyAndValue
        // With nothing ticked, no colour value is sent.
        assertEquals(null, filters["fx_c"])
        // The expected count is the colours whose price lies within the bounds still sent, both
        // ends included.
        val inRange = coloursOfTop.count { it.product.unitPrice in filters.getValue("fx_prmin").toDouble()..filters.getValue("fx_prmax").toDouble() }
        vm.awaitState("facets without a colour") { !it.filterLoading && it.tempTotalProductCount == inRange }
    }

    @Test
    fun untickingAnAppliedColourListsTheWholeCategoryAgain() {
        val vm = openedOnCategory()
        // The facet entries are kept so the same list can be ticked and then unticked.
        val colours = vm.currentState.productCategories.first { it.filter == "fx_c" }.detail
        val black = coloursOfTop.count { it.name == "Black" }
        vm.onTriggerEvent(ProductListEvent.OpenSubFilter("fx_c", null))
        vm.onTriggerEvent(ProductListEvent.ApplySubFilters(colours.map { it.copy(isSelected = it.name == "Black") }))
        vm.awaitState("facets for the colour") { !it.filterLoading && it.tempTotalProductCount == black }
        vm.onTriggerEvent(ProductListEvent.FilterApplied)
        vm.awaitState("filtered list") { s -> !s.isLoading && s.productList.size == black }

        // The price bounds sent back with no colour ticked are the category's, so none of it drops.
        vm.onTriggerEvent(ProductListEvent.OpenSubFilter("fx_c", null))
        vm.onTriggerEvent(ProductListEvent.ApplySubFilters(colours.map { it.copy(isSelected = false) }))
        vm.awaitState("facets without a colour") { !it.filterLoading && it.tempTotalProductCount == coloursOfTop.size }
        // The sheet's clear still leaves the whole category counted.
        vm.onTriggerEvent(ProductListEvent.ClearFilters)
        vm.awaitState("facets after the sheet's clear") { !it.filterLoading && it.tempTotalProductCount == coloursOfTop.size }
    }

    @Test
    fun theSheetsButtonsLieAboveTheBottomBarTheListKeeps() {
        val vm = openedOnCategory()
        vm.onTriggerEvent(ProductListEvent.FilterStarted)
        compose.setContent {
            val state by vm.uiState.collectAsState()
            if (state.filterSheetState == FilterSheetStateEnum.FILTER) FilterScreen(state, vm::onTriggerEvent) else SubFilterScreen(state, vm::onTriggerEvent)
        }
        // The top of the strip the bottom bar covers: the root's bottom edge minus the bar height.
        val barTop = compose.onRoot().getUnclippedBoundsInRoot().bottom - BottomBarHeight
        // The button text with its count placed into %1, so a category of 12 colours looks for the
        // text carrying 12.
        val show = localRemote("filter_process").replace("%1", coloursOfTop.size.toString())
        assertTrue(compose.onNodeWithText(show).getUnclippedBoundsInRoot().bottom <= barTop)
        // Opening Colour moves the state to the sub-filter sheet, and the content switches to
        // SubFilterScreen.
        compose.onNodeWithText("Colour").performClick()
        assertTrue(compose.onNodeWithText(localRemote("apply")).getUnclippedBoundsInRoot().bottom <= barTop)
    }

    @Test
    fun aPriceBandOfThePriceRowKeepsOnlyProductsWithinItThroughTheNextFilter() {
        val vm = openedOnCategory()
        // The first band of the price row; its index 0 is checked at the end.
        val band = vm.currentState.priceFilterList.first()
        // Both ends of the band are included, as the range operator makes them.
        val expected = coloursOfTop.filter { it.product.unitPrice in band.minPrice!!.toDouble()..band.maxPrice!!.toDouble() }
        // Otherwise the band would not narrow the list.
        check(expected.size in 1 until coloursOfTop.size)
        vm.showSubFilterSheet("fx_r")

        // Bands are labelled with their minimum and maximum joined by a spaced dash.
        compose.onNodeWithText("${band.minPrice} - ${band.maxPrice}").performClick()
        compose.onNodeWithText(localRemote("apply")).performClick()
        vm.awaitState("facets for the band") { !it.filterLoading && it.tempTotalProductCount == expected.size }
        vm.onTriggerEvent(ProductListEvent.FilterApplied)
        vm.awaitState("price-filtered list") { s -> !s.isLoading && s.productList.size == expected.size }
        // A size applied next sends the band back with it, so the band still holds.
        val size = expected.first().let { c -> c.product.sizes.filterIndexed { i, _ -> c.stock[i] > 0 }.first() }
        // indexOf gives -1 for a size the product lacks, which the check excludes before the stock
        // is read.
        val inSize = expected.filter { c -> c.product.sizes.indexOf(size).let { it >= 0 && c.stock[it] > 0 } }
        vm.onTriggerEvent(ProductListEvent.OpenSubFilter("fx_sb2", null))
        // The size facet with only this size ticked, read from the applied facets of the
        // band-filtered list.
        vm.onTriggerEvent(ProductListEvent.ApplySubFilters(vm.currentState.productCategories.first { it.filter == "fx_sb2" }.detail.map { it.copy(isSelected = it.categoryId == size) }))
        vm.awaitState("facets for the band and the size") { !it.filterLoading && it.tempTotalProductCount == inSize.size }
        vm.onTriggerEvent(ProductListEvent.FilterApplied)

        val state = vm.awaitState("list within the band and the size") { s -> !s.isLoading && s.productList.size == inSize.size }
        // Only colours within the band and in stock in the size remain, so the band was sent again
        // with the size.
        assertEquals(inSize.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
        // The band shows ticked when the sheet opens again.
        assertEquals(0, state.selectedPriceIndex)
    }

    @Test
    fun aTypedPriceBoundKeepsOnlyProductsWithinIt() {
        val vm = openedOnCategory()
        // Distinct prices sorted rising; at least two distinct prices are needed for the indexes
        // below.
        val prices = coloursOfTop.map { it.product.unitPrice }.distinct().sorted()
        // A bound between the two cheapest prices keeps only the cheapest products.
        val max = ((prices[0] + prices[1]) / 2).toInt().toString()
        val expected = coloursOfTop.filter { it.product.unitPrice <= max.toDouble() }

        vm.onTriggerEvent(ProductListEvent.OpenSubFilter("fx_r", null))
        // A min of "0" counts as no bound, so a lone max still sends fx_prmin "0".
        vm.onTriggerEvent(ProductListEvent.ApplySubFilters(emptyList<ProductCategoryDetail>(), typedMin = "0", typedMax = max))
        vm.awaitState("facets for the price") { !it.filterLoading && it.tempTotalProductCount == expected.size }
        assertEquals("0", vm.currentState.categoryKeyAndValue["fx_prmin"])
        // The typed max is sent as typed.
        assertEquals(max, vm.currentState.categoryKeyAndValue["fx_prmax"])

        vm.onTriggerEvent(ProductListEvent.FilterApplied)
        val state = vm.awaitState("price-filtered list") { s ->
            !s.isLoading && s.productList.isNotEmpty() && s.productList.size == expected.size
        }
        // Each listed price, looked up by variant index, lies at or below the bound.
        assertTrue(state.productList.all { unitPriceOf(it.productVariantIndex) <= max.toDouble() })
    }

    @Test
    fun aProductTypeAndASizeTogetherKeepOnlyColoursInStockInThatSize() {
        val vm = openedOnCategory()
        val type = "man-tshirts"
        val size = "M"
        val ofType = coloursOfTop.filter { it.product.category.id == type }
        // The stock array is indexed like the size list, so a product with sizes S, M, L reads M's
        // stock at index 1.
        val expected = ofType.filter { it.stock[it.product.sizes.indexOf(size)] > 0 }
        // Otherwise the size would not narrow the type's list.
        check(expected.size in 1 until ofType.size)

        // Applies one facet with a single id ticked and waits until the sheet's count matches.
        fun choose(filter: String, id: String, count: Int) {
            val facet = vm.currentState.productCategories.first { it.filter == filter }
            vm.onTriggerEvent(ProductListEvent.OpenSubFilter(filter, null))
            vm.onTriggerEvent(ProductListEvent.ApplySubFilters(facet.detail.map { it.copy(isSelected = it.categoryId == id) }))
            vm.awaitState("facets for $filter") { !it.filterLoading && it.tempTotalProductCount == count }
        }
        // The type goes first; the size applied next keeps it, as the two key checks below show.
        choose("fx_c3", type, ofType.size)
        choose("fx_sb2", size, expected.size)
        assertEquals(type, vm.currentState.categoryKeyAndValue["fx_c3"])
        assertEquals(size, vm.currentState.categoryKeyAndValue["fx_sb2"])

        vm.onTriggerEvent(ProductListEvent.FilterApplied)
        // FilterApplied reloads with both the type and the size.
        val state = vm.awaitState("filtered list") { s -> !s.isLoading && s.productList.size == expected.size }
        assertEquals(expected.map { it.pvi.toString() }.toSet(), state.productList.map { it.productVariantIndex }.toSet())
    }

    @Test
    fun laterPagesAppendTheNextProductsUntilAllAreShown() {
        // The shop's page size setting, smaller than the category.
        ContentManager.globalSettings = GlobalSettings(searchCatalogAppPageSize = 3)
        val vm = openedOnCategory()
        // The first page holds exactly the page size.
        assertEquals(3, vm.currentState.productList.size)
        assertEquals(coloursOfTop.size, vm.currentState.totalProductCount)
        // Not every result is shown yet, so the show-all text is off.
        assertEquals(false, vm.currentState.showAllProductText)

        vm.onTriggerEvent(ProductListEvent.GetMoreData)
        // The page must be folded in before the next request, or the list ignores it.
        vm.awaitState("second page") { it.productList.size == 6 && !vm.pageInFlight() }
        vm.onTriggerEvent(ProductListEvent.GetMoreData)
        // The last page may be shorter than three, so the wait is for the full total.
        val all = vm.awaitState("last page") { it.productList.size == coloursOfTop.size }

        // Comparing sorted lists catches both a missing row and a repeated one.
        assertEquals(coloursOfTop.map { it.pvi.toString() }.sorted(), all.productList.map { it.productVariantIndex }.sorted())
    }
}
