/*
 * Covers three parts of the guest address form: the cascading city, county and district pickers,
 * the phone mask as rendered in Compose, and saving the address. Saving goes through an SMS dialog
 * before the address becomes the basket's shipping address. State is read through
 * getCurrentState(), success through collected events, and stored results through authPref and
 * ShopServer.state.
 */
package com.zenlelor.profile.guestwithaddress

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.addressform.AddressFormModalStateEnum
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** Going on to checkout as a guest with an address (job F5) through the guest-with-address view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuestWithAddressViewModelTest {
    /**
     * Only the phone mask check uses this Compose rule, to render the item content.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var graph: ProfileGraph
    /**
     * For a non-negative nanoTime this yields ten digits starting with 5; for example, a remainder
     * of 1234 gives "5100001234".
     */
    private val phone = "5" + (100000000 + System.nanoTime() % 899999999).toString()

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        GuestWithAddressViewModel(
            addressRepository, authPref, settingsPref, SavedStateHandle(), insiderService, firebaseService, adjustService,
            phoneConfirmationRepository
        )
    }

    @Test
    fun theFormLoadsTheCitiesAtOnceAndEachLowerListOnceTheLevelAboveIsPicked() {
        val viewModel = viewModel()
        // The city list arrives without any event being sent; each pick then fills the list one
        // level below.
        waitUntil { viewModel.getCurrentState().cityList.isNotEmpty() }
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnModalSelected(viewModel.getCurrentState().cityList.first { it.cityName == "Istanbul" }))
        waitUntil { viewModel.getCurrentState().countyList.isNotEmpty() }
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnModalSelected(viewModel.getCurrentState().countyList.first { it.countyName == "Kadikoy" }))
        waitUntil { viewModel.getCurrentState().districtList.isNotEmpty() }

        assertEquals("Moda", viewModel.getCurrentState().districtList.first().districtName)
        // After a pick, addressBottomSheetEnum is back to Unknown.
        assertEquals(AddressFormPickerModalStateEnum.Unknown, viewModel.getCurrentState().addressBottomSheetEnum)
    }

    @Test
    fun thePhoneFieldShowsTheTypedNumberThroughTheShopsMask() {
        val viewModel = viewModel()
        compose.setContent {
            // Collecting uiState recomposes the field whenever the view model updates, so the
            // typed text shows as the state holds it.
            val state by viewModel.uiState.collectAsState()
            val focusManager = LocalFocusManager.current
            LazyColumn { item { with(GuestWithAddressItemContent(state, viewModel::onTriggerEvent, FocusRequester(), FocusRequester(), focusManager)) { Content() } } }
        }

        // The phone field is found by its placeholder with each "#" shown as "x"; a placeholder
        // "(###) ### ## ##" would be matched as "(xxx) xxx xx xx".
        compose.onNode(hasSetTextAction() and hasText(viewModel.getCurrentState().phonePlaceHolder.replace("#", "x"))).performTextInput("5301234567")

        compose.onNodeWithText("(530) 123 45 67").assertExists()
    }

    @Test
    fun theAddressConfirmedBySmsBecomesTheGuestsDeliveryAddress() {
        val viewModel = viewModel()
        // The levels go in order City, County, District because each lower list depends on the
        // pick above it. For each level the picker is opened, the wait covers both the sheet level
        // and the end of loading, and the second element of the first modal item is picked.
        for (level in listOf(AddressFormPickerModalStateEnum.City, AddressFormPickerModalStateEnum.County, AddressFormPickerModalStateEnum.District)) {
            viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnModalSelectionVisible(level))
            waitUntil { viewModel.getCurrentState().addressBottomSheetEnum == level && !viewModel.getCurrentState().isLoading }
            viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnModalSelected(viewModel.getCurrentState().modalItems.first().second))
        }
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnEmailChanged(InputValue("guest@mail.example")))
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnNameChanged(InputValue("Ayşe")))
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnLastnameChanged(InputValue("Yılmaz")))
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnAddressTitleChanged(InputValue("Home")))
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnAddressDetailChanged(InputValue("Atatürk Caddesi No 12 Daire 3")))
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnMobilePhoneChanged(InputValue(phone)))

        val refused = mutableListOf<String>()
        // validateAll reports each refused field through the callback, so an empty list means the
        // form passes before saving.
        viewModel.getCurrentState().validateAll("f23f2a57-86f7-4883-8f45-8047931f86f3") { refused += it }
        assertEquals(emptyList<String>(), refused)
        viewModel.onTriggerEvent(GuestWithAddressViewEvent.OnSaveButtonClicked)
        waitUntil { viewModel.getCurrentState().modalState == AddressFormModalStateEnum.SmsDialog }
        assertEquals(AddressFormModalStateEnum.SmsDialog, viewModel.getCurrentState().modalState)
        // Collection starts only once the SMS dialog is up, so events holds just what the code
        // step emits.
        val (events, collector) = viewModel.collectEvents()
        viewModel.onSmsContinueClicked("00000")
        waitUntil { viewModel.getCurrentState().errorMessage.isNotEmpty() }
        assertEquals("The SMS code is wrong.", viewModel.getCurrentState().errorMessage)
        // The code is looked up under normalPhone(phone), and orEmpty sends "" if no code is
        // stored.
        viewModel.onSmsContinueClicked(ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)].orEmpty())
        waitUntil { events.isNotEmpty() }
        collector.cancel()

        assertEquals(listOf(GuestWithAddressViewEvent.OnGuestWithAddressSuccess), events)
        assertEquals("guest@mail.example", graph.authPref.getCustomerGuestEmail())
        val guest = graph.authPref.guestId!!
        // single() also requires exactly one stored address for this guest.
        assertEquals(ShopServer.state.addressesOf(guest).single().id, ShopServer.state.basket(guest).shippingAddressId)
    }
}
