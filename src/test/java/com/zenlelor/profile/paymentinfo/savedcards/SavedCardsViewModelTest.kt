/*
 * Builds the saved cards view model from the app's checkout module, for a signed-in customer in a
 * region with both card options on, and then drives its events and inspects its state and screen.
 * setUp must load the region settings before copying them, because the `!!` throws otherwise, and
 * it must sign in before any model is built. viewModel() blocks until every coroutine the model's
 * init launched has finished, so each test starts from the settled state. card() gives every test
 * card its own token.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.checkout.di.CheckoutModule
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.collectEvents
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel
import com.zenlelor.profile.waitUntil
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in customer's saved cards (job F16) through the saved cards view model as the app builds it, against the
 * shop server stand-in, in a region with both card providers on. The providers are plain stand-ins: they hold no card.
 */
@RunWith(RobolectricTestRunner::class)
class SavedCardsViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
        // regionsSettingModel is set through the ContentManager name, so every model built later
        // in the process sees the copy with both options turned on.
        ContentManager.regionsSettingModel = ContentManager.regionsSettingModel!!
            .copy(isMobileExpressEnabled = true, hepsipaySavedCardEnabled = true)
        graph.signIn()
    }

    /** The view model once the loads that its init starts have ended. */
    private fun viewModel() = with(graph) {
        val module = CheckoutModule()
        SavedCardsViewModel(module.provideSavedCardRepo(module.provideSavedCardsApi(network.client)), authPref, firebaseService)
            .also { vm ->
                val loadsEnded = { vm.viewModelScope.coroutineContext.job.children.none { it.isActive } }
                waitUntil(loadsEnded)
                // If waitUntil gave up before the loads ended, this assert fails here rather than
                // in a later, less clear check.
                assertTrue(loadsEnded())
            }
    }

    /**
     * System.nanoTime gives each card built by a test a different token.
     */
    private fun card(type: SavedCardTypeEnum) =
        CardModel("Bank", "token-${System.nanoTime()}", "526911", false, "1122", "526911******1122", "", savedCardType = type)

    @Test
    fun noCardHeldByTheProvidersShowsTheEmptyPageThatLeadsToShopping() {
        val viewModel = viewModel()
        val state = viewModel.getCurrentState()
        assertFalse(state.isLoading)
        // Loading ended, yet the list stays null rather than empty, because the providers returned
        // no card.
        assertNull(state.savedCardList)
        // The wallet's availability check answered: no stored card, not linked, so the wallet stays hidden.
        assertFalse(state.hepsiPayConfigs!!.isHepsiPayVisible)

        val opened = mutableListOf<NavSources>()
        // The screen gets the captured state directly, so it draws the empty page without the
        // model. Only changeTab calls are recorded.
        compose.setContent { SavedCardScreen(changeTab = { opened += it }, navigateBack = {}, state = state, onTriggerEvent = {}) }
        compose.onNodeWithText(localRemote("account.mobilexpress.nocard.title")).assertExists()
        compose.onNodeWithText(localRemote("start.shopping")).performClick()
        assertEquals(listOf<NavSources>(NavSources.NavHomeLandingScreen), opened)
    }

    @Test
    fun deletingACardTheProviderDoesNotHoldKeepsItChosenAndEndsLoading() {
        val viewModel = viewModel()
        val card = card(SavedCardTypeEnum.MobilExpress)
        // OnDeleteAction only opens the confirm dialog and keeps the card. The removal itself
        // starts with deleteCard.
        viewModel.onTriggerEvent(SavedCardsEvent.OnDeleteAction(card))
        assertTrue(viewModel.getCurrentState().deleteConfirmDialogState)

        viewModel.deleteCard()
        // deleteCard finishes asynchronously, so the state is read only after loading has dropped.
        waitUntil { !viewModel.getCurrentState().isLoading }
        val state = viewModel.getCurrentState()
        assertFalse(state.isLoading)
        assertFalse(state.deleteConfirmDialogState)
        // The provider holds no such card. Afterwards the card is still the chosen
        // deleteCardModel, and no list was loaded.
        assertEquals(card, state.deleteCardModel)
        assertNull(state.savedCardList)
    }

    @Test
    fun aWalletCardIsNotDeletedHereButExplained() {
        val viewModel = viewModel()
        // Collecting starts before the event is triggered, so a snack bar sent right away is
        // caught.
        val (events, collecting) = viewModel.collectEvents()
        viewModel.onTriggerEvent(SavedCardsEvent.OnDeleteAction(card(SavedCardTypeEnum.HepsiPay)))
        waitUntil { events.isNotEmpty() }
        collecting.cancel()

        assertEquals(listOf(SavedCardsEvent.ShowSnackBar(localRemote("savedcards.page.delete.hepsipay.description"))), events)
        // A wallet card skips the confirm dialog and is never set as the card to delete.
        assertFalse(viewModel.getCurrentState().deleteConfirmDialogState)
        assertNull(viewModel.getCurrentState().deleteCardModel)
    }
}
