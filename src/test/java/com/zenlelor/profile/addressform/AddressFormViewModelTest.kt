/*
 * Drives AddressFormViewModel through adding, editing and refused saves. setUp loads settings,
 * registers an account and signs it in through ProfileGraph's repositories. Tests send the view
 * events the screen would send; a local waitUntil pumps the main looper until the state shows the
 * expected modal or picker. saveWithSmsCode reads the code ShopServer stored for the normalised
 * phone and passes it to onSmsContinueClicked. Results are checked both in the view model's state
 * and in the address list fetched back from the server.
 */
package com.zenlelor.profile.addressform

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.addressform.viewmodel.AddressFormViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.Address
import shopserver.ShopServer

/** Adding and editing an address (job F14) through the address form view model, as a signed-in customer of the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressFormViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var viewModel: AddressFormViewModel
    /**
     * Ten digits: "5" plus 100000000 + nanoTime % 899999999. A remainder of 23456789 gives
     * 123456789, so "5123456789".
     */
    private val phone = "5" + (100000000 + System.nanoTime() % 899999999).toString()
    private val email = "address${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = runBlocking {
        graph = ProfileGraph()
        // Settings load with the default culture before registration and before any view model
        // exists.
        graph.loadSettings()
        assertTrue(
            graph.registerRepository.register(
                "Ayşe", "Yılmaz", email, "", "secret12", "1", "2", "1990", "2", null,
                isSubscriber = false, isSmsSubscriber = false, isCallSubscriber = false,
                isApprovedMobilePhone = false, isLoyaltyUser = false
            ).isSuccess
        )
        // Signs in the account registered above, with its own password, and stores the token in
        // authPref.
        graph.authPref.authModel = graph.loginRepository.oauthToken(email, "secret12").toAuthModel()
        // An empty handle carries no addressUpdateModel, so this form adds a new address.
        viewModel = viewModel(SavedStateHandle())
    }

    private fun viewModel(route: SavedStateHandle) = with(graph) {
        AddressFormViewModel(addressRepository, phoneConfirmationRepository, settingsPref, route, insiderService, firebaseService)
    }

    /**
     * This local copy hides the top-level waitUntil in ProfileGraph. It also waits ten seconds
     * without throwing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Saves the form and confirms the phone with the code the server sent, as the SMS dialog does. */
    private fun saveWithSmsCode() {
        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        // If the SMS dialog never appears, no code is stored for the phone, and orEmpty sends "".
        waitUntil { viewModel.getCurrentState().modalState == AddressFormModalStateEnum.SmsDialog }
        val code = ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)]
        viewModel.onSmsContinueClicked(code.orEmpty())
        waitUntil { viewModel.getCurrentState().modalState == AddressFormModalStateEnum.SuccessDialog }
    }

    private fun savedAddresses() = runBlocking { graph.addressRepository.getAddressList().data?.addressList.orEmpty() }

    /** Opens the picker of one level and picks its first entry, as the bottom sheet does. */
    private fun pickFirst(level: AddressFormPickerModalStateEnum): Any {
        viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(level))
        // Waits for both the picker level and the end of loading, so modalItems holds this level's
        // entries. first() throws if the list is empty.
        waitUntil { viewModel.getCurrentState().addressBottomSheetEnum == level && !viewModel.getCurrentState().isLoading }
        // Each item is a pair; its second value is what OnModalSelected takes.
        val picked = viewModel.getCurrentState().modalItems.first().second
        viewModel.onTriggerEvent(AddressFormViewEvent.OnModalSelected(picked))
        return picked
    }

    private fun fillPlace() {
        // Picking a city clears the county and district (see
        // pickingAnotherCityClearsTheCountyAndDistrictBelowIt), so the levels are picked top down.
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
        saveWithSmsCode()

        assertEquals(AddressFormModalStateEnum.SuccessDialog, viewModel.getCurrentState().modalState)
        // single() also asserts that exactly one address was saved.
        val saved = savedAddresses().single()
        assertEquals(viewModel.getCurrentState().id, saved.id)
        assertEquals("Home", saved.addressName)
    }

    @Test
    fun anAddressOpenedFromTheBookIsUpdatedUnderItsOwnId() {
        val owner = ShopServer.state.accounts.values.first { it.email == email }.id
        val text = "Atatürk Caddesi No 12 Daire 3"
        // The address is written directly into the server's book. Its "acii", "acoi" and "adi"
        // values equal the route's city, county and district ids.
        ShopServer.state.addressesOf(owner) += Address("home-$owner", mutableMapOf("an" to "Home", "afn" to "Ayşe", "aln" to "Yılmaz",
            "at" to text, "amp" to phone, "acii" to "34", "acoi" to "3401", "adi" to "340101"))
        // The address book hands the address to the form as JSON in the route.
        val route = NavAddressUpdateModel(
            addressCityId = "34", addressCountyId = "3401", addressDistrictId = "340101", addressFirstName = "Ayşe", addressLastName = "Yılmaz",
            addressMobilePhone = phone, addressName = "Home", addressText = text, countyName = "Kadikoy", districtName = "Moda", id = "home-$owner", cityName = "Istanbul"
        )
        // The route is encoded with NavAddressUpdateModel's serializer under the
        // "addressUpdateModel" key, which makes the form an edit.
        viewModel = viewModel(SavedStateHandle(mapOf("addressUpdateModel" to Json.encodeToString(NavAddressUpdateModel.serializer(), route))))
        assertTrue(viewModel.getCurrentState().isEdit)

        viewModel.onTriggerEvent(AddressFormViewEvent.OnAddressTitleChanged(InputValue("Office")))
        saveWithSmsCode()

        assertEquals(AddressFormModalStateEnum.SuccessDialog, viewModel.getCurrentState().modalState)
        // Only the title changed: the book still holds one address, with the same id and text, so
        // it was updated rather than added.
        assertEquals(listOf(Triple("home-$owner", "Office", text)), savedAddresses().map { Triple(it.id, it.addressName, it.addressText) })
    }

    @Test
    fun aFormWithoutPlaceOrWithAMalformedPhoneIsNotSent() {
        // The first save is clicked with no city, county or district picked.
        fillText()
        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        fillPlace()
        fillText(mobilePhone = "12345")
        // Both clicks are refused by the form's rules before any request goes out.
        viewModel.onTriggerEvent(AddressFormViewEvent.OnSaveButtonClicked)
        // Loading stays false after the second click too.
        assertEquals(false, viewModel.getCurrentState().isLoading)

        assertEquals(AddressFormModalStateEnum.Unknown, viewModel.getCurrentState().modalState)
        // No SMS code was stored for the customer's phone, so neither click reached the SMS step.
        assertNull(ShopServer.state.smsCodes[ShopServer.state.normalPhone(phone)])
        assertTrue(savedAddresses().isEmpty())
    }

    @Test
    fun pickingAnotherCityClearsTheCountyAndDistrictBelowIt() {
        fillPlace()
        // Picks the first city again after all three levels are filled, which resets the levels
        // below it.
        val city = pickFirst(AddressFormPickerModalStateEnum.City) as CityResponseModel

        val state = viewModel.getCurrentState()
        assertEquals(city.id, state.selectedCity?.id)
        assertNull(state.selectedCounty)
        assertNull(state.selectedDistrict)
        // The county's input text is cleared along with its selection.
        assertEquals("", state.county.text)
    }

    @Test
    fun aGermanAddressWithAFiveDigitPostalCodeIsNotFlagged() {
        // Germany's postal codes are checked by the static rules: five digits are valid.
        val route = NavAddressUpdateModel(addressCountryId = "0e305d89-cabb-4e40-8a1d-a62ded8cb487", addressPostalCode = "10115")
        // A route holding only a country id and a postal code.
        viewModel = viewModel(SavedStateHandle(mapOf("addressUpdateModel" to Json.encodeToString(NavAddressUpdateModel.serializer(), route))))

        val state = viewModel.getCurrentState()
        // Passes when no rule's validate returns true for "10115".
        assertEquals(false, state.postalCodeValidationList.any { it.validate(state.postCode.text) })
    }
}
