/*
 * Builds the map screen's state from a JSON store list that arrives through the saved state handle
 * under the "storeList" key. The list is decoded once, during construction, and the result is
 * written into stores. The only outward call forwards screen names to the Firebase service.
 */
package com.zenlelor.customerservices.stores.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.customerservices.stores.model.StoreUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SearchStoreMapsViewModel @Inject constructor(
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SearchStoreMapState, StoreMapsEvents>() {
    override fun createInitialState(): SearchStoreMapState {
        return SearchStoreMapState()
    }

    init {
        val stores = savedStateHandle.get<String>("storeList")

        // With no saved list, stores stays null, as in the initial state.
        if (stores != null) {
            setState {
                copy(
                    stores = try {
                        Json.decodeFromString<List<StoreUiModel>?>(stores)

                    } catch (e: SerializationException) {
                        // Only SerializationException is caught here. The failure is logged and
                        // stores is set to null, so construction continues.
                        TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                        null
                    }
                )
            }
        }

    }

    override fun onTriggerEvent(event: StoreMapsEvents) {

    }

    fun sendScreenEvent(screenName: String, screenClass: String){
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
