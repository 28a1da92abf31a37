/*
 * Checks that the gift club QR state holds image bytes only once a customer is signed in. Each
 * viewModel() call builds a fresh GiftClubQrViewModel on the graph's network client and waits for
 * its first load, so a model built before graph.signIn() and one built after it show both cases.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr

import com.zenlelor.network.profile.di.ProfileDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift club member's in-store QR code (job F19) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GiftClubQrViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        graph.loadSettings()
    }

    private fun viewModel() = with(graph) {
        GiftClubQrViewModel(ProfileDi.provideProfileRepo(ProfileDi.provideProfileApi(network.client)), firebaseService)
            .also { vm -> waitUntil { !vm.getCurrentState().isLoading } }
    }

    @Test
    fun aMemberGetsTheCodeImageAndAGuestNone() {
        assertNull(viewModel().getCurrentState().qr)

        graph.signIn()
        val png = viewModel().getCurrentState().qr!!
        // Only the first four bytes are compared, the start of the PNG file signature, so any PNG
        // image passes.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
    }
}
