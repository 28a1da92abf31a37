package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns

import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gift club member's campaigns (job F20) through the member campaigns view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftClubMemberCampaignsViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    @Test
    fun aNewMemberGetsTheCampaignsOfTheFirstTier() {
        graph.signIn()
        val vm = GiftClubMemberCampaignsViewModel(ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(graph.network.client)))
        waitUntil { !vm.getCurrentState().isLoading }

        val campaigns = vm.getCurrentState().memberCampaignList
        assertEquals(listOf("Welcome gift", "Birthday points"), campaigns.map { it.campaignName })
        assertTrue(campaigns.all { !it.campaignShortDescription.isNullOrEmpty() && !it.expireDateTimeAsDate.isNullOrEmpty() })
    }

    @Test
    fun aRefusedRequestEndsTheLoading() {
        // Not signed in, so the server refuses the campaigns request.
        val vm = GiftClubMemberCampaignsViewModel(ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(graph.network.client)))
        waitUntil { !vm.getCurrentState().isLoading }

        assertFalse(vm.getCurrentState().isLoading)
        assertTrue(vm.getCurrentState().memberCampaignList.isEmpty())
    }
}
