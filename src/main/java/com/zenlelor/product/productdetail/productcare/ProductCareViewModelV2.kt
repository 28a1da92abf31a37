/*
 * Backs the second version of the product-care screen. At construction it decodes the "pwIcon"
 * saved-state argument from a JSON list of PwIconUiModel into ProductCareStateV2.data. Screen-view
 * analytics pass straight through to FirebaseService.
 */
package com.zenlelor.product.productdetail.productcare

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.model.PwIconUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.serialization.json.Json

@HiltViewModel
class ProductCareViewModelV2 @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService
) : BaseViewModel<ProductCareStateV2, ProductCareEventV2>() {

    /**
     * If the argument is absent, data keeps the empty list from createInitialState; malformed JSON
     * makes decodeFromString throw while the view model is being built.
     */
    init {
        // The icon list arrives as a JSON string argument
        savedStateHandle.get<String>("pwIcon")?.let { json ->
            setState { copy(data = Json.decodeFromString<ArrayList<PwIconUiModel>>(json)) }
        }
    }

    override fun createInitialState() = ProductCareStateV2()

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    override fun onTriggerEvent(event: ProductCareEventV2) {

    }

}
