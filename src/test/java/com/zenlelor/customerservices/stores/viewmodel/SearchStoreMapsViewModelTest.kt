package com.zenlelor.customerservices.stores.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.menu.di.ContentModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stores on the map (job G4): the finder's list, handed on as the map route's argument, opens in the map's view model. */
@RunWith(RobolectricTestRunner::class)
class SearchStoreMapsViewModelTest {
    private val app = AppServices()

    @Test
    fun theMapShowsTheStoresTheFinderListed() = runBlocking {
        val finder = with(app) {
            SearchStoreViewModel_Factory.newInstance(
                LocalStorageModule.providePermissionManager(context),
                ContentModule.provideContentRepo(ContentModule.provideContentApi(network.client)), settingsPref, firebaseService
            )
        }
        val stores = withTimeout(30_000) { finder.uiState.first { !it.stores.isNullOrEmpty() && !it.isLoading } }.stores

        // As the finder's map button builds NavSearchStoreMapsScreen(storeList).
        val map = SearchStoreMapsViewModel(app.firebaseService, SavedStateHandle(mapOf("storeList" to Json.encodeToString(stores))))
        assertEquals(stores, map.getCurrentState().stores)
    }
}
