/*
 * Builds CommunicationPermissionsViewModel from a ProfileGraph's network client, account
 * repository and firebaseService, and checks one save cycle for a customer signed in through that
 * graph. The test turns e-mail and call on, saves, and waits for the success dialog. It then
 * checks the account that signIn returned and a second view model, which must show the same
 * choices once its own fetch has finished.
 */
package com.zenlelor.communicationpermissions

import com.zenlelor.network.communicationpermissions.di.CommunicationPermissionsDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail, SMS and call permissions of a signed-in customer (job F11) through their view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunicationPermissionsViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        // Runs before every test, so each one starts from a graph with its settings already
        // loaded.
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        CommunicationPermissionsViewModel(
            network.context,
            CommunicationPermissionsDi.provideCommunicationPermissionsRepo(
                CommunicationPermissionsDi.provideCommunicationPermissionsApi(network.client)
            ),
            accountRepository, firebaseService
        )
    }

    @Test
    fun theChosenPermissionsAreSavedAndShownWhenTheScreenOpensAgain() {
        // The account that signIn returns is what the save is checked against afterwards.
        val account = graph.signIn()
        val viewModel = viewModel()
        viewModel.onTriggerEvent(CommunicationPermissionsViewEvent.OnEmailPermissionChanged(true))
        viewModel.onTriggerEvent(CommunicationPermissionsViewEvent.OnCallPermissionChanged(true))
        viewModel.onTriggerEvent(CommunicationPermissionsViewEvent.OnSaveClicked)
        waitUntil { viewModel.getCurrentState().modalState == CommunicationPermissionsModalStateEnum.SuccessDialog }
        assertEquals(CommunicationPermissionsModalStateEnum.SuccessDialog, viewModel.getCurrentState().modalState)
        // Only e-mail and call were switched on, so SMS stays false.
        assertEquals(listOf(true, false, true), listOf(account.newsletterEmail, account.newsletterSms, account.newsletterCall))

        val again = viewModel()
        // The second view model loads only when fetchAccount is called, and the load finishes
        // asynchronously, hence the wait that follows.
        again.fetchAccount()
        waitUntil { again.getCurrentState().isEmailPermissionAccepted }
        assertTrue(again.getCurrentState().isEmailPermissionAccepted)
        assertFalse(again.getCurrentState().isSmsPermissionAccepted)
        assertTrue(again.getCurrentState().isCallPermissionAccepted)
    }
}
