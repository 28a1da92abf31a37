/*
 * Drives GuestLoginViewModel with events in the order the screen sends them, and reads the outcome
 * from the emitted events, its state and the guest e-mail stored in authPref. The SavedStateHandle
 * passed to viewModel() sets the navigation arguments for each case.
 */
package com.zenlelor.profile.guestlogin

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.components.input.InputValue
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Going on as a guest with an e-mail (job F4) through the guest login view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuestLoginViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel(from: Map<String, Any?>) = with(graph) {
        GuestLoginViewModel(authPref, loginRepository, SavedStateHandle(from), firebaseService, adjustService)
    }

    @Test
    fun aGuestFromTheBasketGoesOnToTheBasketWithTheirEmailKept() {
        // With "isComeFromBasket" set to true, the success event expected is
        // OnGuestLoginSuccessBasket.
        val viewModel = viewModel(mapOf("isComeFromBasket" to true))
        val (events, collector) = viewModel.collectEvents()
        viewModel.onTriggerEvent(GuestLoginViewEvent.OnGuestLoginChange(InputValue("guest@mail.example")))
        viewModel.onTriggerEvent(GuestLoginViewEvent.OnGuestLoginClicked)
        // The wait covers both the event and the end of loading, so the stored e-mail is checked
        // after the request has finished.
        waitUntil { events.isNotEmpty() && !viewModel.getCurrentState().isLoading }
        collector.cancel()

        assertEquals(listOf(GuestLoginViewEvent.OnGuestLoginSuccessBasket), events)
        assertEquals("guest@mail.example", graph.authPref.getCustomerGuestEmail())
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAnyRequest() {
        val viewModel = viewModel(emptyMap())
        viewModel.onTriggerEvent(GuestLoginViewEvent.OnGuestLoginChange(InputValue("guest.mail.example")))
        viewModel.onTriggerEvent(GuestLoginViewEvent.OnGuestLoginClicked)

        // These assertions run right after the click with no wait, because the refusal is expected
        // at once: loading is never set and no guest e-mail is stored.
        assertTrue(viewModel.getCurrentState().validate())
        assertEquals(false, viewModel.getCurrentState().isLoading)
        assertNull(graph.authPref.getCustomerGuestEmail())
    }
}
