/*
 * Fills the register form through events and registers a new account on the shop server, then
 * checks the phone rules of two regions. Each test instance makes its own email and phone from
 * System.nanoTime, so repeated runs do not clash with accounts already on the server. Registering
 * takes two steps. OnRegisterClicked validates the form and makes the server send an SMS code, and
 * onSmsContinueClicked with that code completes the account and signs the customer in.
 */
package com.zenlelor.profile.register

import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.register.viewmodel.RegisterViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import shopserver.ShopServer

/** Registering (job F3) through the register view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {
    private lateinit var graph: ProfileGraph
    private lateinit var viewModel: RegisterViewModel
    private val email = "register${System.nanoTime()}@mail.example"
    /**
     * For a non-negative nanoTime, 100000000 plus a remainder below 899999999 always has nine
     * digits, so the phone has ten. For example, a remainder of 23456789 gives 5123456789.
     */
    private val phone = "5" + (100000000 + System.nanoTime() % 899999999).toString()

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
        viewModel = registerViewModel()
    }

    private fun registerViewModel() = with(graph) {
        RegisterViewModel(
            registerRepository, authPref, settingsPref, loginRepository, accountRepository, favoriteRepository,
            basketPref, versionName, amplitudeService, authenticationManager, genderHelper, insiderService,
            firebaseService, adjustService, analyser, trackingHelper
        )
    }

    /**
     * Each round runs the tasks posted to the main looper and then sleeps 20 ms. After 10 seconds
     * it returns without failing, so callers assert afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Sets every field and both contract boxes. A second call overwrites each field.
     */
    private fun fill(password: String) = with(viewModel) {
        onTriggerEvent(RegisterViewEvent.OnNameChange(InputValue("Ayşe")))
        onTriggerEvent(RegisterViewEvent.OnSurnameChange(InputValue("Yılmaz")))
        onTriggerEvent(RegisterViewEvent.OnEmailChange(InputValue(email)))
        onTriggerEvent(RegisterViewEvent.OnPhoneNumberChange(InputValue(phone)))
        onTriggerEvent(RegisterViewEvent.OnPasswordChange(InputValue(password)))
        onTriggerEvent(RegisterViewEvent.OnSubscriberContractAccepted(true))
        onTriggerEvent(RegisterViewEvent.OnRegisterContractAccepted(true))
    }

    @Test
    fun aWeakPasswordIsRefusedAndAGoodFormRegistersAfterTheSmsCode() {
        fill("secret12")
        viewModel.onTriggerEvent(RegisterViewEvent.OnRegisterClicked)
        // validateAll() returning true marks a failing field, here a password with no capital
        // letter. Because of it, no request was sent and no SMS code exists for the phone.
        assertTrue(viewModel.getCurrentState().validateAll())
        assertEquals(RegisterModalStateEnum.Unknown, viewModel.getCurrentState().modalState)
        assertNull(ShopServer.state.smsCodes[phone])

        fill("Secret12")
        viewModel.onTriggerEvent(RegisterViewEvent.OnRegisterClicked)
        waitUntil { viewModel.getCurrentState().modalState == RegisterModalStateEnum.SmsDialog && !viewModel.getCurrentState().isLoading }
        val code = ShopServer.state.smsCodes[phone]
        assertNotNull(code)

        val events = CopyOnWriteArrayList<RegisterViewEvent>()
        // The Unconfined dispatcher runs collect on this thread until it first suspends, so the
        // collector is subscribed before the SMS step below.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiEvent.collect { events += it } }
        viewModel.onSmsContinueClicked(code!!)
        waitUntil { RegisterViewEvent.OnNavigateBack in events && !viewModel.getCurrentState().isLoading }
        collector.cancel()

        assertTrue(RegisterViewEvent.OnNavigateBack in events)
        val account = ShopServer.state.accountByLogin(email)
        assertTrue(account?.phoneValidated == true)
        // The stored auth model's id equals the new server account's id, which shows the app
        // signed in as that customer.
        assertEquals(account?.id, graph.authPref.authModel?.id)
    }

    @Test
    fun aMobileNumberPassesThePhoneRuleInEachRegionAndALandlineInNone() {
        // The first region's mask and pattern lose their leading 0 in the app; another region's keep it.
        for (culture in listOf(null, CultureModel(regionId = 2, languageIndex = 3, currencyId = 1, languageCulture = "de-DE"))) {
            // null keeps the region loaded in setUp. The other culture loads its own region before
            // the model is built, since the model reads its rules when it is constructed.
            culture?.let { graph.loadSettings(it) }
            val rules = registerViewModel().getCurrentState().phoneNumberValidationList
            // As with validateAll, validate() returns true on a failure. No rule flags the mobile
            // number, and at least one rule flags the landline starting with 2.
            assertFalse("$culture", rules.any { it.validate(phone) })
            assertTrue("$culture", rules.any { it.validate("2121234567") })
        }
    }
}
