/*
 * Checks that WebContentViewModel, built from a ProfileGraph with loaded settings, fetches the
 * page for the content type given in its SavedStateHandle and puts it in its state. The load
 * finishes off the test thread, so waitUntil pumps the main looper until content arrives. It gives
 * up silently after ten seconds and leaves the failure to the assertions.
 */
package com.zenlelor.profile.webcontent

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.enums.WebContentTypeEnum
import com.zenlelor.network.webcontent.di.WebContentDi
import com.zenlelor.profile.ProfileGraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A contract page (web content screen) through its view model as the app builds it, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebContentViewModelTest {
    private lateinit var graph: ProfileGraph

    @Before
    fun setUp() {
        graph = ProfileGraph()
        // Settings are loaded before any view model exists, so the repository can find the content
        // ids they hold.
        graph.loadSettings()
    }

    private fun viewModel(type: WebContentTypeEnum) = with(graph) {
        val repository = WebContentDi.provideWebContentRepo(
            WebContentDi.provideWebContentAppCacheApi(network.client), WebContentDi.provideWebSettingsApi(network.client)
        )
        // The type travels as the enum's ordinal, and the url is left empty so the content comes
        // through the type.
        WebContentViewModel(repository, firebaseService, SavedStateHandle(mapOf("url" to "", "type" to type.ordinal)))
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Runs work posted to the main looper, where the view model's state updates may be
            // queued.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theMembershipContractIsLoadedIntoTheScreen() {
        val viewModel = viewModel(WebContentTypeEnum.REGISTER_CONTRACT)

        waitUntil { viewModel.getCurrentState().content.isNotEmpty() }
        assertEquals(WebContentTypeEnum.REGISTER_CONTRACT, viewModel.getCurrentState().contentType)
        // The content is checked as raw HTML text, not as rendered output.
        assertTrue(viewModel.getCurrentState().content.startsWith("<h2>"))
    }

    @Test
    fun aNoticeIsLoadedByItsOwnContentId() {
        val viewModel = viewModel(WebContentTypeEnum.KVKK)

        waitUntil { viewModel.getCurrentState().content.isNotEmpty() }
        assertTrue(viewModel.getCurrentState().content.contains("Personal data notice"))
    }
}
