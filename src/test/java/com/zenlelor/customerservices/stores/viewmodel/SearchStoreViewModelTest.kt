package com.zenlelor.customerservices.stores.viewmodel

import com.zenlelor.AppServices
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.menu.di.ContentModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The store finder's view model, as the Hilt factory builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchStoreViewModelTest {
    private val app = AppServices()
    private val catalogue = ShopServer.state.catalogue

    private fun storeViewModel() = with(app) {
        SearchStoreViewModel_Factory.newInstance(
            LocalStorageModule.providePermissionManager(context),
            ContentModule.provideContentRepo(ContentModule.provideContentApi(network.client)), settingsPref, firebaseService
        )
    }

    @Test
    fun theFinderOffersTheCitiesWithStoresAndListsTheStoresOfTheChosenCity() = runBlocking {
        val viewModel = storeViewModel()
        // both first loads end before a city is chosen, so the country's list can't land after the city's
        val cities = withTimeout(30_000) {
            viewModel.uiState.first { !it.cities.isNullOrEmpty() && it.stores != null && !it.isLoading }
        }.cities.orEmpty()
        assertEquals(catalogue.stores.map { it.cityId }.toSet(), cities.map { it.id }.toSet())

        val city = cities.last()
        viewModel.onTriggerEvent(StoreEvent.SelectCity(city))
        val expected = catalogue.stores.filter { it.cityId == city.id }.map { it.name }.sorted()
        // times out unless the list comes to hold exactly the city's stores
        withTimeout(30_000) {
            viewModel.uiState.first { it.selectedCity == city && it.stores?.mapNotNull { s -> s.storeName }?.sorted() == expected }
        }
        Unit
    }
}
