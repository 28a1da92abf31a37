/*
 * Drives pick-up point selection with the app's view model and the server's catalogue of points.
 * The first test goes from the delivery step's switch to pick-up, through city and district
 * filtering, to handing the chosen point and prefilled contact details back, and then checks that
 * the delivery step sends it to the basket. The second checks that a map search lists points
 * sorted by distance, and that a new search first clears the list and then fills it again.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint

import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.zenlelor.checkout.checkout.CheckoutShop
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.collect
import com.zenlelor.checkout.checkout.CheckoutShop.Companion.waitUntil
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.precheckout.CheckoutDeliveryEvent
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Choosing the pick-up point of checkout, through the app's CheckoutSelectPickupPointViewModel and repositories. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSelectPickupPointViewModelTest {
    private val shop = CheckoutShop()
    /**
     * The server's pick-up points serve as the expected data for every filter and sort check.
     */
    private val points = ShopServer.state.catalogue.pickupPoints

    /**
     * Region settings live in a static field of ContentManager, so they are reset after each test.
     */
    @After
    fun forgetRegion() {
        ContentManager.regionsSettingModel = null
    }

    /**
     * Prefill pairs become saved-state entries; the helper blocks until loading ends with a
     * non-empty city list, so each test starts with cities on hand.
     */
    private fun viewModel(vararg prefill: Pair<String, String>) = CheckoutSelectPickupPointViewModel(
        shop.checkoutRepo, shop.network.settingsPref, shop.network.authPref, PermissionManager(shop.network.context),
        SavedStateHandle(mapOf(*prefill))
    ).also { vm ->
        waitUntil("the cities", { vm.currentState }) { !vm.currentState.isLoading && vm.currentState.cities.isNotEmpty() }
    }

    @Test
    fun aCitysPointsAreListedADistrictNarrowsThemAndTheChosenOneBecomesTheOrdersDeliveryPlace() {
        val delivery = shop.deliveryViewModel()
        waitUntil("the delivery step to load") { delivery.currentState.isLoading == false }
        // Collection starts after the delivery step has loaded, so only the event caused by the
        // type change is recorded.
        val deliveryEvents = collect(delivery.uiEvent)
        // Choosing pick-up point delivery without a point sends the shopper to choose one.
        delivery.onDeliveryTypeChange(DeliveryTypeEnum.PickupPoint)
        waitUntil("the pick-up point choice") { deliveryEvents.isNotEmpty() && delivery.currentState.isLoading == false }
        assertEquals(listOf(CheckoutDeliveryEvent.NavigateToSelectPickupPoint), deliveryEvents.toList())

        // The prefilled name, surname and phone are not shown by this screen; they come back
        // unchanged with the chosen point.
        val viewModel = viewModel("prefillUserName" to "Ayşe", "prefillUserLastName" to "Yılmaz", "prefillUserPhone" to "5321234567")
        // Only the cities that have a pick-up point are offered.
        assertEquals(points.map { it.cityId }.toSet(), viewModel.currentState.cities.map { it.cityId }.toSet())
        val point = points.first()
        // The city is picked from the view model's own list so it is the object the screen
        // offered.
        viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.SetSelectedCity(viewModel.currentState.cities.first { it.cityId == point.cityId }))
        waitUntil("the city's points", { viewModel.currentState }) {
            !viewModel.currentState.isLoading && viewModel.currentState.pickupPoints != null && viewModel.currentState.districts.isNotEmpty()
        }
        // A city's points come back in the same order as the server list, filtered to that city.
        assertEquals(points.filter { it.cityId == point.cityId }.map { it.id }, viewModel.currentState.pickupPoints!!.map { it.id })

        // District entries carry the county id in their cityId field, so the district is found by
        // matching that field against the point's countyId.
        viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.SetSelectedDistrict(viewModel.currentState.districts.first { it.cityId == point.countyId }))
        waitUntil("the district's points", { viewModel.currentState }) {
            // The wait requires every listed point to be in the county, because the city's list is
            // still shown until the district load replaces it.
            !viewModel.currentState.isLoading && viewModel.currentState.pickupPoints?.all { p -> points.first { it.id == p.id }.countyId == point.countyId } == true
        }
        assertEquals(points.filter { it.countyId == point.countyId }.map { it.id }, viewModel.currentState.pickupPoints!!.map { it.id })
        val chosen = viewModel.currentState.pickupPoints!!.first { it.id == point.id }
        assertEquals(point.name, chosen.storeName)

        val events = collect(viewModel.uiEvent)
        // Going back with the chosen point emits one event carrying the point, its city and the
        // prefilled contact data.
        viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.OnBackPressWithArgs(chosen, point.cityId))
        waitUntil("the choice") { events.isNotEmpty() }
        val back = events.single() as CheckoutSelectPickupPointEvent.OnBackPressWithArgs
        assertEquals(listOf("Ayşe", "Yılmaz", "5321234567"), listOf(back.userName, back.userLastName, back.userPhoneNumber))

        // Checkout takes the point the screen hands back and sends it to the basket.
        delivery.onSelectedPickupPointFromNavigation(Json.encodeToString(back.pickupPoint), back.cityId, back.userName, back.userLastName, back.userPhoneNumber)
        // Success means the basket preview's selected address is the point itself: its id as
        // addressId and its name as the title.
        waitUntil("the pick-up address", { delivery.currentState.basketPreviewModel }) {
            delivery.currentState.isLoading == false && delivery.currentState.basketPreviewModel?.selectedAddress?.addressId == point.id
        }
        assertEquals(point.name, delivery.currentState.basketPreviewModel?.selectedAddress?.addressTitle)
        // The server basket records the point, and the delivery step counts its address as
        // complete.
        assertEquals(point.id, ShopServer.state.basket(shop.account.id).pickupPointId)
        assertTrue(delivery.currentState.isAddressOk)
    }

    @Test
    fun nearbyPointsComeClosestFirstWithTheirDistanceAndASecondSearchStartsAfresh() {
        val viewModel = viewModel()
        val far = points.last()
        // The search uses the last point's own coordinates, so that point should be nearest.
        viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.GetNearbyPickupPoints(LatLng(far.lat.toDouble(), far.lon.toDouble())))
        waitUntil("the nearby points", { viewModel.currentState }) {
            !viewModel.currentState.nearPointLoading && viewModel.currentState.pickupPoints != null
        }
        val nearby = viewModel.currentState.pickupPoints!!
        assertEquals(far.id, nearby.first().id)
        // Searching at its exact coordinates gives it a distance of 0, within 0.001.
        assertEquals(0.0, nearby.first().distance!!, 0.001)
        // The list is in ascending order of distance.
        assertEquals(nearby.map { it.distance!! }.sorted(), nearby.map { it.distance!! })

        // With a list showing, the map search clears it first and then loads the points near the new place.
        viewModel.onTriggerEvent(CheckoutSelectPickupPointEvent.GetNearbyPickupPoints(LatLng(41.0, 29.0)))
        // The old list is cleared at once, before the new search completes.
        assertEquals(null, viewModel.currentState.pickupPoints)
        waitUntil("the new place's points", { viewModel.currentState }) {
            !viewModel.currentState.nearPointLoading && viewModel.currentState.pickupPoints != null
        }
        val again = viewModel.currentState.pickupPoints!!
        // The same set of points comes back for the new place, sorted again by distance to it, and
        // the not-found message stays off.
        assertEquals(nearby.map { it.id }.toSet(), again.map { it.id }.toSet())
        assertEquals(again.map { it.distance!! }.sorted(), again.map { it.distance!! })
        assertEquals(false, viewModel.currentState.showNotFound)
    }
}
