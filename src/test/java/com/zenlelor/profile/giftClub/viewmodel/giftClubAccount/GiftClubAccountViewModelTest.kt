/*
 * Builds the gift club account view model straight from authPref and reads its showRegister flag,
 * first with nobody signed in, then once for each GiftClubEnumTypeEnum value written into the
 * signed-in auth model.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount

import com.zenlelor.localStorage.model.GiftClubEnumTypeEnum
import com.zenlelor.profile.ProfileGraph
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift club account menu (job F18) offers to join the club to everyone but full, number-changed and pending members. */
@RunWith(RobolectricTestRunner::class)
class GiftClubAccountViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    /**
     * Each call builds a new view model, so it reads the auth model as it stands at that moment.
     */
    private fun showsRegister() = GiftClubAccountViewModel(graph.authPref).getCurrentState().showRegister

    @Test
    fun onlyCustomersOutsideTheClubAreOfferedToJoin() {
        // With nobody signed in yet, the register offer is expected to show.
        assertEquals(true, showsRegister())
        graph.signIn()
        val signedIn = graph.authPref.authModel!!
        // Each type is written into a copy of the signed-in model before the check, so the filter
        // keeps, in entries order, the types that show the offer.
        val shown = GiftClubEnumTypeEnum.entries.filter { type ->
            graph.authPref.authModel = signedIn.copy(giftClubEnumTypeEnum = type)
            showsRegister()
        }
        assertEquals(
            listOf(GiftClubEnumTypeEnum.None, GiftClubEnumTypeEnum.NormalMember, GiftClubEnumTypeEnum.HalfMember,
                GiftClubEnumTypeEnum.PendentMember, GiftClubEnumTypeEnum.KvkkNormalMember),
            shown
        )
    }
}
