/*
 * Builds the reward point view model from the same cart and landing page modules the app wires,
 * signs a customer in on the shop server, and compares the points text the model loads with the
 * account's points.
 */
package com.zenlelor.profile.paymentinfo.rewardpoint

import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in customer's reward points (job F17) through the reward point view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardPointViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    /**
     * Each call makes a fresh model and blocks until its points text is set, so a model built
     * after a change to the account reads the new value.
     */
    private fun viewModel() = with(graph) {
        val cart = ShoppingCartModule()
        RewardPointViewModel(cart.provideCartRepo(cart.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)), firebaseService)
            .also { vm -> waitUntil { vm.getCurrentState().rewardPointWithCurrency != null } }
    }

    @Test
    fun thePointsShowAsMoneyAndNoPointsShowAsADash() {
        val account = graph.signIn()
        assertEquals("${account.rewardPoints}".getPriceWithCurrency(), viewModel().getCurrentState().rewardPointWithCurrency)

        // The first model has already loaded, so only the model built on the next line sees zero
        // points and shows the dash.
        account.rewardPoints = 0.0
        assertEquals("-", viewModel().getCurrentState().rewardPointWithCurrency)
    }
}
