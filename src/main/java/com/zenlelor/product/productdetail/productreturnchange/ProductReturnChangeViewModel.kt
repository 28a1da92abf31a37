/*
 * Fills the screen state once, from a JSON string stored in the saved-state handle, and forwards
 * screen analytics calls to Firebase. The state starts empty through createInitialState, and then
 * init decodes the stored argument into data. Nothing in this class changes isLoading.
 */
package com.zenlelor.product.productdetail.productreturnchange

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@HiltViewModel
class ProductReturnChangeViewModel @Inject constructor(
    private val firebaseService : FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ProductReturnChangeState, ProductReturnChangeEvent>() {

    val cmsPath = "5f0c2ca3-3451-4096-a3f5-699d3820c25f"

    init {
        // If the "returnChangeData" key is absent, the let block is skipped, data stays null and
        // nothing is logged.
        savedStateHandle.get<String>(
            key = "returnChangeData"
        )?.let { twJson ->
            setState {
                this.copy(
                    data = try {
                        // The target type is nullable, so a JSON null literal also decodes to a
                        // null data.
                        Json.decodeFromString<ProductDetailStaticContentUiModel?>(twJson)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                        null
                    },
                )
            }
        }

    }

    fun sendScreenEvent(screenName: String, screenClass: String) =
        firebaseService.sendScreenEvent(screenName, screenClass)

    override fun createInitialState(): ProductReturnChangeState {
        return ProductReturnChangeState()
    }

    override fun onTriggerEvent(event: ProductReturnChangeEvent) {
        // ProductReturnChangeEvent has no subtypes, so no event has an effect.
        when (event) { else -> Unit }
    }
}
