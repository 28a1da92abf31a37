package com.zenlelor.customerservices.stores.viewmodel

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zenlelor.AppServices
import com.zenlelor.customerservices.stores.SearchStoreMapsScreen
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.menu.di.ContentModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stores on the map (job G4): the finder's list, handed on as the map route's argument, opens in the map's view model and screen. */
@RunWith(RobolectricTestRunner::class)
class SearchStoreMapsViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = AppServices()

    @Test
    fun theMapShowsTheStoresTheFinderListed(): Unit = runBlocking {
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

        // The screen (its GoogleMap draws nothing here) shows the first store's card; hiltViewModel finds the map's view model in the owner.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = map as T
        })[SearchStoreMapsViewModel::class.java]
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { SearchStoreMapsScreen {} } }
        compose.onNodeWithText(stores!!.first().storeName!!.take(25)).assertExists()
    }
}
