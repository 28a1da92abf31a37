package com.zenlelor.profile.giftClub.viewmodel.main

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.giftClub.model.GiftClubHistoryModel
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewEvent
import com.zenlelor.profile.giftClub.viewmodel.history.GiftClubHistoryViewModel
import com.zenlelor.profile.waitUntil
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Account
import shopserver.Address
import shopserver.OrderRoutes
import shopserver.ShopServer

/**
 * The gift club overview and point history (job F18) of a member who earned points with one order
 * and spent some on the next, through the main and history view models as the app builds them,
 * against the shop server stand-in, in a region that runs the club with its tiers.
 */
@RunWith(RobolectricTestRunner::class)
class GiftClubMainViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var account: Account

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
        ContentManager.regionsSettingModel = ContentManager.regionsSettingModel!!.copy(giftClubTierEnableApp = true, giftClubCheck = true)
        account = graph.signIn()
        ShopServer.state.addressesOf(account.id) +=
            Address("home", mutableMapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Main street 1", "amp" to "5321234567"))
        buy(atLeast = 1000.0)
        buy(atLeast = 0.0, points = 50.0)
    }

    /** One piece of the first product in stock that costs [atLeast], paying [points] of it with gift club points. */
    private fun buy(atLeast: Double, points: Double = 0.0) = with(ShopServer.state) {
        val (colour, size) = catalogue.products.filter { it.unitPrice >= atLeast }.flatMap { it.colours }
            .firstNotNullOf { c -> c.stock.indices.firstOrNull { c.stock[it] > 0 }?.let { c to it } }
        assertNull(addToBasket(account.id, colour, size, 1))
        assertNull(useGiftClubPoints(account.id, account, points))
        placeOrder(account.id, account, OrderRoutes.PAY_ON_DELIVERY).first!!
    }

    /** The main view model once its two start loads (tier rules, the member's points) have landed. */
    private fun viewModel() = with(graph) {
        val cart = ShoppingCartModule()
        GiftClubMainViewModel(
            ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(network.client)),
            CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)),
            cart.provideCartRepo(cart.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)),
            authPref, authPref, remoteConfig, settingsPref, insiderService, firebaseService
        ).also { vm -> waitUntil { vm.getCurrentState().giftClubTierRulesInfoList != null && vm.getCurrentState().customerTierName != null } }
    }

    @Test
    fun theMemberSeesTierPointsAndAHistoryFilteredBySpentPoints() {
        val vm = viewModel()
        assertEquals(listOf("Classic", "Silver", "Gold"), vm.getCurrentState().giftClubTierRulesInfoList!!.map { it.tierName })
        assertEquals("Silver", vm.getCurrentState().customerTierName)

        vm.giftClubPointHistory()
        waitUntil { vm.getCurrentState().giftClubHistoryModel != null }
        val history = vm.getCurrentState().giftClubHistoryModel!!
        assertEquals(account.giftClubPoints, history.point!!, 0.001)
        assertEquals(listOf("+", "-", "+"), history.historyList.map { it.prefix })

        // The history screen gets the model as its navigation argument, as the overview sends it.
        val historyVm = GiftClubHistoryViewModel(
            graph.settingsPref, SavedStateHandle(mapOf("history" to Json.encodeToString(GiftClubHistoryModel.serializer(), history))),
            graph.firebaseService
        )
        historyVm.onTriggerEvent(GiftClubHistoryViewEvent.OnSelectItem(2))
        assertEquals(listOf("50.0"), historyVm.getCurrentState().selectHistoryList!!.map { it.amountText })
    }

    @Test
    fun theAmountLeftToTheNextTierIsFormattedWithoutTouchingThePointsPrice() {
        val vm = viewModel()
        val price = vm.getCurrentState().totalGiftClubPrice
        assertNotNull(price)

        vm.onTriggerEvent(GiftClubViewEvent.GetFormattedPrice(1234.567))
        assertEquals(1234.56, vm.getCurrentState().formattedRemainingAmount!!, 0.0)
        assertEquals(price, vm.getCurrentState().totalGiftClubPrice)
    }

    @Test
    fun theTierRulesLoaderStopsOnceTheRulesArrive() {
        val vm = viewModel()
        assertFalse(vm.getCurrentState().isLoadingGiftClubTearInfo)
    }
}
