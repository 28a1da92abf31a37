/*
 * Builds CorporateSalesViewModel through its _Factory with ProfileGraph's auth preferences and a
 * customer service repository on the graph's client, after the region settings are loaded. fill
 * sets every form field through events. One test sends the form and waits for the modal to change.
 * The other checks which email and phone pairs validate() flags.
 */
package com.zenlelor.home.viewModel.corporateSales

import com.zenlelor.components.input.InputValue
import com.zenlelor.network.customerService.di.CustomerServiceModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The corporate sales form on the home tab, through CorporateSalesViewModel built as the Hilt
 * factory builds it, with the region's settings, sending to the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CorporateSalesViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        // A new graph per test, and loadSettings runs before any view model is built from it.
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = CorporateSalesViewModel_Factory.newInstance(
        graph.authPref,
        CustomerServiceModule.provideCustomerServiceRepo(CustomerServiceModule.provideCustomerServiceApi(graph.network.client))
    )

    /**
     * Every call sets all six fields, so calls in a loop never keep values from the previous pass.
     */
    private fun CorporateSalesViewModel.fill(email: String = "ayse@firm.example", phone: String = "5321234567") {
        onTriggerEvent(CorporateSalesViewEvent.OnNameChange(InputValue("Ayse Yilmaz")))
        onTriggerEvent(CorporateSalesViewEvent.OnEmailChange(InputValue(email)))
        onTriggerEvent(CorporateSalesViewEvent.OnNumberChange(InputValue(phone)))
        onTriggerEvent(CorporateSalesViewEvent.OnFirmNameChange(InputValue("Yilmaz Textiles")))
        onTriggerEvent(CorporateSalesViewEvent.OnDepartmentChange(InputValue("Purchasing")))
        onTriggerEvent(CorporateSalesViewEvent.OnMessageChange(InputValue("Uniforms for 200 staff")))
    }

    @Test
    fun aFilledFormReachesTheShopAndDismissingTheThanksClearsIt() {
        val vm = viewModel()
        vm.fill()
        vm.onTriggerEvent(CorporateSalesViewEvent.OnSendClicked)
        // Sending is asynchronous. The wait ends on the first modal state other than Unknown, and
        // that state must then be the success dialog.
        waitUntil { vm.currentState.modalState != CorporateSalesModalState.Unknown }
        assertEquals(CorporateSalesModalState.SuccessDialog, vm.currentState.modalState)

        // Dismissing is expected to reset the modal and empty the fields, checked here through the
        // firm name.
        vm.onDialogDismiss()
        assertEquals(CorporateSalesModalState.Unknown, vm.currentState.modalState)
        assertEquals("", vm.currentState.firmName.text)
    }

    @Test
    fun anEmptyEmailOrAPhoneThatIsShortOrNotAMobileNumberIsRefused() {
        val vm = viewModel()
        // Four refused pairs: an empty email, an email with no part after a dot, a six-digit
        // phone, and a ten-digit number the test name calls not a mobile number.
        for ((email, phone) in listOf("" to "5321234567", "ayse@firm" to "5321234567", "ayse@firm.example" to "532123", "ayse@firm.example" to "1234567890")) {
            vm.fill(email, phone)
            // validate() returning true means the form is refused. The pair is the assertion
            // message, so a failing case names itself.
            assertTrue("$email / $phone", vm.currentState.validate())
        }
        vm.fill()
        // After the loop, the default values are written over the last refused pair and must pass.
        assertFalse(vm.currentState.validate())
    }
}
