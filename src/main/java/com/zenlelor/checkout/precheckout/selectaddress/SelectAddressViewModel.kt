/*
 * Drives the address-selection screen by seeding the address list from JSON in the saved state,
 * reloading it from the checkout repository on request, and passing navigation and selection
 * events back to the view. Every update goes through setState with a copy, so each change replaces
 * the whole SelectAddressState.
 */
package com.zenlelor.checkout.precheckout.selectaddress

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class SelectAddressViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val checkoutRepo: ICheckoutRepository
) : BaseViewModel<SelectAddressState, SelectAddressEvent>() {
    override fun createInitialState(): SelectAddressState = SelectAddressState()

    /**
     * A missing key leaves the list empty, and a JSON null or a SerializationException also ends
     * as an empty list, with decode errors logged.
     */
    init {
        val addressListJson = savedStateHandle.get<String>("addressListJson")
        addressListJson?.let {
            val decoded = try {
                Json.decodeFromString(
                    ListSerializer(Address.serializer()).nullable,
                    it
                )
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                null
            }
            setState { copy(addressList = decoded.orEmpty()) }
        }
    }

    /**
     * isLoading is cleared on both success and error, and a null response or list becomes an empty
     * list with null entries dropped before mapping.
     */
    fun refreshAddressList() {
        setState { copy(isLoading = true) }
        launch(
            block = {
                val response = checkoutRepo.getAddressList(0)
                val addresses = response?.addressList?.filterNotNull()?.map { it.toUiModel() } ?: emptyList()
                setState { copy(addressList = addresses, isLoading = false) }
            },
            onError = {
                setState { copy(isLoading = false) }
            }
        )
    }

    /**
     * Only RefreshAddressList is handled here; the rest go straight back out through setEvent.
     */
    override fun onTriggerEvent(event: SelectAddressEvent) {
        when (event) {
            is SelectAddressEvent.OnBackPress -> setEvent(event)
            is SelectAddressEvent.OnSelectAddress -> setEvent(event)
            is SelectAddressEvent.NavigateNext -> setEvent(event)
            is SelectAddressEvent.RefreshAddressList -> refreshAddressList()
        }

    }
}
