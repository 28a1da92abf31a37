package com.zenlelor.profile.paymentinfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.ProfileGraph
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment info menu (job F15): its rows from the region's settings that the shop server stand-in serves, drawn by the app's screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentInfoViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    @Test
    fun theSavedCardsRowShowsOnlyInARegionWithMobileExpress() {
        val opened = mutableListOf<NavSources>()
        // The stand-in's region offers Mobile Express; a second menu is made as in a region that does not.
        val withCards = PaymentInfoViewModel(graph.firebaseService).getCurrentState()
        ContentManager.regionsSettingModel = ContentManager.regionsSettingModel!!.copy(isMobileExpressEnabled = false)
        val plain = PaymentInfoViewModel(graph.firebaseService).getCurrentState()
        var state by mutableStateOf(plain)
        compose.setContent { PaymentInfoScreen(navigate = { opened += it }, navigateBack = {}, uiState = state) }

        compose.onNodeWithText(localRemote("registeredcard")).assertDoesNotExist()
        compose.onNodeWithText(localRemote("rewardpoints")).performClick()

        state = withCards
        compose.onNodeWithText(localRemote("registeredcard")).performClick()
        assertEquals(listOf(NavSources.NavRewardPoints, NavSources.NavSavedCards), opened)
    }
}
