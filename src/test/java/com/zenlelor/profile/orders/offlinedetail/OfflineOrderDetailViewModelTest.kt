/*
 * Follows a store sale from the in-store list to its detail, its product link and its e-ticket.
 * Each test signs in with a phone and reads the sales the list view model loads for that phone. It
 * then builds the detail view model from a sale's header id and waits for its load to end. The
 * e-ticket composable is rendered on its own through the compose rule, with values taken from the
 * detail. A sale opened while signed in with another phone yields no data, and the server's text
 * reaches SnackBarManager.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.models.SnackBarData
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.orders.list.OrderListViewModel
import com.zenlelor.profile.waitUntil
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.util.managers.SnackBarManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A purchase made in a store (job E25): from the in-store tab of my orders to its detail and its
 * e-ticket, through the app's view models and screen against the shop server stand-in, whose seed
 * holds store sales made with the phone number [TILL_PHONE].
 */
@RunWith(RobolectricTestRunner::class)
class OfflineOrderDetailViewModelTest {
    /**
     * Renders the e-ticket composable inside the JVM test.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun orders() = OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(graph.network.client))

    /**
     * The detail view model reads the sale from "saleDataHeaderId" in its saved state and starts
     * loading when built. The deeplink helper it receives turns product links into navigation
     * targets.
     */
    private fun detail(saleDataHeaderId: String) = with(graph) {
        OfflineOrderDetailViewModel(
            SavedStateHandle(mapOf("saleDataHeaderId" to saleDataHeaderId)), remoteConfig, orders(), authPref,
            OrdersDi.provideFormOkHttpClient(), amplitudeService, firebaseService,
            DeeplinkHelper(
                settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(network.client)),
                authPref, authenticationManager, amplitudeService, authPref, genderHelper, firebaseService, remoteConfig
            )
        ).also { vm -> waitUntil { !vm.getCurrentState().isLoading } }
    }

    /** The store sales of the signed-in customer, as the in-store tab of my orders lists them. */
    private fun storeSales() = with(graph) {
        // Built only to reuse the list's in-store load. Every loading flag must be cleared before
        // offlineOrders is filled.
        val list = OrderListViewModel(SavedStateHandle(), remoteConfig, orders(), authPref, insiderService, firebaseService)
        waitUntil { list.getCurrentState().let { !it.firstLoad && !it.isLoading && !it.isLoadingOfflineOrders } }
        // The non-null assertions fail the test at once if the tab returned no sales for the
        // phone.
        list.getCurrentState().offlineOrders!!.data!!.saleCustomerLineList!!
    }

    @Test
    fun aStorePurchaseOpensFromMyOrdersWithItsTotalsProductsAndETicket() {
        graph.signIn(phone = TILL_PHONE)
        val sales = storeSales()
        // The seed's two sales come back in this order. The first one is opened below.
        assertEquals(listOf("S01-260001", "S02-260002"), sales.map { it.saleUniqueCode })

        val data = detail(sales.first().saleDataHeaderId!!).getCurrentState().offlineOrderDetailData!!
        // A dress (899.99, on sale at 699.99) and two T-shirts at 249.99, 20 gift club points spent
        assertEquals("Kadikoy Store", data.storeName)
        // Two products but three pieces, since the T-shirt line holds two.
        assertEquals(listOf("Linen Midi Dress", "Crew Neck Basic T-Shirt"), data.saleProductItemList!!.map { it.name })
        assertEquals(3, data.orderTotalQuantity)
        // The gross is 899.99 + 2 × 249.99 = 1399.97, before any discount or points.
        assertEquals(1399.97, data.saleGrossAmount!!, 0.001)
        // The dress's sale price takes off 899.99 − 699.99 = 200.00.
        assertEquals(200.0, data.saleTotalDiscount!!, 0.001)
        assertEquals(20.0, data.usedGiftClubPointAmount!!, 0.001)
        // The net is 1399.97 − 200.00 − 20.00 = 1179.97. Doubles are compared within 0.001.
        assertEquals(1179.97, data.saleTotalAmount!!, 0.001)

        // The e-ticket the detail's sheet opens (NavETicketScreen) shows the sale's QR code, barcode and number.
        compose.setContent { ETicketScreen(navigateBack = {}, barcodeBase64 = data.barcodeImage, qrBase64 = data.qrImage, text = data.saleNumber) }
        // Both images are found by content description, so the screen must have drawn them from
        // the two base64 strings.
        compose.onNodeWithContentDescription("QR code").assertExists()
        compose.onNodeWithContentDescription("Barcode").assertExists()
        compose.onNodeWithText("S01-260001").assertExists()
    }

    @Test
    fun anETicketOpenedWithoutCodesStillShowsItsNumber() {
        // NavETicketScreen's codes default to null, as for a sale whose detail carries none.
        compose.setContent { ETicketScreen(navigateBack = {}, text = "S01-260001") }
        // Only the number text is checked, since the codes were left out.
        compose.onNodeWithText("S01-260001").assertExists()
    }

    @Test
    fun aProductOfTheSaleOpensItsProductPage() {
        graph.signIn(phone = TILL_PHONE)
        val viewModel = detail(storeSales().first().saleDataHeaderId!!)
        val product = viewModel.getCurrentState().offlineOrderDetailData!!.saleProductItemList!!.first()

        // Collection starts before the event is sent, so the navigation event is not missed. The
        // collector is cancelled once the list holds an event.
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(OfflineOrderDetailEvent.NavigateProductDetail(product.productUrl!!, isDetailRequestEnabled = false))
        // Also waiting for loading to end means the later check of isDetailRequestEnabled reads
        // settled state.
        waitUntil { events.isNotEmpty() && !viewModel.getCurrentState().isLoading }
        collector.cancel()
        // The product URL resolves to the product detail route with the listing name "Deeplink".
        assertEquals(
            listOf(OfflineOrderDetailEvent.Navigate(NavSources.NavDetailScreen(productVariantIndex = "100101", listingName = "Deeplink"))),
            events
        )
        // The flag passed in the event is kept in state.
        assertFalse(viewModel.getCurrentState().isDetailRequestEnabled)
    }

    @Test
    fun anotherCustomersSaleShowsNoDetailButTheServersMessage() {
        graph.signIn(phone = TILL_PHONE)
        // The sale id is taken while signed in as its buyer. The session then switches to another
        // phone before the detail is opened.
        val saleId = storeSales().first().saleDataHeaderId!!
        graph.signIn(phone = "5309998877")
        val messages = CopyOnWriteArrayList<SnackBarData?>()
        // On an unconfined dispatcher, each snackbar value is recorded as it is emitted. The
        // collector runs before the detail view model is built, so it is listening during the
        // load.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { SnackBarManager.snackBarData.collect { messages += it } }

        val state = detail(saleId).getCurrentState()
        collector.cancel()
        assertNull(state.offlineOrderDetailData)
        // Exactly one message was shown, the server's text, and no detail data was set.
        assertEquals(listOf("Order not found."), messages.map { it?.message })
    }

    private companion object {
        /** The phone number the seed's store sales were made with (catalogue.json, inStoreSales). */
        const val TILL_PHONE = "5301112233"
    }
}
