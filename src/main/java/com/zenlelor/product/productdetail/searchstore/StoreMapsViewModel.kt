/*
 * Backs the store map of the product's in-stock stores. The store list arrives as JSON through the
 * saved state handle under "inStockStoreListUiModelJson" (the NavStoreMapsScreen argument) and is
 * decoded once, during construction, into inStockStores. The only outward call forwards screen
 * names to the Firebase service.
 */
package com.zenlelor.product.productdetail.searchstore

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.product.productdetail.searchstore.model.InStockStoreListUiModel
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import com.zenlelor.product.productdetail.searchstore.model.StoreMapsState
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class StoreMapsViewModel @Inject constructor(
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<StoreMapsState, SearchStoreEvent>() {

    private val json = Json { ignoreUnknownKeys = true }

    override fun createInitialState(): StoreMapsState = StoreMapsState()

    init {
        val storesJson = savedStateHandle.get<String>("inStockStoreListUiModelJson")
        // With no saved list, inStockStores stays null, as in the initial state.
        if (storesJson != null) {
            val stores = try {
                json.decodeFromString(InStockStoreListUiModel.serializer(), storesJson).stores
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            } catch (e: IllegalArgumentException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
            setState { copy(inStockStores = stores) }
        }
    }

    override fun onTriggerEvent(event: SearchStoreEvent) {
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
