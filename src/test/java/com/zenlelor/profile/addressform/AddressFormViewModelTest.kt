package com.zenlelor.profile.addressform

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.addressform.viewmodel.AddressFormViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** Adding an address (job F14) through the address form view model, as a signed-in customer of the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressFormViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var viewModel: AddressFormViewModel
    private val phone = "5" + (100000000 + System.nanoTime() % 899999999).toString()

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        graph.loadSettings()
        val email = "address${System.nanoTime()}@mail.example"
        assertTrue(
            graph.registerRepository.register(
                "Ayşe", "Yılmaz", email, "", "secret12", "1", "2", "1990", "2", null,
                isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
                isApprovedMobilePhone = false, isLoyaltyUser = false
            ).isSuccess
        )
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "secret12").toAuthModel()
        viewModel = with(graph) {
            AddressFormViewModel(addressRepository, phoneConfirmationRepository, settingsPref, SavedStateHandle(), insiderService, firebaseService)
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun savedAddresses() = runBlocking { graph.addressRepository.getAddressList().data?.addressList.orEmpty() }

    /** Opens the picker of one level and picks its first entry, as the bottom sheet does. */
    private fun pickFirst(level: AddressFormPickerModalStateEnum): Any {
        viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(level))
        waitUntil { viewModel.getCurrentState().addressBottomSheetEnum == level && !viewModel.getCurrentState().isLoading }
        val picked = viewModel.getCurrentState().modalItems.first().second
        viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelected(picked))
        return picked
    }

    private fun fillPlace() {
        pickFirst(AddressFormPickerModalStateEnum.City)
        pickFirst(AddressFormPickerModalStateEnum.County)
        pickFirst(AddressFormPickerModalStateEnum.District)
    }

    private fun fillText(mobilePhone: String = phone) {
        viewModel.onTriggerEvent(AddressFormViewEvent.OnNameChanged(InputValue("Ayşe")))
        viewModel.onTriggerEvent(AddressFormViewEvent.OnLastnameChanged(InputValue("Yılmaz")))
        viewModel.onTriggerEvent(AddressFormViewEvent.OnAddressTitleChanged(InputValue("Home")))
        viewModel.onTriggerEvent(AddressFormViewEvent.OnAddressDetailChanged(InputValue("Atatürk Caddesi No 12 Daire 3")))
        viewModel.onTriggerEvent(AddressFormViewEvent.OnMobilePhoneChanged(InputValue(mobilePhone)))
    }

    @Test
    fun aCompleteFormIsConfirmedBySmsAndSavedToTheAddressBook() {
        fillPlace()
        fillText()

        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        waitUntil { viewModel.getCurrentState().modalState == AddressFormModalStateEnum.SmsDialog }
        val code = ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)]
        viewModel.onSmsContinueClicked(code.orEmpty())
        waitUntil { viewModel.getCurrentState().modalState == AddressFormModalStateEnum.SuccessDialog }

        assertEquals(AddressFormModalStateEnum.SuccessDialog, viewModel.getCurrentState().modalState)
        val saved = savedAddresses().single()
        assertEquals(viewModel.getCurrentState().id, saved.id)
        assertEquals("Home", saved.addressName)
    }

    @Test
    fun aFormWithoutPlaceOrWithAMalformedPhoneIsNotSent() {
        fillText()
        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        fillPlace()
        fillText(mobilePhone = "12345")
        // Both clicks are refused by the form's rules before any request goes out.
        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        assertEquals(false, viewModel.getCurrentState().isLoading)

        assertEquals(AddressFormModalStateEnum.Unknown, viewModel.getCurrentState().modalState)
        assertNull(ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)])
        assertTrue(savedAddresses().isEmpty())
    }

    @Test
    fun pickingAnotherCityClearsTheCountyAndDistrictBelowIt() {
        fillPlace()
        val city = pickFirst(AddressFormPickerModalStateEnum.City) as CityResponseModel

        val state = viewModel.getCurrentState()
        assertEquals(city.id, state.selectedCity?.id)
        assertNull(state.selectedCounty)
        assertNull(state.selectedDistrict)
        assertEquals("", state.county.text)
    }
}
