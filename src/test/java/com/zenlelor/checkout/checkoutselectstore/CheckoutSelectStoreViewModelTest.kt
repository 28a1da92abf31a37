/*
 * Tests the click and collect store choice of checkout against ShopServer's catalogue, with
 * CheckoutShop supplying the repository, preferences and the basket's colour. Each test builds the
 * view model with a SavedStateHandle, which may carry the checkout contact. listStoresOfTheCity
 * then picks the city of a store holding the piece and waits for that city's stores and districts.
 * A back press with a store emits an OnBackPressWithArgs event on uiEvent; the first test feeds it
 * through CheckoutSelectStoreScreenCollector. The region settings on ContentManager outlive the
 * test instance, so they are cleared after each test.
 */
package com.zenlelor.checkout.checkoutselectstore

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Choosing the click and collect store of checkout, through the app's CheckoutSelectStoreViewModel and repositories. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSelectStoreViewModelTest {
    /**
     * A new CheckoutShop per test, because JUnit builds a fresh instance of the class for each
     * test method; its checkoutRepo and network preferences feed the view model.
     */
    private val shop = CheckoutShop()
    /**
     * Read once per test; the store lists and district set the tests expect are all derived from
     * this catalogue.
     */
    private val catalogue = ShopServer.state.catalogue

    /** A store that holds the basket's piece. */
    private val store = catalogue.stores.first { (it.stock[shop.colour.pvi] ?: 0) >= 1 }

    /**
     * regionsSettingModel is set on ContentManager itself, not on this instance, so without this
     * reset the region loaded in one test would still be present in the next.
     */
    @After
    fun forgetRegion() {
        // Assigning null means the next CheckoutShop has to load the region's settings again.
        ContentManager.regionsSettingModel = null
    }

    /**
     * Each pair becomes an entry of the saved state, keyed as the screen's arguments are, such as
     * "prefillUserName". With no pairs the handle is empty and the contact has to be typed in.
     */
    private fun viewModel(vararg prefill: Pair<String, String>) = CheckoutSelectStoreViewModel(
        shop.checkoutRepo, shop.network.settingsPref, shop.network.authPref, PermissionManager(shop.network.context),
        SavedStateHandle(mapOf(*prefill))
    )

    /** Picks the store's city once the cities have loaded and waits for its stores. */
    private fun listStoresOfTheCity(viewModel: CheckoutSelectStoreViewModel): List<InStockStoreUiModel> {
        // The city has to come from the loaded list, since SetSelectedCity takes one of its
        // entries; first throws if the store's city is missing from that list.
        waitUntil("the cities", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && !viewModel.currentState.cities.isNullOrEmpty()
        }
        // Choosing the city is what starts the loading of its stores and districts.
        viewModel.onTriggerEvent(
            CheckoutSelectStoreEvent.SetSelectedCity(viewModel.currentState.cities!!.first { it.cityId == store.cityId })
        )
        // isLoading alone is not enough here, because it can read false before the city's request
        // has filled inStockStores; the wait also needs a non-empty district list.
        waitUntil("the city's stores", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.inStockStores != null &&
                viewModel.currentState.districts.isNotEmpty()
        }
        // The non-null assertion holds because the wait above requires inStockStores to be set.
        return viewModel.currentState.inStockStores!!
    }

    @Test
    fun choosingACityListsItsStoresThatHoldTheBasketAndTheChosenOneGoesBackWithTheContact() {
        // The three prefill values stand for the checkout contact, so no name or phone has to be
        // typed before the back press.
        val viewModel = viewModel("prefillUserName" to "Ayşe", "prefillUserLastName" to "Yılmaz", "prefillUserPhone" to "5321234567")

        val stores = listStoresOfTheCity(viewModel)

        // The expected list is built in catalogue order, filtered to the chosen city and to a
        // stock of at least one for the colour's pvi. Because the comparison is on lists, it
        // checks order as well as membership.
        val holding = catalogue.stores.filter { it.cityId == store.cityId && (it.stock[shop.colour.pvi] ?: 0) >= 1 }
        assertEquals(holding.map { it.id }, stores.map { it.id })
        // The city's districts that have a store follow, to narrow the list.
        assertEquals(
            catalogue.stores.filter { it.cityId == store.cityId }.map { it.countyId }.toSet(),
            viewModel.currentState.districts!!.mapNotNull { it.cityId }.filter { it.isNotEmpty() }.toSet()
        )
        // Collection starts before the back press, which is what emits the event.
        val events = collect(viewModel.uiEvent)

        val chosen = stores.first { it.id == store.id }
        // The store is handed back with an empty finCode, which shows up again as result[1].
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnBackPressWithArgs(chosen, finCode = ""))

        waitUntil("the choice") { events.isNotEmpty() }
        // The screen hands the event on to checkout as the nav host's five results.
        var result: List<String?> = emptyList()
        // emit is a suspend function, so runBlocking runs the collector here on the test thread.
        runBlocking {
            // The lambda's five parameters fill result in order: selected store, finCode, name,
            // last name, phone.
            CheckoutSelectStoreScreenCollector { selected, finCode, name, lastName, phone ->
                result = listOf(selected, finCode, name, lastName, phone)
            }.emit(events.single())
        }
        // The first result is the chosen store as JSON; decoding it and comparing ids shows the
        // store itself was serialised.
        assertEquals(store.id, Json.decodeFromString<InStockStoreUiModel>(result[0]!!).id)
        // After dropping the store, the empty finCode and the three prefill values remain,
        // unchanged.
        assertEquals(listOf("", "Ayşe", "Yılmaz", "5321234567"), result.drop(1))
    }

    @Test
    fun withoutTheCheckoutContactTheStoreIsTakenOnlyOnceNameSurnameAndPhoneMeetTheRegionRules() {
        // CheckoutShop has loaded the region's settings (phone mask and pattern, name pattern).
        val viewModel = viewModel()
        // No prefill is passed, so the back press below depends on the typed contact alone.
        val chosen = listStoresOfTheCity(viewModel).first { it.id == store.id }
        val events = collect(viewModel.uiEvent)

        // A one-letter name and a short phone number keep the screen open.
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnUserNameChanged(InputValue("A")))
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnUserLastNameChanged(InputValue("Yılmaz")))
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnUserPhoneChanged(InputValue("53212")))
        // Rejected: the name has one letter and the phone only five digits.
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnBackPressWithArgs(chosen))
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnUserNameChanged(InputValue("Ayşe")))
        // Still rejected: the name now passes, but the phone is still "53212".
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnBackPressWithArgs(chosen))
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnUserPhoneChanged(InputValue("5321234567")))
        // Every field now passes, so this is the only press expected to emit.
        viewModel.onTriggerEvent(CheckoutSelectStoreEvent.OnBackPressWithArgs(chosen))

        waitUntil("the choice") { events.isNotEmpty() }
        // A single-element list shows that the first two presses emitted nothing. The event
        // carries the typed contact and an empty finCode, although the triggering press gave only
        // the store.
        assertEquals(
            listOf(CheckoutSelectStoreEvent.OnBackPressWithArgs(chosen, "", "Ayşe", "Yılmaz", "5321234567")),
            events.toList()
        )
    }
}
