package com.zenlelor.home.viewModel.corporateSales

import com.zenlelor.AppServices
import com.zenlelor.components.input.InputValue
import com.zenlelor.network.customerService.di.CustomerServiceModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The corporate sales form on the home tab, through CorporateSalesViewModel built as the Hilt
 * factory builds it, sending to the shop server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CorporateSalesViewModelTest {
    private val app = AppServices()

    private fun viewModel() = CorporateSalesViewModel_Factory.newInstance(
        app.authPref,
        CustomerServiceModule.provideCustomerServiceRepo(CustomerServiceModule.provideCustomerServiceApi(app.network.client))
    )

    @Test
    fun aFilledFormReachesTheShopAndDismissingTheThanksClearsIt() {
        val vm = viewModel()
        vm.onTriggerEvent(CorporateSalesViewEvent.OnNameChange(InputValue("Ayse Yilmaz")))
        vm.onTriggerEvent(CorporateSalesViewEvent.OnEmailChange(InputValue("ayse@firm.example")))
        vm.onTriggerEvent(CorporateSalesViewEvent.OnNumberChange(InputValue("5321234567")))
        vm.onTriggerEvent(CorporateSalesViewEvent.OnFirmNameChange(InputValue("Yilmaz Textiles")))
        vm.onTriggerEvent(CorporateSalesViewEvent.OnDepartmentChange(InputValue("Purchasing")))
        vm.onTriggerEvent(CorporateSalesViewEvent.OnMessageChange(InputValue("Uniforms for 200 staff")))

        vm.onTriggerEvent(CorporateSalesViewEvent.OnSendClicked)
        runBlocking { withTimeout(30_000) { vm.uiState.first { it.modalState != CorporateSalesModalState.Unknown } } }
        assertEquals(CorporateSalesModalState.SuccessDialog, vm.currentState.modalState)

        vm.onDialogDismiss()
        assertEquals(CorporateSalesModalState.Unknown, vm.currentState.modalState)
        assertEquals("", vm.currentState.firmName.text)
    }
}
