/*
 * Backs the address list screen: it seeds view state from navigation arguments and stored session
 * settings, loads and orders the customer's addresses, deletes one after a confirmation dialog,
 * and sets an address on the order. UI events arrive through onTriggerEvent, which either changes
 * state here or passes the event on through setEvent. Deletion depends on call order:
 * OnDeleteDialogShowClicked must store selectedAddress before OnDeleteAddress uses it. Every
 * update goes through setState with copy, so currentState always holds the latest values.
 */
package com.zenlelor.profile.addressinformation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.address.repository.IAddressRepository
import com.zenlelor.network.address.responsemodel.CustomerAddressMobileModel
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressInformationViewModel @Inject constructor(
    private val addressRepository: IAddressRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val settingSharedPref: ISettingsSharedPref,
    private val checkoutRepo: ICheckoutRepository,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<AddressInformationViewState, AddressInformationViewEvent>() {

    init {

        // When the argument is absent, isFullScreen is set through safeGetFalse, and username and
        // accessToken become empty strings when nothing is stored.
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen").safeGetFalse(),
                name = authSharedPref.authModel?.name.orEmpty(),
                token = authSharedPref.accessToken.orEmpty(),
                cultureModel = settingSharedPref.cultureModel,
                phoneNumberMask = ContentManager.getPhoneNumberMask()
            )
        }
        // These optional arguments overwrite state only when present, so a missing key keeps the
        // value already in the state.
        savedStateHandle.get<String>("selectedAddress")?.let { selectedAddress ->
            setState { copy(selectedAddressId = selectedAddress) }
        }
        savedStateHandle.get<String>("cargoId")?.let { selectedCargoId ->
            setState { copy(selectedCargoId = selectedCargoId) }
        }
        savedStateHandle.get<String>("")?.let { addressUpdated ->
            setState { copy(addressUpdated = addressUpdated.toBoolean()) }
        }
    }

    override fun createInitialState() = AddressInformationViewState()

    override fun onTriggerEvent(event: AddressInformationViewEvent) {

        // Only these three events change state here, and every other event is re-emitted unchanged
        // with setEvent.
        when (event) {
            is AddressInformationViewEvent.OnDeleteDialogShowClicked -> onDeleteDialogShowClicked(
                event.address
            )

            is AddressInformationViewEvent.SetNewAddress -> setOrderAddress(event.address)
            is AddressInformationViewEvent.OnDeleteAddress -> onDeleteAddressClicked()
            else -> setEvent(event)
        }
    }

    /**
     * Stores the address so a later OnDeleteAddress knows which one to remove, and opens the
     * delete confirmation dialog.
     */
    private fun onDeleteDialogShowClicked(selectedAddress: CustomerAddressMobileModel) {
        setState {
            copy(
                selectedAddress = selectedAddress,
                modalState = AddressInformationModalStateEnum.DeleteAddressDialog
            )
        }
    }

    private fun onDeleteAddressClicked() {
        setState {
            copy(isLoading = true)
        }
        launch(
            {
                val response = addressRepository.deleteAddress(currentState.selectedAddress?.id ?: "")
                // On success the deleted address is dropped from the local list by id, so no
                // refetch is needed, while on failure the list and dialog stay as they were.
                if (response.isSuccess) {
                    setState {
                        copy(
                            modalState = AddressInformationModalStateEnum.SuccessDialog,
                            list = currentState.list.filter { address -> address.id != currentState.selectedAddress?.id }
                        )
                    }
                }
                // Runs whether or not the delete succeeded, so the loading flag is cleared either
                // way.
                setState {
                    copy(
                        isLoading = false
                    )
                }
            }
        )
    }

    fun onDismissDialog() {
        setState {
            copy(modalState = AddressInformationModalStateEnum.Unknown)
        }
    }

    fun fetchAddressList() {
        // After an address update the list is not reloaded, and the screen goes back at once with
        // the current selectedAddressId.
        if (currentState.addressUpdated) {
            viewModelScope.launch(Dispatchers.Main) {
                setEvent(AddressInformationViewEvent.OnBack(currentState.selectedAddressId))
            }
        } else {
            setState { copy(isLoading = true) }
            launch({
                val response = addressRepository.getAddressList()
                // The currently selected address is moved to the top of the list
                val list = response.data?.addressList.orEmpty()
                    .sortedByDescending {
                        it.id == currentState.selectedAddressId
                    }
                // The selection is reset to the first id, so if the old selection is missing, [a,
                // b, c] selects a, and an empty list sets it to null.
                setState { copy(isLoading = false, list = list, selectedAddressId = list.firstOrNull()?.id) }
            }, onCompleted = {
                setState { copy(isLoading = false) }
            })
        }
    }

    private fun setOrderAddress(address: CustomerAddressMobileModel) {
        launch({
            checkoutRepo.setCustomerOrderAddress(
                address.id.orEmpty(),
                address.id.orEmpty(),
                currentState.selectedCargoId.orEmpty(),
            )
        }, onCompleted = {
            setEvent(AddressInformationViewEvent.OnBack(address.id))
        })
    }

    fun insiderTagOtherPageViewEvent(screenName: String) {
        insiderService.tagOtherPageViewEvent(screenName)
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
