/*
 * Drives the address-information view model, built from a fresh ProfileGraph's repositories,
 * against two addresses seeded directly into ShopServer.state for a newly signed-in account. The
 * test loads the list with one address preselected through SavedStateHandle. It then opens the
 * delete dialog for the other address and confirms it. Finally it checks both the view model's
 * list and the server's address book. Each step waits on the view model's state before asserting.
 */
package com.zenlelor.profile.addressinformation

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.checkout.di.CheckoutModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Address
import shopserver.ShopServer

/** The address book of a signed-in customer (job F13) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressInformationViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        // Each test gets its own graph, with settings loaded before any view model is built from
        // it.
        graph.loadSettings()
    }

    /**
     * The selected id is stored under the "selectedAddress" key; the first assertion below shows
     * that this id comes first in the loaded list.
     */
    private fun viewModel(selected: String?) = with(graph) {
        val checkout = CheckoutModule()
        AddressInformationViewModel(
            addressRepository, authPref, settingsPref,
            checkout.provideCheckoutRepo(checkout.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)),
            insiderService, firebaseService, SavedStateHandle(mapOf("selectedAddress" to selected))
        )
    }

    private fun address(id: String, title: String) = Address(
        id, mutableMapOf("an" to title, "afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Main street 1", "amp" to "5321234567")
    )

    @Test
    fun theChosenAddressComesFirstAndADeletedOneLeavesTheBook() {
        val account = graph.signIn()
        // Both ids embed the account id, so the ids and the expected lists below are built per
        // signed-in account.
        ShopServer.state.addressesOf(account.id) += listOf(address("home-${account.id}", "Home"), address("work-${account.id}", "Work"))
        val viewModel = viewModel(selected = "work-${account.id}")
        viewModel.fetchAddressList()
        // Waiting for both two entries and loading finished keeps the assertion off a partly
        // loaded state.
        waitUntil { viewModel.getCurrentState().list.size == 2 && !viewModel.getCurrentState().isLoading }
        // Work was added second but is the selected one, so the expected order is work, then home.
        assertEquals(listOf("work-${account.id}", "home-${account.id}"), viewModel.getCurrentState().list.map { it.id })

        // After that reordering, list[1] is the home address.
        viewModel.onTriggerEvent(AddressInformationViewEvent.OnDeleteDialogShowClicked(viewModel.getCurrentState().list[1]))
        assertEquals(AddressInformationModalStateEnum.DeleteAddressDialog, viewModel.getCurrentState().modalState)
        viewModel.onTriggerEvent(AddressInformationViewEvent.OnDeleteAddress)
        waitUntil { viewModel.getCurrentState().modalState == AddressInformationModalStateEnum.SuccessDialog && !viewModel.getCurrentState().isLoading }

        assertEquals(listOf("work-${account.id}"), viewModel.getCurrentState().list.map { it.id })
        // The server's copy is checked as well, so the delete must have reached the server and not
        // just the view model's list.
        assertEquals(listOf("work-${account.id}"), ShopServer.state.addressesOf(account.id).map { it.id })
    }
}
