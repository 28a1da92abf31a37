package com.zenlelor.profile.reviews

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.reviews.di.ReviewsModule
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My reviews (job F21): the bought products still to rate, through the user review view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserReviewViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        UserReviewViewModel(
            ReviewsModule.provideResetPasswordRepo(ReviewsModule.provideReviewsApi(network.client)), firebaseService,
            SavedStateHandle(mapOf("isUnRatings" to true))
        ).also { vm -> waitUntil { vm.getCurrentState().loadingCount == 0 } }
    }

    @Test
    fun theBoughtProductsWaitForARatingAndTheSearchNarrowsThem() {
        val order = graph.placeOrder(graph.signIn().id, minutesAgo = 40)
        val names = order.lines.map { it.colour.product.name }
        val viewModel = viewModel()
        // the loads start from init: wait for their end state, not for a loading count that may not have risen yet
        waitUntil { viewModel.getCurrentState().loadingCount == 0 && viewModel.getCurrentState().unRatedList.isNotEmpty() }
        assertEquals(0, viewModel.getCurrentState().selectedTab)
        assertEquals(names, viewModel.getCurrentState().unRatedList.map { it.productName })
        // each row shows its title
        assertEquals(names, viewModel.getCurrentState().unRatedList.map { it.title })
        assertTrue(viewModel.getCurrentState().ratedList.isEmpty())

        viewModel.onTriggerEvent(UserReviewViewEvent.OnSearchQueryChanged(names[1]))
        waitUntil { viewModel.getCurrentState().loadingCount == 0 && viewModel.getCurrentState().unRatedList.size == 1 }
        assertEquals(listOf(names[1]), viewModel.getCurrentState().unRatedList.map { it.productName })
    }
}
