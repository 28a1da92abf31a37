/*
 * Builds StoreMapsViewModel directly from a SavedStateHandle that holds a store list as JSON, then
 * reads its state at once, with no looper or network wait. Each store's name and coordinates must
 * come through in the same order, and a truncated JSON string must leave the store list null
 * rather than throwing.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.checkout.checkout.model.InStockStoreListUiModel
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Catalogue

/**
 * The map of stores through StoreMapsViewModel, opened the way the delivery step opens it
 * (NavStoreMapsScreen with the checkout's store list as JSON), with the shop server stand-in's stores.
 */
@RunWith(RobolectricTestRunner::class)
class StoreMapsViewModelTest {
    /**
     * Only the first three catalogue stores are used, with latitude and longitude turned into
     * Double for the UI model and the last field left null.
     */
    private val stores = Catalogue.load().stores.take(3).map {
        InStockStoreUiModel(it.id, it.name, it.address, it.lat.toDouble(), it.lon.toDouble(), null)
    }

    private fun storeMap(json: String) = StoreMapsViewModel(FirebaseService(), SavedStateHandle(mapOf("inStockStoreListUiModelJson" to json)))

    @Test
    fun theDeliveryStepsStoresAreShownOnTheMapAndABrokenListShowsNone() {
        val map = storeMap(Json.encodeToString(InStockStoreListUiModel.serializer(), InStockStoreListUiModel(stores)))

        assertEquals(stores.map { Triple(it.storeName, it.storeLatitude, it.storeLongitude) },
            map.currentState.inStockStores!!.map { Triple(it.storeName, it.storeLatitude, it.storeLongitude) })
        assertNull(storeMap("{\"stores\":").currentState.inStockStores)
    }
}
